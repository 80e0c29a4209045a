// Stand-in for the AppLovin SDK (ad service, not available here): outcome of a rewarded video.
package com.applovin.sdk;

import java.util.Map;

public interface AppLovinAdRewardListener {
	void userRewardVerified(AppLovinAd ad, Map<String, String> response);

	void userOverQuota(AppLovinAd ad, Map<String, String> response);

	void userRewardRejected(AppLovinAd ad, Map<String, String> response);

	void userDeclinedToViewAd(AppLovinAd ad);

	void validationRequestFailed(AppLovinAd ad, int errorCode);
}
