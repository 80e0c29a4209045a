// Stand-in for the AppLovin SDK (ad service, not available here): result of an ad load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
	void adReceived(AppLovinAd ad);

	void failedToReceiveAd(int errorCode);
}
