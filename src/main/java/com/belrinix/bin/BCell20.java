/*
 * Assigns 0 to 7 to the eight UI_20 names: LINE0 to LINE2 take 0–2, NUM takes 3, and SQUARE_
 * variants take 4–7.
 */
package com.belrinix.bin;

public class BCell20 {

	// ALL
	
	public static final int UI_20_LINE0_PNG = 0;
	
	public static final int UI_20_LINE1_PNG = 1;
	
	public static final int UI_20_LINE2_PNG = 2;
	
	public static final int UI_20_NUM_PNG = 3;
	
	public static final int UI_20_SQUARE_BASE_PNG = 4;
	
	public static final int UI_20_SQUARE_NO_PNG = 5;
	
	public static final int UI_20_SQUARE_SEL_PNG = 6;
	
	public static final int UI_20_SQUARE_YES_PNG = 7;
	
}
