/*
 * Compile-time constants: key codes, the values 480 and 800 in cw and ch, and fixed sizes and
 * positions under the LOGO and Splash names.
 */
package com.belrinix.pub;

public class UI {

	public static final int Font_Head = 0;
	public static final boolean TOUCH_SCREEN = true;
	public static final boolean SWAP_SOFT_KEY = false;
	/**
	 * KEY_NONE lies outside every other key code listed here.
	 */
	public static final int KEY_NONE = 0x0fffffff;
	/**
	 * Arrow and soft-key codes are negative, so they never clash with the positive number-key
	 * codes.
	 */
	public static final int KEY_UP_ARROW = -1;
	public static final int KEY_DOWN_ARROW = -2;
	public static final int KEY_LEFT_ARROW = -3;
	public static final int KEY_RIGHT_ARROW = -4;
	public static final int KEY_SOFTKEY1 = -6;// 左软键
	public static final int KEY_SOFTKEY2 = -7;
	public static final int KEY_SOFTKEY3 = -5;
	/**
	 * SWAP_SOFT_KEY is false, so each conditional adds 0 and KEY_NUM0 is 50. If it were true,
	 * KEY_NUM0, 2, 5, 8 and KEY_POUND would each rise by one, and KEY_NUM0 would equal KEY_NUM1
	 * (51).
	 */
	public static final int KEY_NUM0 = 50+ (SWAP_SOFT_KEY? 1: 0);
	/**
	 * Each _2 constant is a second code paired by name with the key above it.
	 */
	public static final int KEY_NUM0_2 = 109;
	public static final int KEY_NUM1 = 51;
	public static final int KEY_NUM1_2 = 114;
	public static final int KEY_NUM2 = 52+ (SWAP_SOFT_KEY? 1: 0);
	public static final int KEY_NUM2_2 = 116;
	public static final int KEY_NUM3 = 53;
	public static final int KEY_NUM3_2 = 121;
	public static final int KEY_NUM4 = 54;
	public static final int KEY_NUM4_2 = 102;
	public static final int KEY_NUM5 = 55+ (SWAP_SOFT_KEY? 1: 0);
	public static final int KEY_NUM5_2 = 103;
	public static final int KEY_NUM6 = 56;
	public static final int KEY_NUM6_2 = 104;
	public static final int KEY_NUM7 = 57;
	public static final int KEY_NUM7_2 = 118;
	public static final int KEY_NUM8 = 58+ (SWAP_SOFT_KEY? 1: 0);
	public static final int KEY_NUM8_2 = 98;
	public static final int KEY_NUM9 = 59;
	public static final int KEY_NUM9_2 = 110;
	public static final int KEY_POUND = 60+ (SWAP_SOFT_KEY? 1: 0);
	public static final int KEY_POUND_2 = 106;
	public static final int KEY_STAR = 61;
	public static final int KEY_STAR_2 = 117;
	public static final int KEY_Back = 4;
	public static final int KEY_Menu = 82;  
	public static final int KEY_Home = 3;  
	public final static int cw = 480;
	public final static int ch = 800;
	public final static int LOGO1_W = 116;
	public final static int LOGO1_X = 182;
	public final static int LOGO1_Y = 219;
	public final static int LOGO12_H = 77;
	public final static int LOGO2_W = 61;
	public final static int LOGO2_X = 0;
	public final static int LOGO2_Y = 515;
	public final static int LOGO3_W = 0;
	public final static int LOGO3_H = 0;
	public final static int LOGO3_X = 0;
	public final static int LOGO3_Y = 553;
	public final static int LOGO_StepX = 0;
	public final static int LOGO_Steps = 5;
	public final static int Splash_W = 16;
	public final static int Splash_H = 16;
	public final static int Splash_Cols = 11;
	public final static int Splash_Rows = 7;
	private final static boolean LOGO_SMALL = false;
	
}
