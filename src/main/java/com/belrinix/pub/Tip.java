/*
 * One floating tip that paint animates frame by frame. After an optional delay, counted down in
 * frame time, each paint draws the tip and advances a frame counter. At 100 frames the tip marks
 * itself ended and notifies the shared ITip callback. String tips are drawn with their font and
 * drift one pixel every two frames; custom tips are drawn by the callback, moving up one pixel per
 * frame and fading. init must set the callback before any tip ends.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;

import st.Font;
import st.Graphics;

public class Tip {
	private static ITip iTip;
	public static final int TYPE_STRING = 0;//str
	public static final int TYPE_CUSTOM = 1;
	
	private int type;
	private int x;
	private int y;
	private int id;
	private int anchor;
	private String str;
	private boolean up;
	private int count;
	private int colorUp;
	private int colorBack;
	private boolean isEnd;
	private float delay;
	private float endTime;
	private Font font;

	public static void init(ITip iTip) {
		Tip.iTip = iTip;
	}
	
	public Tip(String str, int id, int x, int y, int anchor,  int colorUp, int colorBack, float delay, boolean up, Font font) {
		this.type = TYPE_STRING;
		this.str = str;
		this.id = id;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		this.colorUp = colorUp;
		this.colorBack = colorBack;
		this.isEnd = false;
		this.delay = delay;
		this.endTime = 0;
		this.up = up;
		this.font = font;
	}
	
	public Tip(String str, int id, int x, int y, int anchor, boolean up, Font font) {
		// Defaults to white over black with no delay.
		this(str, id, x, y, anchor, 0xffffff, 0x000000, 0, up, font);
		
	}
	
	public Tip(String str, int x, int y, int anchor,  int colorUp, int colorBack, boolean up, Font font) {
		this(str, -1, x, y, anchor, colorUp, colorBack, 0, up, font);
		
	}
	
	public Tip(String str, int x, int y, int anchor,  int colorUp, int colorBack, float delay, boolean up, Font font) {
		this(str, -1, x, y, anchor, colorUp, colorBack, delay, up, font);
		
	}
	
	public Tip(int id, int x, int y, int anchor, boolean up) {
		this(id, x, y, anchor, 0, up);
	}
	
	/**
	 * Custom tips carry no string or font; only the id is passed to the callback.
	 */
	public Tip(int id, int x, int y, int anchor, float delay, boolean up) {
		this.type = TYPE_CUSTOM;
		this.id = id;
		this.x = x;
		this.y = y;
		this.anchor = anchor;
		this.delay = delay;
		this.endTime = 0;
		this.up = up;
	}
	
	public void paint(Graphics g){
		if(!isEnd){
			if(delay > 0) {
				delay -= Gdx.graphics.getDeltaTime();
			}
			else {
				// Alpha stays 255 through frame 49, then drops 5 per frame: frame 99 gives 255 -
				// 50*5 = 5.
				int alpha = 255-Math.max(0, count-49)*5;
				if(type == TYPE_STRING) {
					g.setFont(font);
					g.drawString(str, x, (up? -count/2 : count/2)+y, anchor);
				}else if(type == TYPE_CUSTOM) {
					iTip.drawTip(g, id, x, y-count, anchor, alpha);
				}
				count++;
				// After the hundredth frame the tip stops drawing; its string is released and the
				// callback is told the id.
				if(count >= 100){
					isEnd = true;
					str = null;
					iTip.endTip(id);
				}
			}
		}
	}

	
	public boolean isEnd() {
		return isEnd;
	}

	
}
