/*
 * Two compile-time switches: Flurry analytics on, logging off.
 */
package com.belrinix.weldavex;

public class Const {

	public static final boolean USE_FLURRY = true; 
	public static final boolean LOG_ENABLE = false;
}
