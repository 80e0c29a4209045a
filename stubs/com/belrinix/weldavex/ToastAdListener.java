// Stand-in for the AdMob sample's ToastAdListener (not available here): an AdListener that shows nothing.
package com.belrinix.weldavex;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
	public ToastAdListener(Context context) {
	}
}
