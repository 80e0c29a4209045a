// Stand-in for the AppLovin SDK (ad service, not available here): a rewarded video that never has a video to show.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdRewardListener;

public class AppLovinIncentivizedInterstitial {
	/**
	 * Does nothing, so the reward listener never hears back; the SDK reports the reward through it
	 * once a video has played.
	 */
	public void show(Context context, AppLovinAdRewardListener listener) {
	}
}
