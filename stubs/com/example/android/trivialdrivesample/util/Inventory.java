// Stand-in for Google's in-app billing sample helper (not available here): an inventory that holds no purchase.
package com.example.android.trivialdrivesample.util;

public class Inventory {
	public Purchase getPurchase(String sku) {
		// Always null here; the sample's inventory returns the owned purchase for sku.
		return null;
	}
}
