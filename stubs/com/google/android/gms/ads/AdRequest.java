// Stand-in for Google Play services ads (not available here): an ad request with nothing in it.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private AdRequest() {
	}

	public static final class Builder {
		public Builder addTestDevice(String deviceId) {
			// Ignores deviceId; the SDK records it for test ads.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
