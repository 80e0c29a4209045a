/*
 * Callbacks for an info display: custom drawing, OK and NO keys, and ending.
 */
package com.belrinix.pub;

import st.Graphics;

public interface IInfo {
	
	void drawCustom(Graphics g);
	void keyOK();
	void keyNO();
	void endMultiInfo();
}
