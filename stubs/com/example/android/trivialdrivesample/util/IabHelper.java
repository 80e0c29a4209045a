// Stand-in for Google's in-app billing sample helper (not available here): setup succeeds, nothing is owned, purchases are not paid.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class IabHelper {
	private static boolean nextPurchaseSucceeds;

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/** Test hook only, called by no game code: the next purchase succeeds. */
	public static void setNextPurchaseSucceeds(boolean succeeds) {
		nextPurchaseSucceeds = succeeds;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Reports success at once, on the calling thread; the sample's helper binds the billing
		// service first and reports once connected.
		listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		// Calls back synchronously with an empty inventory; the sample queries on a background
		// thread.
		listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory());
	}

	/**
	 * Answers on the main thread, where the store's result reaches the activity: user canceled
	 * (-1005) unless a test asked for one successful purchase.
	 */
	public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener, final String extraData) {
		final boolean paid = nextPurchaseSucceeds;
		nextPurchaseSucceeds = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (paid) {
					listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase(sku, extraData));
				} else {
					listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
				}
			}
		});
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
	}

	/** No purchase activity is started, so no result is ours. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
