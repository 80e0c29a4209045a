/*
 * Build-time switches and identifier codes kept as public static fields. All but CoverWithYY are
 * static final primitives initialised with constants, so the compiler folds them into the code
 * that reads them, and changing one takes a rebuild of that code. The channel and vendor groups
 * list the possible codes, and Channel_ID and VENDOR pick one from each.
 */
package st;

public class Config {
	public static final boolean With_Star = true;// 是否带评星
	public static final boolean SHOW_TOUCH_RECT = false;// 显示触屏点范围,用于触摸区域是否符合预期
	public static final boolean ShowDebug = false;
	public static final boolean SHOW_SHARE_TENCENT = false;
	//platform
	public static final int CH_MM = 0;	//移动mm
	/**
	 * The CH_ channel codes are distinct ints from 0 to 9.
	 */
	public static final int CH_UC = 1;
	public static final int CH_XIAOMI = 2;
	public static final int CH_MOBILE_BASE = 3;
	public static final int CH_SKY = 4;
	public static final int CH_DX = 5;	//电信
	public static final int CH_OVERSEAS = 6;
	/** 91 play */
	public static final int CH_91 = 7;
	public static final int CH_360 = 8;
	public static final int CH_QQ = 9;
	
	/**
	 * Channel_ID selects CH_OVERSEAS, value 6, and any comparison against another CH_ code is
	 * decided at compile time.
	 */
	public static final int Channel_ID = CH_OVERSEAS;// 渠道标识
	public static final boolean KeyList = true;// DEBUG用公共参数区别
	/**
	 * VENDOR is the literal 0, the same value as VENDOR_NULL below; the VENDOR_ codes are bytes 0
	 * to 5.
	 */
	public static final byte VENDOR = 0;
	
	//vender
	public static final byte VENDOR_NULL = 0;
	public static final byte VENDOR_CMCC_MOSUN = 1;
	public static final byte VENDOR_CMCC_FLD = 2;
	public static final byte VENDOR_CUTC_MOSUN = 3;
	public static final byte VENDOR_CUTC_FLD = 4;
	public static final byte VENDOR_SamSung = 5;
	
	//debug level
	public static final byte DEBUG_PRI = 0;
	public static final boolean PRINT_HIGHER_THAN_DEBUG_PRI = true;
	
	public static final int Start_Mode = 1;
	/** 绘制重启游戏按钮 */
	public static final boolean With_Exit = false;
	public static final boolean With_New_Help = true;

	public static final boolean  TOUCH = true;
	public static final boolean With_Login_Gift = true;
	public static final boolean Version_Test = false;
	public static final boolean Version_NoCompanyInfo = false;
	public static final boolean Version_Free = false;
	public static final boolean UsePenByPay = false;// 通过 代币支付 越过 使用次数 限制
	public static final boolean UnlockLevelByPay = false;
	public static final boolean USE_DEBUG_KEY = false;
	public static final boolean	PAY_TEST = false;
	public static final boolean	PAY_TEST_DIRECT_SUCCESS = false;		// 不用发送 sms, 计费直接成功
	public static final boolean USE_PAY = true;
	public static final boolean USE_REAL_VOICE = true;
	public static final boolean With_Pen_NewPrice = true;
	public static final boolean With_Adds = true;
	public static final boolean Test_Cabinet_NAME = false;
	public static final boolean USE_FRAME_BUFFER = false;
	public static final boolean With_Big_TutoDialog = true;
	public static final boolean USE_MULTI_SEL_CARD = true; // multi-choose-card
	public static final boolean SHARE_SINA_ENABLE = false;

	public static final boolean With_FaceBook = true;
	public static final boolean USE_TALKING_DATA = false;
	public static final boolean USE_SHARE = false;
	public static final boolean USE_DOOR = false;
	public static final boolean USE_SOUND = true;
	public static final boolean USE_ROLE_DLG = true;

	/**
	 * ControlType, declared just after this line, is 1 and so matches ConType_1 rather than
	 * ConType_0.
	 */
	public static final boolean Cover_Btn_Open = false;
	/** 按钮风格 */
	public static final byte ControlType = 1;
	/** 确认信息在控制区上,控制按钮在精灵头顶 */
	public static final byte ConType_0 = 0;
	/** 确认信息在对话框中,控制按钮在控制区下 */
	public static final byte ConType_1 = 1;
	public static final int LOCK_LANGUAGE = -1;

	/**
	 * Unlike every other field here, CoverWithYY is neither final nor a compile-time constant, so
	 * it can be changed at run time and every read sees its current value; it starts as false.
	 */
	public static boolean CoverWithYY = false;


}
