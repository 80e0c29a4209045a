/*
 * Callbacks that carry purchase outcomes, exit choices and coin rewards back to the game.
 */
package com.belrinix.iap;

public interface YQIAPListener {
	void rewardCoinsFromOfferWall(int coins);

	void onIAPSuccess(int iapid);

	void onIAPFailure(int iapid);

	void onIAPCancel(int iapid);

	void onConfirmExit();

	void onCancelExit();

	void rewardCoinsFromVideo(int coins);

	void onConsumeFinished(int iapid);
}
