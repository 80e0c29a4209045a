/*
 * Gives BG_BG_JPG the index 0 and BG_LINE_PNG the index 1.
 */
package com.belrinix.bin;

public class BBg {

	// ALL
	
	public static final int BG_BG_JPG = 0;
	
	public static final int BG_LINE_PNG = 1;
	
}
