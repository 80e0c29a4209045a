/*
 * Numbers 20 end entries 0 through 19 in name order. BR, DE, EN, FR, JA and KR each have a RANK
 * and SCORE pair at adjacent values, and the unprefixed pair sits at 16 and 17. ZT has a SCORE
 * (19) but no RANK.
 */
package com.belrinix.bin;

public class BEnd {

	// ALL
	
	public static final int END_ADD_PNG = 0;
	
	public static final int END_BOX_PNG = 1;
	
	public static final int END_BR_RANK_PNG = 2;
	
	public static final int END_BR_SCORE_PNG = 3;
	
	public static final int END_COMPLETE_PNG = 4;
	
	public static final int END_DE_RANK_PNG = 5;
	
	public static final int END_DE_SCORE_PNG = 6;
	
	public static final int END_EN_RANK_PNG = 7;
	
	public static final int END_EN_SCORE_PNG = 8;
	
	public static final int END_FR_RANK_PNG = 9;
	
	public static final int END_FR_SCORE_PNG = 10;
	
	public static final int END_JA_RANK_PNG = 11;
	
	public static final int END_JA_SCORE_PNG = 12;
	
	public static final int END_KR_RANK_PNG = 13;
	
	public static final int END_KR_SCORE_PNG = 14;
	
	public static final int END_NEW_PNG = 15;
	
	public static final int END_RANK_PNG = 16;
	
	public static final int END_SCORE_PNG = 17;
	
	public static final int END_TIME_NUM_PNG = 18;
	
	public static final int END_ZT_SCORE_PNG = 19;
	
}
