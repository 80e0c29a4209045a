/*
 * Layout and identifier constants for the interface: button ids, info and tip dialog ids, pixel
 * positions and sizes, colours, direction codes and a font file name. Values belong to separate
 * families and overlap between them, so a number alone does not say which family it belongs to.
 */
package st;

public class D {
	/**
	 * Button ids cover every value from 800 to 814 once each, plus 820 for the shop button.
	 */
	public static final int BTN_ID_HELP = 804;
	public static final int BTN_ID_CLOSE = 800;
	public static final int BTN_ID_SOUND = 803;
	public static final int BTN_ID_ADD = 806;
	public static final int BTN_ID_SKIP = 807;
	public static final int BTN_ID_HOME = 805;
	public static final int BTN_ID_GIFT = 812;
	/**
	 * The price ids run consecutively from 808 to 811, so BTN_ID_PRICE_0 + i equals BTN_ID_PRICE_i
	 * for i from 0 to 3.
	 */
	public static final int BTN_ID_PRICE_0 = 808;
	public static final int BTN_ID_PRICE_1 = 809;
	public static final int BTN_ID_PRICE_2 = 810;
	public static final int BTN_ID_PRICE_3 = 811;
	public static final int HELP_PAGE_NUM = 7;
	public static final int BTN_ID_RANK = 814;
	public static final int BTN_ID_SHOP_0 = 820;
	public static final int BTN_ID_LOGIN_GET = 813;

	public static final int BTN_HELP_LEFT = 801;
	public static final int BTN_HELP_RIGHT = 802;
	/**
	 * COVER_BTN_SPACEY is a spacing of 58 pixels that goes with the base position COVER_BTN_X and
	 * COVER_BTN_Y below.
	 */
	public static final int COVER_BTN_SPACEY = 58;
	public static final int COVER_BTN_X = 10;
	public static final int COVER_BTN_Y = 794;

	/**按钮大小*/
	public static final int BUY_BTN_TOUCH_W = 100;
	public static final int BUY_BTN_TOUCH_W_1 = 360;
	public static final int BUY_BTN_TOUCH_H = 65;
	public static final int TIP_BTN_W = 92;
	public static final int TIP_BTN_W_BIG = 360;
	public static final int TIP_BTN_H = 62;
	public static final int TIP_BTN_OFF_X = 90;
	public static final int TIP_BTN_OFF_Y = 45;
	public static final int TIP_CLOSE_TOUCH_H = 80;
	public static final int TIP_CLOSE_TOUCH_W = 80;

	// 字体
	public static final String TTF = "font_huakangw9";
	public static final int FONT_18 = 0;

	/**
	 * The tip box spans x from 41 to 439 and y from 244 to 557.
	 */
	public static final int TIP_X = 41;
	public static final int TIP_Y = 244;
	public static final int TIP_H = 313;
	public static final int TIP_W = 398;
	/**
	 * The INFO_ID_ values are spread over the lines below, and together they hold each number from
	 * 0 to 17 once, so a new one needs the next free value, 18.
	 */
	public static final int INFO_ID_BUY_GOLD = 3;

	public static final int INFO_ID_GOLD_Empty = 4;
	public static final int INFO_ID_UNLOCK1 = 7;
	public static final int INFO_ID_UNLOCK2 = 8;
	public static final int INFO_ID_SHARE = 0;
	public static final int INFO_ID_FB_LIKE = 13;
	public static final int INFO_ID_FB_MARK = 14;
	public static final int INFO_ID_FREE_COIN = 17;
	public static final int INFO_ID_UNLOCK3 = 9;

	public static final int INFO_ID_UNLOCK_BUY = 10;
	public static final int INFO_ID_UNLOCK_ALL = 12;

	public static final int INFO_ID_FIGHT_EGG_COMMON = 15;
	public static final int INFO_ID_FIGHT_EGG_SUPER = 16;

	public static final int INFO_ID_EXIT_CONFIRM = 1;
	public static final int INFO_ID_GET_FREE_GOLD = 2;
	public static final int INFO_ID_UNLOCK_PLAY = 11;

	/**
	 * This tip id reuses 0, the same value as INFO_ID_SHARE, because tip ids form a separate
	 * family.
	 */
	public static final int TIP_ID_SMS_SEND_FAILURE = 0;

	/**
	 * The about box spans x from 21 to 459 and y from 128 to 671.
	 */
	public static final int TIP_ABOUT_X = 21;
	public static final int TIP_ABOUT_Y = 128;
	public static final int TIP_ABOUT_W = 438;
	public static final int TIP_ABOUT_H = 543;
	
	public static final int INFO_ID_RESULT0 = 5;
	public static final int INFO_ID_RESULT1 = 6;
	
	public static final int COLOR_WINDOW_PLAY = 0x00ffffff;
	public static final int Tip_Tuto_W = 380;
	/**
	 * These colours also use the 0x00RRGGBB form with the top byte at zero.
	 */
	public static final int COLOR_TIPS_STR_ERROR_UP = 0x00ffff00;
	public static final int COLOR_TIPS_STR_ERROR_DOWN = 0x005f3c00;

	public static final int BUY_SPACE_Y = 102;
	public static final int BUY_TIP_OFF_Y = 67;

	public static final int TIP_OK_TOUCH_W = 50;
	public static final int TIP_OK_TOUCH_H = 50;
	/** 标示方向 */
	public static final int DIR_LEFT = 0;

	/**
	 * The direction codes are distinct values from 0 to 3, beginning with DIR_LEFT above.
	 */
	public static final int DIR_RIGHT = 1;
	public static final int DIR_UP = 2;
	public static final int DIR_DOWN = 3;

	public static final int BTN_SOUND_IMG_W = 44;
	public static final int BTN_SOUND_IMG_H = 48;

	public static final int BTN_MOREGAME_IMG_W = 95;
	public static final int BTN_MOREGAME_IMG_H = 69;

	public static final int BTN_SHOP_IMG_W = 60;
	public static final int BTN_SHOP_IMG_H = 60;

}
