/*
 * Callbacks GCanvas drives: lifecycle calls, input that returns true once handled, a timer tick
 * after 50 ms, then a mode change and paint each frame.
 */
package com.belrinix.pub;

import st.Graphics;

public interface Game {
	void _init();
	
	void _leaveMode();
	void _pause();
	void _resume();

	void _dispose();
	
	boolean _keyDown(int keycode);
	boolean _keyUp(int keycode);
	
	boolean _touchDown(int x, int y);
	boolean _touchUp(int x, int y);
	boolean _touchDragged(int x, int y);
	
	
	public void _timerTicker();

	void _sizeChanged(int width, int height);
	
	void _paint(Graphics g);
	
	void _changeMode();
}
