// Stand-in for the Amazon Mobile Ads SDK (ad service, not available here): app key and flags are ignored.
package com.amazon.device.ads;

public final class AdRegistration {
	public static void setAppKey(String appKey) {
	}

	public static void enableLogging(boolean enable) {
	}

	public static void enableTesting(boolean enable) {
	}
}
