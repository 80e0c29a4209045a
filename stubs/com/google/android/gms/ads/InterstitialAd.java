// Stand-in for Google Play services ads (not available here): an interstitial that never gets an ad.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/** No ad to serve: reports failure 3 (no fill) to the listener at once. */
	public void loadAd(AdRequest request) {
		listener.onAdFailedToLoad(3);
	}

	public boolean isLoaded() {
		return false;
	}

	/**
	 * Does nothing; the SDK's show displays a loaded ad full-screen.
	 */
	public void show() {
	}
}
