/*
 * Numbers 42 help entries 0 through 41 in three blocks of 14: unprefixed at 0–13, EN at 14–27 and
 * ZT at 28–41. Within each block the six 125_ entries come before the eight 159_ entries, so a
 * value is the block start plus its offset; for example, HELP_ZT_159_3_PNG is 28 + 6 + 2 = 36.
 */
package com.belrinix.bin;

public class BHelp {

	// ALL
	
	public static final int HELP_125_1_PNG = 0;
	
	public static final int HELP_125_2_PNG = 1;
	
	public static final int HELP_125_3_PNG = 2;
	
	public static final int HELP_125_4_PNG = 3;
	
	public static final int HELP_125_5_PNG = 4;
	
	public static final int HELP_125_6_PNG = 5;
	
	public static final int HELP_159_1_PNG = 6;
	
	public static final int HELP_159_2_PNG = 7;
	
	public static final int HELP_159_3_PNG = 8;
	
	public static final int HELP_159_4_PNG = 9;
	
	public static final int HELP_159_5_PNG = 10;
	
	public static final int HELP_159_6_PNG = 11;
	
	public static final int HELP_159_7_PNG = 12;
	
	public static final int HELP_159_8_PNG = 13;
	
	/**
	 * These EN names also appear in BHelp_en with values 0–13, so HELP_EN_125_1_PNG is 14 here but
	 * 0 there; qualify each one with its class name.
	 */
	public static final int HELP_EN_125_1_PNG = 14;
	
	public static final int HELP_EN_125_2_PNG = 15;
	
	public static final int HELP_EN_125_3_PNG = 16;
	
	public static final int HELP_EN_125_4_PNG = 17;
	
	public static final int HELP_EN_125_5_PNG = 18;
	
	public static final int HELP_EN_125_6_PNG = 19;
	
	public static final int HELP_EN_159_1_PNG = 20;
	
	public static final int HELP_EN_159_2_PNG = 21;
	
	public static final int HELP_EN_159_3_PNG = 22;
	
	public static final int HELP_EN_159_4_PNG = 23;
	
	public static final int HELP_EN_159_5_PNG = 24;
	
	public static final int HELP_EN_159_6_PNG = 25;
	
	public static final int HELP_EN_159_7_PNG = 26;
	
	public static final int HELP_EN_159_8_PNG = 27;
	
	public static final int HELP_ZT_125_1_PNG = 28;
	
	public static final int HELP_ZT_125_2_PNG = 29;
	
	public static final int HELP_ZT_125_3_PNG = 30;
	
	public static final int HELP_ZT_125_4_PNG = 31;
	
	public static final int HELP_ZT_125_5_PNG = 32;
	
	public static final int HELP_ZT_125_6_PNG = 33;
	
	public static final int HELP_ZT_159_1_PNG = 34;
	
	public static final int HELP_ZT_159_2_PNG = 35;
	
	public static final int HELP_ZT_159_3_PNG = 36;
	
	public static final int HELP_ZT_159_4_PNG = 37;
	
	public static final int HELP_ZT_159_5_PNG = 38;
	
	public static final int HELP_ZT_159_6_PNG = 39;
	
	public static final int HELP_ZT_159_7_PNG = 40;
	
	public static final int HELP_ZT_159_8_PNG = 41;
	
}
