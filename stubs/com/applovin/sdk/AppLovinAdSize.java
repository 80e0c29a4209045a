// Stand-in for the AppLovin SDK (ad service, not available here): ad sizes.
package com.applovin.sdk;

public final class AppLovinAdSize {
	/**
	 * Only INTERSTITIAL here; the SDK also defines BANNER and other sizes.
	 */
	public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();

	private AppLovinAdSize() {
	}
}
