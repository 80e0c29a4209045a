/*
 * Numbers LOAD_DOT_PNG as 0 and LOAD_LOADING_PNG as 1.
 */
package com.belrinix.bin;

public class BLoad {

	// ALL
	
	public static final int LOAD_DOT_PNG = 0;
	
	public static final int LOAD_LOADING_PNG = 1;
	
}
