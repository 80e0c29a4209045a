// Stand-in for Google's in-app billing sample helper (not available here): a bought item.
package com.example.android.trivialdrivesample.util;

public class Purchase {
	private final String sku;
	private final String developerPayload;

	/**
	 * The sample's Purchase is parsed from the store's JSON instead.
	 */
	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
