/*
 * Static drawing helpers. drawPartImage forwards a clipped image draw to the shared GCanvas.g
 * graphics, and fillRect does nothing as shown. AddRF combines two rf transform codes into the
 * single code with the same result when applied in turn. Each row of its table is a permutation of
 * 0 to 7.
 */
package com.belrinix.pub;

public class Functions {

	public static void fillRect(int x, int y, int w, int h, int color, int alpha) {
	}

	public static void drawPartImage(
			Image img,
			int posx,
			int posy,
			int srcx,
			int srcy,
			int srcw,
			int srch,
			int anchor) {
		// Forwards unchanged, so the anchor bits and source rectangle follow
		// Graphics.drawPartImage's rules.
		GCanvas.g.drawPartImage(img, posx, posy, srcx, srcy, srcw, srch, anchor);
	}
	public static void drawPartImage(
	        Image img,
	        int x,
	        int y,
	        int srcX,
	        int srcY,
	        int srcW,
	        int srcH,
	        int anchor,
	        int rf) {
		GCanvas.g.drawPartImage(img, x, y, srcX, srcY, srcW, srcH, anchor, rf);
	}

	/**
	 * Order matters: AddRF(4,5) gives 2 while AddRF(5,4) gives 1. Most codes undo themselves, with
	 * 1 and 1 giving 0, but 5 and 6 undo each other and each doubles to 3.
	 */
	public static int AddRF(int src_rf, int dst_rf) {
		// Code 0 is the identity: AddRF(0,6) is 6 and AddRF(6,0) is 6.
		if(src_rf == 0) {
			return dst_rf;
		} else if(dst_rf == 0) {
			return src_rf;
		} else {
			switch(src_rf) {
				// In row 1, each code pairs with its neighbour: 2 and 3, 4 and 5, 6 and 7 swap,
				// and 1 cancels itself.
				case 1:
					switch(dst_rf) {
						case 1:
							dst_rf = 0;
							return dst_rf;
						case 2:
							dst_rf = 3;
							return dst_rf;
						case 3:
							dst_rf = 2;
							return dst_rf;
						case 4:
							dst_rf = 5;
							return dst_rf;
						case 5:
							dst_rf = 4;
							return dst_rf;
						case 6:
							dst_rf = 7;
							return dst_rf;
						case 7:
							dst_rf = 6;
							return dst_rf;
					}
					break;
				case 2:
					switch(dst_rf) {
						case 1:
							dst_rf = 3;
							return dst_rf;
						case 2:
							dst_rf = 0;
							return dst_rf;
						case 3:
							dst_rf = 1;
							return dst_rf;
						case 4:
							dst_rf = 6;
							return dst_rf;
						case 5:
							dst_rf = 7;
							return dst_rf;
						case 6:
							dst_rf = 4;
							return dst_rf;
						case 7:
							dst_rf = 5;
							return dst_rf;
					}
					break;
				case 3:
					switch(dst_rf) {
						case 1:
							dst_rf = 2;
							return dst_rf;
						case 2:
							dst_rf = 1;
							return dst_rf;
						case 3:
							dst_rf = 0;
							return dst_rf;
						case 4:
							dst_rf = 7;
							return dst_rf;
						case 5:
							dst_rf = 6;
							return dst_rf;
						case 6:
							dst_rf = 5;
							return dst_rf;
						case 7:
							dst_rf = 4;
							return dst_rf;
					}
					break;
				// For a fixed src, different dst codes never give the same result, so any result
				// can be reached from exactly one dst.
				case 4:
					switch(dst_rf) {
						case 1:
							dst_rf = 6;
							return dst_rf;
						case 2:
							dst_rf = 5;
							return dst_rf;
						case 3:
							dst_rf = 7;
							return dst_rf;
						case 4:
							dst_rf = 0;
							return dst_rf;
						case 5:
							dst_rf = 2;
							return dst_rf;
						case 6:
							dst_rf = 1;
							return dst_rf;
						case 7:
							dst_rf = 3;
							return dst_rf;
					}
					break;
				// 5 followed by 6 gives 0, and AddRF(6,5) also gives 0, so 5 and 6 are each
				// other's inverse.
				case 5:
					switch(dst_rf) {
						case 1:
							dst_rf = 7;
							return dst_rf;
						case 2:
							dst_rf = 4;
							return dst_rf;
						case 3:
							dst_rf = 6;
							return dst_rf;
						case 4:
							dst_rf = 1;
							return dst_rf;
						case 5:
							dst_rf = 3;
							return dst_rf;
						case 6:
							dst_rf = 0;
							return dst_rf;
						case 7:
							dst_rf = 2;
							return dst_rf;
					}
					break;
				case 6:
					switch(dst_rf) {
						case 1:
							dst_rf = 4;
							return dst_rf;
						case 2:
							dst_rf = 7;
							return dst_rf;
						case 3:
							dst_rf = 5;
							return dst_rf;
						case 4:
							dst_rf = 2;
							return dst_rf;
						case 5:
							dst_rf = 0;
							return dst_rf;
						case 6:
							dst_rf = 3;
							return dst_rf;
						case 7:
							dst_rf = 1;
							return dst_rf;
					}
					break;
				case 7:
					switch(dst_rf) {
						case 1:
							dst_rf = 5;
							return dst_rf;
						case 2:
							dst_rf = 6;
							return dst_rf;
						case 3:
							dst_rf = 4;
							return dst_rf;
						case 4:
							dst_rf = 3;
							return dst_rf;
						case 5:
							dst_rf = 1;
							return dst_rf;
						case 6:
							dst_rf = 2;
							return dst_rf;
						case 7:
							dst_rf = 0;
							return dst_rf;
					}
					break;
			}
			// values outside the known transform table are simply added
			return src_rf + dst_rf;
		}
	}
}
