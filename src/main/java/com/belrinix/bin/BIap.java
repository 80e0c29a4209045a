/*
 * Numbers 45 iap entries, using each value 0 through 44 once. BR, DE, FR, JA and KR each have
 * BTN_FREE, BTN_GO1, BTN_JIFENQIANG and SHOP entries at four consecutive values (BR at 1–4, KR at
 * 35–38). EN and ZT have only BTN_JIFENQIANG, and EN adds INFO.
 */
package com.belrinix.bin;

public class BIap {

	// ALL
	
	public static final int IAP_BG_PNG = 0;
	
	public static final int IAP_BR_BTN_FREE_PNG = 1;
	
	public static final int IAP_BR_BTN_GO1_PNG = 2;
	
	public static final int IAP_BR_BTN_JIFENQIANG_PNG = 3;
	
	public static final int IAP_BR_SHOP_PNG = 4;
	
	public static final int IAP_BTN_FREE_PNG = 5;
	
	/**
	 * Declaration order is not value order here: BTN_GO1 (7), BTN_GOLD0 (8) and BTN_GOLD1 (9) are
	 * declared before BTN_GO (6). Read the values, not the positions, when inserting or
	 * renumbering.
	 */
	public static final int IAP_BTN_GO1_PNG = 7;
	
	public static final int IAP_BTN_GOLD0_PNG = 8;
	
	public static final int IAP_BTN_GOLD1_PNG = 9;
	
	public static final int IAP_BTN_GO_PNG = 6;
	
	public static final int IAP_BTN_JIFENQIANG_PNG = 10;
	
	public static final int IAP_BTN_VIDEO_PNG = 11;
	
	public static final int IAP_DE_BTN_FREE_PNG = 12;
	
	public static final int IAP_DE_BTN_GO1_PNG = 13;
	
	public static final int IAP_DE_BTN_JIFENQIANG_PNG = 14;
	
	public static final int IAP_DE_SHOP_PNG = 15;
	
	public static final int IAP_EN_BTN_JIFENQIANG_PNG = 16;
	
	public static final int IAP_EN_INFO_PNG = 17;
	
	/**
	 * The four FB_ entries take 18 through 21, between the EN and FR entries.
	 */
	public static final int IAP_FB_INVITE_PNG = 18;
	
	public static final int IAP_FB_LIKE_PNG = 19;
	
	public static final int IAP_FB_NOADS_PNG = 20;
	
	public static final int IAP_FB_SHARE_PNG = 21;
	
	public static final int IAP_FR_BTN_FREE_PNG = 22;
	
	public static final int IAP_FR_BTN_GO1_PNG = 23;
	
	public static final int IAP_FR_BTN_JIFENQIANG_PNG = 24;
	
	public static final int IAP_FR_SHOP_PNG = 25;
	
	public static final int IAP_GOLD0_PNG = 26;
	
	public static final int IAP_GOLD1_PNG = 27;
	
	public static final int IAP_GOLD2_PNG = 28;
	
	public static final int IAP_INFO_PNG = 29;
	
	public static final int IAP_INFO_UC_PNG = 30;
	
	public static final int IAP_JA_BTN_FREE_PNG = 31;
	
	public static final int IAP_JA_BTN_GO1_PNG = 32;
	
	public static final int IAP_JA_BTN_JIFENQIANG_PNG = 33;
	
	public static final int IAP_JA_SHOP_PNG = 34;
	
	public static final int IAP_KR_BTN_FREE_PNG = 35;
	
	public static final int IAP_KR_BTN_GO1_PNG = 36;
	
	public static final int IAP_KR_BTN_JIFENQIANG_PNG = 37;
	
	public static final int IAP_KR_SHOP_PNG = 38;
	
	public static final int IAP_SCORE_PNG = 39;
	
	public static final int IAP_SCROLL_PNG = 40;
	
	public static final int IAP_SEPAR_PNG = 41;
	
	public static final int IAP_SHOP_PNG = 42;
	
	public static final int IAP_YOYO_PNG = 43;
	
	public static final int IAP_ZT_BTN_JIFENQIANG_PNG = 44;
	
}
