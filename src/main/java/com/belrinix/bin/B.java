/*
 * Pairs 30 string names with int IDs. Each S_ constant holds a lowercase name, and the ID_
 * constant with the same suffix holds its number. The numbers run 0 through 29 in the same order
 * as the S_ declarations, so BinNums (30) equals the count of each kind. That order is by name,
 * which puts cell10, cell15 and cell20 before cell5 (ID_CELL10 is 1, ID_CELL5 is 4). Adding or
 * removing a name means renumbering every later ID_ and changing BinNums with them.
 */
package com.belrinix.bin;

public class B {

	// ALL
	public static final int BinNums = 30;
	
	/**
	 * Each string is the constant's suffix in lower case; for example, S_HELP_PUB is "help_pub".
	 * The help names include cn and tw, but the login names have neither.
	 */
	public static final String S_BG = "bg";
	
	public static final String S_CELL10 = "cell10";
	
	public static final String S_CELL15 = "cell15";
	
	public static final String S_CELL20 = "cell20";
	
	public static final String S_CELL5 = "cell5";
	
	public static final String S_COVER = "cover";
	
	public static final String S_END = "end";
	
	public static final String S_HELP_BR = "help_br";
	
	public static final String S_HELP_CN = "help_cn";
	
	public static final String S_HELP_DE = "help_de";
	
	public static final String S_HELP_EN = "help_en";
	
	public static final String S_HELP_FR = "help_fr";
	
	public static final String S_HELP_JA = "help_ja";
	
	public static final String S_HELP_KR = "help_kr";
	
	public static final String S_HELP_PUB = "help_pub";
	
	public static final String S_HELP_TW = "help_tw";
	
	public static final String S_IAP = "iap";
	
	public static final String S_LOAD = "load";
	
	public static final String S_LOGIN_BR = "login_br";
	
	public static final String S_LOGIN_DE = "login_de";
	
	public static final String S_LOGIN_EN = "login_en";
	
	public static final String S_LOGIN_FR = "login_fr";
	
	public static final String S_LOGIN_JA = "login_ja";
	
	public static final String S_LOGIN_KR = "login_kr";
	
	public static final String S_LOGIN_PUB = "login_pub";
	
	public static final String S_MAP = "map";
	
	public static final String S_NEWEGG = "newegg";
	
	public static final String S_RAW = "raw";
	
	public static final String S_TUTORIAL = "tutorial";
	
	public static final String S_UI = "ui";
	
	
	/**
	 * ID_ values start at 0 and rise by one with no gaps, so any ID_ can index an array sized by
	 * BinNums, and ID_UI is the last, 29.
	 */
	public static final int ID_BG = 0;
	
	public static final int ID_CELL10 = 1;
	
	public static final int ID_CELL15 = 2;
	
	public static final int ID_CELL20 = 3;
	
	public static final int ID_CELL5 = 4;
	
	public static final int ID_COVER = 5;
	
	public static final int ID_END = 6;
	
	public static final int ID_HELP_BR = 7;
	
	public static final int ID_HELP_CN = 8;
	
	public static final int ID_HELP_DE = 9;
	
	public static final int ID_HELP_EN = 10;
	
	public static final int ID_HELP_FR = 11;
	
	public static final int ID_HELP_JA = 12;
	
	public static final int ID_HELP_KR = 13;
	
	public static final int ID_HELP_PUB = 14;
	
	public static final int ID_HELP_TW = 15;
	
	public static final int ID_IAP = 16;
	
	public static final int ID_LOAD = 17;
	
	public static final int ID_LOGIN_BR = 18;
	
	public static final int ID_LOGIN_DE = 19;
	
	public static final int ID_LOGIN_EN = 20;
	
	public static final int ID_LOGIN_FR = 21;
	
	public static final int ID_LOGIN_JA = 22;
	
	public static final int ID_LOGIN_KR = 23;
	
	public static final int ID_LOGIN_PUB = 24;
	
	public static final int ID_MAP = 25;
	
	public static final int ID_NEWEGG = 26;
	
	public static final int ID_RAW = 27;
	
	public static final int ID_TUTORIAL = 28;
	
	public static final int ID_UI = 29;
	
}
