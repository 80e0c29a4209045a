/*
 * Integer ids for keys and on-screen buttons, such as the ids YQButton registers with Key and
 * matches against key press and release events.
 */
package weldavex;

public class KeyStatic {
	/**
	 * Key_Cabinet has this same value, so the two ids can't be told apart.
	 */
	public static final int Key_Base = 0x100;
	public static final int Key_Cabinet = Key_Base;
	public static final int Key_Up = 0x21;
	public static final int Key_Down = 0x22;
	public static final int Key_Left = 0x23;
	public static final int Key_Right = 0x24;
	public static final int Key_Yes = 0x25;
	public static final int Key_No = 0x26;
	public static final int Key_Pen = 0x27;
	public static final int Key_Sound = 0x28;
	public static final int Key_Help = 0x29;
	public static final int Key_Help_Title = 0x40;
	public static final int Key_User_Name = 0x30;

	public static final int Key_Back = 0x0A;
	public static final int Key_End_Press = 0x0B;
	public static final int Key_Enter = 0x0C;

	public static final int Key_Map_Rocker = 0x0D;
	public static final int Key_Gold_Add = 0x0E;
	public static final int Key_Fight = 0x0F;
	public static final int Key_KeySwitch = 0x10;

	public static final int Key_MoreGame = 0x11;
	public static final int Key_Shop = 0x12;
	public static final int Key_Score = 0x13;
	public static final int Key_Option = 0x14;
	public static final int Key_FaceBook = 0x15;
	public static final int Key_Rank = 0x16;
	public static final int Key_CabEgg = 0x1000;
}
