// Stand-in for the Amazon Mobile Ads SDK (ad service, not available here): an empty banner view whose loads report no ad unless a test says so.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad {
	private static boolean fill;
	private AdListener listener;
	private boolean destroyed;

	public AdLayout(Context context) {
		super(context);
	}

	/** Only a test's own call makes the later loads report a banner. */
	public static void setFill(boolean fill) {
		AdLayout.fill = fill;
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * This always returns false here, because loadAd reports before it returns; the SDK's returns
	 * true while a load is under way.
	 */
	public boolean isLoading() {
		return false;
	}

	/** Starts a load; the listener hears at once whether there is an ad. A destroyed layout loads nothing, as the SDK's. */
	public boolean loadAd() {
		if (destroyed)
			return false;
		if (listener != null && fill)
			listener.onAdLoaded(this, new AdProperties(AdProperties.AdType.IMAGE_BANNER));
		else if (listener != null)
			listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No ad"));
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}
