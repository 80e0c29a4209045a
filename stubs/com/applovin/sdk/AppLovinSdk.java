// Stand-in for the AppLovin SDK (ad service, not available here): its ad service never has an ad.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	/** AppLovin's error code for "no ad to serve". */
	static final int NO_FILL = 204;

	private static final AppLovinSdk instance = new AppLovinSdk();

	private final AppLovinAdService adService = new AppLovinAdService() {
		public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
			// Fails at once; the real service answers later, after a network request.
			listener.failedToReceiveAd(NO_FILL);
		}
	};

	public static void initializeSdk(Context context) {
	}

	public static AppLovinSdk getInstance(Context context) {
		return instance;
	}

	public AppLovinAdService getAdService() {
		return adService;
	}
}
