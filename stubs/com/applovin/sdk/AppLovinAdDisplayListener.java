// Stand-in for the AppLovin SDK (ad service, not available here): an ad appearing and going away.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
	void adDisplayed(AppLovinAd ad);

	void adHidden(AppLovinAd ad);
}
