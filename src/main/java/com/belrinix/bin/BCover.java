/*
 * Numbers 18 cover entries 0 through 17 in name order, with no gaps. The language-prefixed titles
 * (EN, JA, ZT) sit alongside the unprefixed TITLE at 8.
 */
package com.belrinix.bin;

public class BCover {

	// ALL
	
	public static final int COVER_BG_EARTH_PNG = 0;
	
	public static final int COVER_EN_TITLE_PNG = 1;
	
	public static final int COVER_ICON_EXIT_PNG = 2;
	
	public static final int COVER_ICON_START_PNG = 3;
	
	public static final int COVER_JA_TITLE_PNG = 4;
	
	/**
	 * LIGHT0 to LIGHT2 are consecutive, as are YY_HEAD0 to YY_HEAD2, so LIGHT0 + 2 gives LIGHT2
	 * (7).
	 */
	public static final int COVER_LIGHT0_PNG = 5;
	
	public static final int COVER_LIGHT1_PNG = 6;
	
	public static final int COVER_LIGHT2_PNG = 7;
	
	public static final int COVER_TITLE_PNG = 8;
	
	public static final int COVER_UFO_BASE_PNG = 9;
	
	public static final int COVER_UFO_FRONT_PNG = 10;
	
	public static final int COVER_UFO_OUT_PNG = 11;
	
	public static final int COVER_YY_BODY_PNG = 12;
	
	public static final int COVER_YY_HEAD0_PNG = 13;
	
	public static final int COVER_YY_HEAD1_PNG = 14;
	
	public static final int COVER_YY_HEAD2_PNG = 15;
	
	public static final int COVER_ZMORE_PNG = 16;
	
	public static final int COVER_ZT_TITLE_PNG = 17;
	
}
