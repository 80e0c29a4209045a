/*
 * Holds one static list of Tip objects for the whole program. The makeTip overloads build tips and
 * append them through add. paint, called once per frame, first removes ended tips and then paints
 * the rest in insertion order.
 */
package com.belrinix.pub;

import java.util.ArrayList;

import st.Font;
import st.Graphics;

public class Tips 
{
	private static ArrayList<Tip> tips = new ArrayList<Tip>();
	
	/**
	 * 漂浮字
	 * @param str
	 * @param id
	 * @param x
	 * @param y
	 * @param anchor
	 * @param colorUp
	 * @param colorBack
	 * @param delay
	 * @param up
	 * @param font
	 */
	public static void makeTip(String str, int id, int x, int y, int anchor,  int colorUp, int colorBack, float delay, boolean up, Font font){
		add(new Tip(str, id, x, y, anchor, colorUp, colorBack, delay, up, font));
	}
	
	public static void makeTip(String str, int x, int y, int anchor,  int colorUp, int colorBack , boolean up, Font font) {
		add(new Tip(str, x, y, anchor, colorUp, colorBack, up, font));
	}
	
	public static void makeTip(String str, int id, int x, int y, int anchor, boolean up, Font font) {
		
	}

	public static void makeTip(int id, int x, int y, int anchor, boolean up){
		add(new Tip(id, x, y, anchor, up));
	}
	
	public static void makeTip(int id, int x, int y, int anchor, float delay, boolean up){
		add(new Tip(id, x, y, anchor, delay, up));
	}
	
	public static void add(Tip tip){
		tips.add(tip);
	}
	
	public static void paint(Graphics g){
		// Removal runs before painting, so a tip that ends during this frame's paint is only
		// removed on the next call.
		for (int i = 0; i < tips.size(); i++) {
			if(tips.get(i).isEnd()){
				tips.remove(i);
			}
		}
		// Each paint call advances its tip's delay or frame counter, so painting also drives the
		// animation.
		for (int i = 0; i < tips.size(); i++) {
			tips.get(i).paint(g);
		}
	}
}
