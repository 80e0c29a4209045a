/*
 * Numbers 14 FR help entries 0 through 13. The 125_ entries take 0–5 and the 159_ entries take
 * 6–13, so HELP_FR_159_n_PNG is 5 + n; for example, HELP_FR_159_7_PNG is 12.
 */
package com.belrinix.bin;

public class BHelp_fr {

	// ALL
	
	public static final int HELP_FR_125_1_PNG = 0;
	
	public static final int HELP_FR_125_2_PNG = 1;
	
	public static final int HELP_FR_125_3_PNG = 2;
	
	public static final int HELP_FR_125_4_PNG = 3;
	
	public static final int HELP_FR_125_5_PNG = 4;
	
	public static final int HELP_FR_125_6_PNG = 5;
	
	public static final int HELP_FR_159_1_PNG = 6;
	
	public static final int HELP_FR_159_2_PNG = 7;
	
	public static final int HELP_FR_159_3_PNG = 8;
	
	public static final int HELP_FR_159_4_PNG = 9;
	
	public static final int HELP_FR_159_5_PNG = 10;
	
	public static final int HELP_FR_159_6_PNG = 11;
	
	public static final int HELP_FR_159_7_PNG = 12;
	
	public static final int HELP_FR_159_8_PNG = 13;
	
}
