// Stand-in for the Amazon Mobile Ads SDK (ad service, not available here): an empty banner view whose loads report no ad.
package com.amazon.device.ads;

import android.content.Context;
import android.view.View;

public class AdLayout extends View implements Ad {
	private AdListener listener;

	public AdLayout(Context context) {
		super(context);
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoading() {
		return false;
	}

	/** Starts a load; the listener hears at once that there is no ad. */
	public boolean loadAd() {
		if (listener != null)
			listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No ad"));
		return true;
	}

	public void destroy() {
	}
}
