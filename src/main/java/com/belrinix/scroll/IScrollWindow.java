/*
 * Callbacks through which a ScrollPanel hands all of its drawing to game code: setY comes just
 * before drawContent, and the pane's style parts call the background, bar and knob methods as it
 * draws them. Every alpha is 0..255.
 */
package com.belrinix.scroll;

/**
 * Draws what a ScrollPanel shows, with GCanvas.g in game coordinates (y down). Content
 * coordinates are relative to the panel's top-left corner; background, bar and knob coordinates
 * are the panel's own space turned y down (800 - y), see ScrollPanel.
 */
public interface IScrollWindow {
	/** The content's top edge, relative to the panel top: minus the vertical scroll. */
	void setY(int y);

	/**
	 * x, y is the content's top-left relative to the panel, and w, h is its full size before
	 * scrolling.
	 */
	void drawContent(int x, int y, int w, int h, int alpha);

	void drawBackGround(int x, int y, int w, int h, int alpha);

	void drawScrollBarH(int x, int y, int w, int h, int alpha);

	void drawScrollKnobH(int x, int y, int w, int h, int alpha);

	void drawScrollBarV(int x, int y, int w, int h, int alpha);

	void drawScrollKnobV(int x, int y, int w, int h, int alpha);
}
