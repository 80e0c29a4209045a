/*
 * Handles the result of an AppLovin video preload for its OverSeasIAP owner. Success clears the
 * owner's loading flag, marks the video as ready and calls showVideo straight away; failure clears
 * both flags, so a later preload can start again.
 */
package com.belrinix.weldavex;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

public class VideoPreloadListener implements AppLovinAdLoadListener
{
	final OverSeasIAP owner;
	VideoPreloadListener(OverSeasIAP holder){
		this.owner=holder;
	}
	@Override
	public void adReceived( AppLovinAd ad )
	{
		// An ad was loaded and it is ready to be shown
		Log.d("YQIAPGoogle", "preLoadVideo : adReceived");
		owner.loading = false;
		owner.isVideoLoadOver = true;
		// The show is triggered as soon as the load succeeds.
		owner.showVideo();
	}
	
	@Override
	public void failedToReceiveAd( int errorCode )
	{
		// Look at AppLovinErrorCodes to see what has occurred
		Log.d("YQIAPGoogle", "preLoadVideo : failedToReceiveAd errorCode:" + errorCode);
		owner.loading = false;
		owner.isVideoLoadOver = false;
	}
}
