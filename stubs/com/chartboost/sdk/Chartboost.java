// Stand-in for the Chartboost SDK (ad service, not available here): nothing is ever cached or shown.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

public class Chartboost {
	/** Asks the app whether an age-gated click may go on. */
	public interface CBAgeGateConfirmation {
	}

	private static final Chartboost shared = new Chartboost();

	private ChartboostDelegate delegate;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		// appId and appSignature are ignored here; only the delegate is kept.
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	/** No ad is on screen, so the back press is not consumed. */
	public boolean onBackPressed() {
		return false;
	}

	public boolean hasCachedInterstitial() {
		// Always false here, since cacheInterstitial never stores an ad.
		return false;
	}

	/** Caching finds no ad and stays silent. */
	public void cacheInterstitial() {
	}

	/** There is no ad to show: the delegate hears that the load failed. */
	public void showInterstitial() {
		if (delegate != null)
			delegate.didFailToLoadInterstitial("Default", CBError.CBImpressionError.NO_AD_FOUND);
	}

	public void clearCache() {
	}
}
