/*
 * Static helpers for animation, random numbers and drawing numbers. getPathXY steps a point along
 * a line; the NextInt overloads share one Random seeded from the clock. The drawNumber and
 * drawTime overloads draw digits from a sprite strip through the shared GCanvas.g, and use
 * drawString when the image is null.
 */
package com.belrinix.pub;

import java.util.Random;

/**
 * 动画的一些工具类
 */
public class Tools {
	
	/**
	 * 获取两点的一个步进点
	 * @param startX
	 * @param startY
	 * @param endX
	 * @param endY
	 * @param MaxFrame 总帧数
	 * @param curFrame
	 * @return 步进点
	 */
	public static int[] getPathXY(int startX,int startY,int endX,int endY,int MaxFrame,int curFrame) {
		int[] r=new int[2];
		if(curFrame<1){
			r[0] = startX; r[1] = startY;
		}else if(curFrame > MaxFrame){
			r[0] = endX; r[1] = endY;
		}else{
			// The step is integer-divided per frame, so the remainder is dropped: from 0 to 10
			// over 3 frames the step is 3 and frame 3 gives 9. Only curFrame > MaxFrame returns
			// the end point exactly. MaxFrame 0 never reaches this division.
			int stepX = (endX-startX)/MaxFrame;
			int stepY = (endY-startY)/MaxFrame;
			r[0] = (curFrame*stepX + startX); r[1] = (curFrame*stepY + startY);
		}
		return r;
	}
	
	public static int NextInt(int Min, int Max) {
        if(Min == 0 && Max == 0){
        	return 0;
        }
        // True only when Max is Min - 1, which would otherwise make the modulus zero.
        if(Max - Min + 1 == 0) {
        	return Min;
        }
        int tmp = Math.abs(rand.nextInt());
        // For Min 3 and Max 7 the range is 5, so the result lies in 3..7.
        return Min + tmp%(Max - Min + 1);
    }
	private static Random rand = new Random(System.currentTimeMillis());
    public static int NextInt() {
        return Math.abs(rand.nextInt());
    }
    public static int NextInt(int Max) {
    	// Returns 0..Max inclusive; Random.nextInt throws if Max + 1 is not positive.
    	return rand.nextInt(Max + 1);
    }
    /**
     * Returns 1 for 0 or negative input; from 13 upward the product exceeds int range and wraps.
     */
    public static int factorial(int num) {
    	int total = 1;
    	for (int i = 1; i <= num; i++) {
			total *= i;
		}
    	return total;
    }

