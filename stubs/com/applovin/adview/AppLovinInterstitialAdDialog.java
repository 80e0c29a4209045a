// Stand-in for the AppLovin SDK (ad service, not available here): shows a loaded full-screen ad.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public interface AppLovinInterstitialAdDialog {
	void setAdDisplayListener(AppLovinAdDisplayListener listener);

	void showAndRender(AppLovinAd ad);
}
