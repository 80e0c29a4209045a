// Stand-in for the AppLovin SDK (ad service, not available here): makes full-screen ad dialogs.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	/** Returns a dialog that shows nothing, since no ad is ever received. */
	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog() {
			public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
			}

			// The display listener is never called here, whereas the SDK calls adDisplayed and
			// adHidden on it.
			public void showAndRender(AppLovinAd ad) {
			}
		};
	}
}