	/**
	 * For example, 3725 gives 01:02:05. Hours are not wrapped at 24, so 90000 gives 25:00:00.
	 */
	public static String formatSecondToHHMMSS(int second) {
		int hour = second / 3600;
		int minutes = (second % 3600) / 60;
		int seconds = second % 60;

		return (hour < 10 ? "0" + hour : "" + hour) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds< 10 ? "0" + seconds : "" + seconds);
	}
	
	/**
	 * The image is a row of splitCount equal cells, and digit d is taken from the cell starting at
	 * d times the cell width.
	 */
	public  static void drawNumber(Image img, int num,int splitCount,int x,int y,int anchor) {
		int sy = 0;
		if(img != null) {
			if(num == 0) {
				GCanvas.g.drawPartImage(img, x,y, 0, sy, img.getWidth()/splitCount, img.getHeight(),anchor);
				
			}else {
				// Anchor bit 4 moves x right by the whole number's width, and bit 1 by half of it.
				// Digits are then drawn from least significant, each with anchor 24, while x steps
				// left one cell. For 305 with 10-pixel cells and bit 4 set, x grows by 30 and the
				// digits 5, 0 and 3 are drawn at x, x-10 and x-20.
				if((anchor & 4) > 0) {
					x += (num+"").length() * img.getWidth()/splitCount;
				}else if((anchor & 1) > 0) {
					x += (num+"").length() * img.getWidth()/splitCount/2;
				}
				// Anchor bit 0x20 raises y by the full image height, and bit 2 by half of it.
				if((anchor & 0x20) > 0) {
					y-=img.getHeight();
				}else if((anchor & 2) > 0) {
					y-=img.getHeight()/2;
				}
				while(num > 0) {
					GCanvas.g.drawPartImage(img, x,y,num % 10*img.getWidth()/splitCount,sy, img.getWidth()/splitCount, img.getHeight(),24);
					num = num/10;
					x-= img.getWidth()/splitCount;
				}
			}
		}else {
			// The text fallback makes no anchor adjustment and steps left by the font height for
			// each digit.
			if(num == 0){
				GCanvas.g.drawString("0", x, y, anchor);
				return;
			}
			while (num > 0) {
				GCanvas.g.drawString(num % 10+"", x, y, anchor);
				num /= 10;
				x -= GCanvas.g.font.getHeight();
			}
		}
		
	}
	/**
	 * Same as the overload above, except that digits step left by offsetW; the initial anchor
	 * shift still uses the cell width.
	 */
	public  static void drawNumber(Image img, int num,int splitCount,int offsetW, int x,int y,int anchor) {
		int sy = 0;
		if(img != null) {
			if(num == 0) {
				GCanvas.g.drawPartImage(img, x,y, 0, sy, img.getWidth()/splitCount, img.getHeight(),anchor);
				
			}else {
				if((anchor & 4) > 0) {
					x += (num+"").length() * img.getWidth()/splitCount;
				}else if((anchor & 1) > 0) {
					x += (num+"").length() * img.getWidth()/splitCount/2;
				}
				if((anchor & 0x20) > 0) {
					y-=img.getHeight();
				}else if((anchor & 2) > 0) {
					y-=img.getHeight()/2;
				}
				while(num > 0) {
					GCanvas.g.drawPartImage(img, x,y,num % 10*img.getWidth()/splitCount,sy, img.getWidth()/splitCount, img.getHeight(),24);
					num = num/10;
					x-= offsetW;
				}
			}
		}else {
			if(num == 0){
				GCanvas.g.drawString("0", x, y, anchor);
				return;
			}
			while (num > 0) {
				GCanvas.g.drawString(num % 10+"", x, y, anchor);
				num /= 10;
				x -= GCanvas.g.font.getHeight();
			}
		}
		
	}
	
	public static void drawNumber(Image img, int num,int splitCount,int x,int y,int anchor,int splitRow,int rowIndex) {
		// The image holds splitRow strips stacked vertically, and rowIndex picks one: with height
		// 60 and 3 rows, row 2 gives sy 40 and sh 20.
		int sy = img != null ? img.getHeight()*rowIndex/splitRow : 0;
		int sh = img != null ? img.getHeight()/splitRow : 0;
		if(img != null) {
			int wCell = img.getWidth()/splitCount;
			if(num == 0) {
				GCanvas.g.drawPartImage(img, x,y, 0, sy, img.getWidth()/splitCount, sh,anchor);
				
			}else {
				if((anchor & 4) > 0) {
					x += (num+"").length() * img.getWidth()/splitCount;
				}else if((anchor & 1) > 0) {
					x += (num+"").length() * img.getWidth()/splitCount/2;
					// num/10 == 1 holds for 10..19, which moves the pair a quarter cell left.
					if(num/10==1){
						x -= wCell/4;
					}
				}
				if((anchor & 0x20) > 0) {
					y-=sh;
				}else if((anchor & 2) > 0) {
					y-=sh/2;
				}
				while(num > 0) {
					GCanvas.g.drawPartImage(img, x,y,num % 10*img.getWidth()/splitCount,sy, img.getWidth()/splitCount, sh,24);
					num = num/10;
					// Digits overlap by 2 pixels, and when only a leading 1 remains, x moves back
					// right by a fifth of a cell so the 1 sits closer.
					x-= img.getWidth()/splitCount-2;
					if(num ==1){
						x += wCell/5;
					}
				}
			}
		}else {
			if(num == 0){
				GCanvas.g.drawString("0", x, y, anchor);
				return;
			}
			while (num > 0) {
				GCanvas.g.drawString(num % 10+"", x, y, anchor);
				num /= 10;
				x -= GCanvas.g.font.getHeight();
			}
		}
		
	}
	/**
	 * Draws MM:SS as four one-digit calls. The colon comes from cell 10 of the strip, so the strip
	 * needs at least 11 cells. Without an image the spacing is a fixed 15 pixels.
	 */
	public  static void drawTime(Image img,int splitNum,int min,int sec,int x,int y) {
		int ox = 0;
		int numW = 15 ;
		if(img  != null) {
			numW = img.getWidth()/splitNum;
		}
		drawNumber(img, min/10, splitNum, x+ox, y, 20);
		ox = ox+numW;
		drawNumber(img, min%10, splitNum, x+ox, y, 20);
		ox = ox+numW;
		if(img!=null) {
			GCanvas.g.drawPartImage(img, x+ox, y, numW*10, 0, numW, img.getHeight(), 20);
		}else {
			GCanvas.g.drawString("：", x+ox, y, 20);
		}
		ox = ox+numW;
		drawNumber(img, sec/10, splitNum, x+ox, y, 20);
		ox = ox+numW ;
		drawNumber(img, sec%10, splitNum, x+ox, y, 20);
	}
	public  static void drawTime(Image img,int splitNum,int hour,int min,int sec,int x,int y) {
		int ox = 0;
		int numW = 8 ;
		if(img  != null) {
			numW = img.getWidth()/splitNum;
		}
		drawNumber(img, hour/10, splitNum, x+ox, y, 20);
		ox = ox+numW;
		drawNumber(img, hour%10, splitNum, x+ox, y, 20);
		// In the HH:MM:SS form, each colon and the digit after it are pulled in by 5 pixels; the
		// spacing without an image is 8.
		ox = ox+(numW-5);
		if(img!=null) {
			GCanvas.g.drawPartImage(img, x+ox, y, numW*10, 0, numW, img.getHeight(), 20);
		}else {
			GCanvas.g.drawString("：", x+ox, y, 20);
		}
		ox = ox+(numW-5);
		drawNumber(img, min/10, splitNum, x+ox, y, 20);
		ox = ox+numW;
		drawNumber(img, min%10, splitNum, x+ox, y, 20);
		ox = ox+(numW-5);
		if(img!=null) {
			GCanvas.g.drawPartImage(img, x+ox, y, numW*10, 0, numW, img.getHeight(), 20);
		}else {
			GCanvas.g.drawString("：", x+ox, y, 20);
		}
		ox = ox+(numW-5);
		drawNumber(img, sec/10, splitNum, x+ox, y, 20);
		ox = ox+numW ;
		drawNumber(img, sec%10, splitNum, x+ox, y, 20);
	}
}
