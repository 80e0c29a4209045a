/*
 * Runnable that clears the owner's ready flag and then shows the owner's incentivized interstitial
 * with its reward listener; myIncentInter must already be set.
 */
package com.belrinix.weldavex;

class VideoShowTask implements Runnable {
	final OverSeasIAP owner;
    VideoShowTask(OverSeasIAP holder){this.owner=holder;}
	@Override
	public void run() {
		owner.isVideoLoadOver = false;
		owner.myIncentInter.show(owner.activity, owner.applovinAdRewardListener);
	}
}
