/*
 * Draws a button and also handles its input and animation, so all of that advances only as draw is
 * called. While idle the button registers its touch rectangle with Key and updates an optional
 * Scaler. A press and then a release on its id play a click sound and a shrink-and-grow animation.
 * listener.clicked fires only when that animation ends, and listener.draw paints buttons that have
 * no image.
 */
package com.belrinix.ui;

import com.belrinix.pub.Image;
import com.belrinix.pub.Key;
import com.belrinix.pub.UI;

import st.Graphics;
import st.Scaler;
import st.Sound;

public class YQButton {

	/**
	 * The touch rectangle is kept apart from the draw position x,y; draw hands it to Key on every
	 * idle frame.
	 */
	private int x, y, id, touchX, touchY, touchW, touchH;
	private Image img, imgGray;
	private float scale;
	private boolean pressed, zoomIn, touchable, showGrayImage;
	private YQClickListener listener;
	private Scaler scaler;
	/**
	 * Shared by every button: it holds the id that last saw a key press, so a release fires only
	 * on the button that was pressed.
	 */
	public static int keyDownBtn;

	public YQButton(int id, Image img, int x, int y, int touchX, int touchY,
			int touchW, int touchH, YQClickListener listener) {
		this(id, img, null, x, y, touchX, touchY, touchW, touchH, listener, null);
	}

	public YQButton(int id, Image img, int x, int y, int touchX, int touchY,
			int touchW, int touchH, YQClickListener listener, Scaler scaler) {
		this(id, img, null, x, y, touchX, touchY, touchW, touchH, listener,
				scaler);
	}

	public YQButton(int id, Image img, Image imgGray, int x, int y,
			int touchX, int touchY, int touchW, int touchH,
			YQClickListener listener, Scaler scaler) {
		this.id = id;
		this.img = img;
		this.x = x;
		this.y = y;
		this.touchX = touchX;
		this.touchY = touchY;
		this.touchW = touchW;
		this.touchH = touchH;
		this.listener = listener;
		pressed = false;
		scale = 1.0f;
		zoomIn = false;
		touchable = true;
		this.imgGray = imgGray;
		this.scaler = scaler;
	}
	
	public void setScaler(Scaler s) {
		scaler = s;
	}

	public void showGray(boolean gray) {
		showGrayImage = gray;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setTouchable(boolean able) {
		touchable = able;
	}

	public void setTouchRect(int touchX, int touchY, int touchW, int touchH) {
		this.touchX = touchX;
		this.touchY = touchY;
		this.touchW = touchW;
		this.touchH = touchH;
	}

	public void draw(Graphics g) {
		draw(g, 255);
	}

	public void draw(Graphics g, int alpha) {
		if (img == null) {
			listener.draw(id, x, y, scale);
		} else {
			// Alpha goes to the image actually drawn, but the size always comes from img, so
			// imgGray is drawn at img's dimensions.
			if (showGrayImage) {
				imgGray.setAlpha(alpha);
			} else {
				img.setAlpha(alpha);
			}
			float s = scaler == null ? 1 : scaler.getScale();
			g.drawImage(showGrayImage ? imgGray : img, x, y, img.getWidth()
					* scale * s, img.getHeight() * scale * s, 3, 0);
		}
		// Re-registering only while idle keeps the button from being hit again during its press
		// animation.
		if (!pressed) {
			if (touchable)
				Key.AddBtnAndRemoveOld(id, touchX, touchY, touchW, touchH);
			if (scaler != null) {
				scaler.update();
			}
		} else {
			// press animation: shrink to 0.8, then grow back and fire the click
			if (zoomIn) {
				// In steps of 0.04 the scale takes about five frames to fall from 1 to 0.8 and
				// about five to rise back; clicked fires on the frame it reaches 1.
				scale += 0.04f;
				if (scale >= 1f) {
					scale = 1f;
					pressed = false;
					listener.clicked(id);
				}
			} else {
				scale -= 0.04f;
				if (scale <= 0.8f) {
					scale = 0.8f;
					zoomIn = true;
				}
			}
		}
		if (touchable && !pressed && Key.iKeyPress == id) {
			keyDownBtn = id;
		}
		// Key-up must come on the same id that recorded the key press; the animation set up here
		// starts on the next draw.
		if (touchable && !pressed && keyDownBtn == id && Key.iKeyUp == id) {
			pressed = true;
			scale = 1f;
			zoomIn = false;
			Sound.playSound(Sound.SND_SOUND_CLICK);
			keyDownBtn = UI.KEY_NONE;
		}
	}

	public void setImage(Image img) {
		this.img = img;
	}
}
