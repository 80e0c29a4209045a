// Stand-in for the AppLovin SDK (ad service, not available here): loads ads.
package com.applovin.sdk;

public interface AppLovinAdService {
	void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener);
}
