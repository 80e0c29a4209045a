// Stand-in for the SponsorPay SDK (offer wall service, not available here): starting it does nothing.
package com.sponsorpay;

import android.app.Activity;

public class SponsorPay {
	/**
	 * Empty here, unlike the SDK, whose start sets up its session with these credentials.
	 */
	public static void start(String appId, String userId, String securityToken, Activity activity) {
	}
}
