/*
 * Declares priority levels 0 to 4, a header string per level, and print, memory-display and Assert
 * overloads. As shown, every print, memory and Assert method has an empty body, so calls to them
 * produce no output and no check. getHead returns null whatever level is passed.
 */
package com.belrinix.pub;

import st.Graphics;

public class Debug {
	/**
	 * Levels run from 0 to 4, in the order DEBUG, INFO, WARN, ERROR, FATAL.
	 */
	public static final byte DEBUG = 0;
	public static final byte INFO = 1;
	public static final byte WARN = 2;
	public static final byte ERROR = 3;
	public static final byte FATAL = 4;
	
	/**
	 * Each tag is five letters in brackets plus a space, so every header is eight characters wide.
	 */
	private static final String HEAD_DEBUG = "[DEBUG] ";
	private static final String HEAD_INFO = "[INFOM] ";
	private static final String HEAD_WARN = "[WARNI] ";
	private static final String HEAD_ERROR = "[ERROR] ";
	private static final String HEAD_FATAL = "[FATAL] ";
	
	
	public static String getHead(byte pri) {
		return null;
	}
	
	/**
	 * True for every level from 0 upward, so DEBUG through FATAL all pass.
	 */
	private static boolean isPrint(int pri) {
		return pri >= 0;
	}
	public static void print(Exception ex) {
	}
	public static void print(Exception ex, byte pri) {
	}
	public static void print(long num) {
	}
	public static void print(long num, byte pri) {
	}
	public static void print(boolean bool) {
	}
	public static void print(boolean bool, byte pri) {
	}
	/**
	 * The radix overloads take the base in which the number would be written, such as 16.
	 */
	public static void print(long num, int radix) {
	}
	public static void print(long num, int radix, byte pri) {
	}
	public static void print(String str) {
	}
	public static void print(String str, byte pri) {
	}
	public static void print(String name, long value, int radix) {
	}
	public static void print(String name, long value, int radix, byte pri) {
	}
	public static void print(String name, long value) {
	}
	public static void print(String name, long value, byte pri) {
	}
	public static void print(String name, boolean value) {
	}
	public static void print(String name, boolean value, byte pri) {
	}
	public static void print(String title, String info) {
	}
	public static void print(String title, String info, byte pri) {
	}
	
	
	public static void printFreeMemory() {
	}
	/**
	 * Takes a Graphics and a position, but draws nothing.
	 */
	public static void showFreeMemory(Graphics g, int x, int y) {
	}
	public static void showUsedMemory(Graphics g, int x, int y) {
	}
	
	
	public static void print(byte[] arr, int radix) {
	}
	public static void print(byte[] arr, int radix, byte pri) {
	}
	public static void print(short[] arr, int radix) {
	}
	public static void print(short[] arr, int radix, byte pri) {
	}
	public static void print(int[] arr, int radix) {
	}
	public static void print(int[] arr, int radix, byte pri) {
	}
	
	
	
	/**
	 * The first argument is the condition. Nothing happens whether it holds or not.
	 */
	public static void Assert(boolean _if, long num) {
	}
	public static void Assert(boolean _if, boolean bool) {
	}
	public static void Assert(boolean _if, long num, int radix) {
	}
	public static void Assert(boolean _if, String str) {
	}
	public static void Assert(boolean _if, String name, long value, int radix) {
	}
	public static void Assert(boolean _if, String name, long value) {
	}
	public static void Assert(boolean _if, String name, boolean value) {
	}
	public static void Assert(boolean _if, String title, String info) {
	}
}
