/*
 * Callbacks that draw a tip by id and position with i_now and i_max, then end it.
 */
package com.belrinix.pub;

import st.Graphics;

public interface ITip {	
	void drawTip(Graphics g, int tipID, int x, int y, int i_now, int i_max);
	void endTip(int tipID);
}
