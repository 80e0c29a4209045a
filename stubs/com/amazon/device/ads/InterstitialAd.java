// Stand-in for the Amazon Mobile Ads SDK (ad service, not available here): a full-screen ad whose loads report no ad.
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private AdListener listener;

	/**
	 * The context is dropped here; the SDK's interstitial keeps it to load and show the ad.
	 */
	public InterstitialAd(Context context) {
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/** Starts a load; the listener hears at once that there is no ad. */
	public boolean loadAd() {
		if (listener != null)
			listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No ad"));
		return true;
	}

	/** Nothing is loaded, so nothing is shown. */
	public boolean showAd() {
		return false;
	}
}
