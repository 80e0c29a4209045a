/*
 * Declares the contract the game calls for platform services: purchases, banner and video ads, an
 * offer wall, Facebook and Google sign-in, scores and ranks, share and invite dialogs, lifecycle
 * hooks and analytics events. Outcomes come back through the YQIAPListener passed to
 * setIAPListener, since pay, showVideo and the view methods return nothing. The constants tie
 * these calls together: SKU strings name products, the IAP ids are small ints of the type pay,
 * setPay and hasPay take, and each EVENT_ID value is the position of its name in EVENT.
 */
package com.belrinix.iap;

import java.util.Map;

public interface YQIAP {
	boolean showWait();

	void setPay(int target, boolean success);

	boolean hasPay(int target);

	void pay(int id);

	void preloadVideo();

	void showVideo();

	void showOfferWall();

	boolean onBackPressed();

	boolean isBannerAdsShown();

	void showToastMessage(String msg);

	void setIAPListener(YQIAPListener listener);

	void loadBannerAds();

	void refreshBannerAds();

	void hideBannerAds();

	void onStart();

	void onStop();

	void init();

	void onCreate();

	void onDestroy();

	void onResume();

	void onPause();

	void onEvent(int eventid);

	void onEvent(int eventid, String value);

	void onError(int id, String msg, Throwable ex);

	void viewAds(int type);

	void logicViewAds();

	boolean isAdsShowing();

	boolean isFBLogin();

	void setUserName(String userName);

	String getUserName();

	byte[] getHeadImageData();

	boolean useIAP();

	void logoutFB();

	void loginFB();

	void viewMoreGames();

	void viewScore();

	void exit();

	boolean isMusicEnabled();

	void loadPlayerRank();

	long getPlayerRank();

	String getVersionName();

	void setVersionName(String versionName);

	boolean isVideoLoading();

	int getBannerAdsHeight();

	void onEvent(int id, Map<String, String> achievement);

	boolean isSignInGoogle();

	void submitScore(int highScore);

	void viewRank();

	void viewLike();

	void viewInvite();

	void viewShareFB();

	/**
	 * Interface fields are implicitly public, static and final, so the final and static written
	 * here and below change nothing, and the unmarked int ids that follow are constants as well.
	 */
	final String SKU_NO_ADDS = "premium";
	
	final static String SKU_BUY_GOLD = "coin_50";
	
	final static int IAP_BUY_GOLD = 1;
	
	final static String SKU_BUY_GOLD1 = "coins_150";
		
	final static int IAP_BUY_GOLD1 = 2;
	
	//不要随意添加其他的（收费）、，需要改动很多地方
	// IAP ID 
	int IAP_NO_ADDS = 0;
	/**
	 * Values repeat across groups (IAP_NO_ADDS and IAP_DOOR are both 0; IAP_USE_PEN, IAP_MONEY_8
	 * and IAP_BUY_GOLD1 are all 2), so a bare id value does not identify one constant.
	 */
	int IAP_USE_PEN = 2;
	int IAP_MOENY_4 = 1;
	int IAP_MONEY_8 = 2;
	int IAP_MONEY_12 = 3;
	int IAP_MONEY_16 = 4;
	int IAP_UNLOCK_EGG = 1;
	int IAP_DOOR = 0;
	/**
	 * Only the array reference is final; any code can still overwrite its four elements.
	 */
	int[] MONEY_ADD = { 1000, 3000, 6000, 12000 };

	/**
	 * Each EVENT_ID value indexes EVENT: for example EVENT_ID_VIEW_RANK is 31 and EVENT[31] is
	 * "viewRank", with ERROR_ID_INTERNET_TIME taking slot 30 of the same sequence.
	 */
	final static int EVENT_ID_TUTORIAL_LV0 = 0;
	final static int EVENT_ID_TUTORIAL_LV1 = 1;
	final static int EVENT_ID_TUTORIAL_LV2 = 2;
	final static int EVENT_ID_PAY_DOOR = 3;
	final static int EVENT_ID_PAY_GOLD4 = 4;
	final static int EVENT_ID_PAY_GOLD8 = 5;
	final static int EVENT_ID_PAY_GOLD12 = 6;
	final static int EVENT_ID_PAY_GOLD16 = 7;
	final static int EVENT_ID_ADD_GOLD_BTN_CLICK = 8;
	final static int EVENT_ID_CTRL_BTN_CLICK = 9;
	final static int EVENT_ID_UNLOCKNEWEGG1 = 10;
	final static int EVENT_ID_UNLOCKNEWEGG2 = 11;
	final static int EVENT_ID_UNLOCKNEWEGG3 = 12;
	final static int EVENT_ID_UNLOCK_10x10_USE_GOLD = 13;
	final static int EVENT_ID_UNLOCK_15x15_USE_GOLD = 14;
	final static int EVENT_ID_UNLOCK_15x20_USE_GOLD = 15;
	final static int EVENT_ID_SHARE_SINA_FAIL = 16;
	final static int EVENT_ID_SHARE_TENCE_FAIL = 17;
	final static int EVENT_ID_SHARE_SINA_SUCCESS = 18;
	final static int EVENT_ID_SHARE_TENCE_SUCCESS = 19;
	final static int EVENT_ID_NOADS = 20;
	final static int EVENT_ID_GOLD50 = 21;
	final static int EVENT_ID_GOLD150 = 22;
	final static int EVENT_ID_FACEBOOK_LIKE = 23;
	final static int EVENT_ID_FACEBOOK_SHARE = 24;
	final static int EVENT_ID_FACEBOOK_INVITE = 25;
	final static int EVENT_ID_JIFEN_WALL = 26;
	final static int EVENT_ID_VIDEO_ADS = 27;
	final static int EVENT_ID_GAME_DATA = 28;
	final static int EVENT_ID_APP_INFO = 29;
	final static int ERROR_ID_INTERNET_TIME = 30;
	final static int EVENT_ID_VIEW_RANK = 31;
	final static int EVENT_ID_PLAY = 32;
	final static int EVENT_ID_ONLINE_GIFT = 33;
	final static int EVENT_ID_STAR_AND_TIME = 34;
	
	/**
	 * Holds 35 names for ids 0 through 34, so a new event needs both a constant with the next
	 * number and a name appended at the matching position, or later ids would point at the wrong
	 * name.
	 */
	final static String[] EVENT = { "t0", "t1", "t2", "payDoor", "pay4",
			"pay8", "pay12", "pay16", "addGB", "ctrl", "unlock1", "unlock2",
			"unlock3", "useGoldunlock1", "useGoldunlock2", "useGoldunlock3",
			"sinaFail", "tencFail", "sinaSuc", "tencSuc", "noads", "gold50",
			"gold150", "fb_like", "fb_share", "fb_invite", "jifenWall",
			"video", "GAME_DATA", "APP_INFO", "interTimeError" ,"viewRank","PLAY" , "onlineGift" , "STAR_TIME"};

}
