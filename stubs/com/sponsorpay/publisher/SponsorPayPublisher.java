// Stand-in for the SponsorPay SDK (offer wall service, not available here): the wall grants no coins unless a test sets some.
package com.sponsorpay.publisher;

import android.content.Context;
import android.content.Intent;

import com.sponsorpay.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.publisher.currency.SPCurrencyServerSuccesfulResponse;

public class SponsorPayPublisher {
	private static int nextCoins;
	private static int transactions;

	/** Test hook: the next coin request answers with this many coins. */
	public static void grantCoinsOnNextRequest(int coins) {
		nextCoins = coins;
	}

	/** An intent for the offer wall; here it opens nothing. */
	public static Intent getIntentForOfferWallActivity(Context context, Boolean shouldStayOpen) {
		return new Intent();
	}

	/** Answers the listener with the coins earned since the last request (none unless a test set some). */
	public static void requestNewCoins(Context context, SPCurrencyServerListener listener) {
		// Answers at once from the test value, where the SDK asks its currency server and answers
		// later through the listener.
		int coins = nextCoins;
		nextCoins = 0;
		listener.onSPCurrencyDeltaReceived(new SPCurrencyServerSuccesfulResponse(coins, "T" + (++transactions)));
	}

	public static void displayNotificationForSuccessfullCoinRequest(boolean display) {
	}
}
