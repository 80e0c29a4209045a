/*
 * Shows each logo image full screen in turn during mode 2, then switches to mode 4. The
 * constructor loads the images into imgLogo and registers each one in Res.imgPool at its array
 * index. _timerTicker advances index every 41 ticks, and _paint draws the current image on its
 * background colour. _leaveMode calls _dispose once mode 2 has been left, which removes those same
 * pool slots.
 */
package st;

import com.belrinix.pub.Game;
import com.belrinix.pub.Image;

public class Logo implements Game {

	// just include logos what you want to show
	private final String[] IMAGE_FILE = { "sp.png", "cp.png" };
	// background color, set 0xffffff as default.
	private final int[] BG_COLOR = { 0xffffff, 0xffffff };
	// the name of the folder about the logo images.
	private final String FOLDER = "img/logores";

	private Image[] imgLogo;

	private final int STEP = 2;
	private int count;
	private int index;

	public Logo() {

		if (imgLogo == null && IMAGE_FILE != null) {
			imgLogo = new Image[IMAGE_FILE.length];
			for (int i = 0; i < IMAGE_FILE.length; i++) {
				imgLogo[i] = Image.createImage(FOLDER + "/" + IMAGE_FILE[i]);
				Res.imgPool.add(i, imgLogo[i]);
			}
		}
	}

	@Override
	public void _init() {
	}

	@Override
	public void _paint(Graphics g) {
		if (GSPlay.mode == 2 && imgLogo != null) {

			// index reaches imgLogo.length in the tick that switches to mode 4, so it is clamped
			// to the last image for any paint before the switch takes effect.
			int tmp = Math.min(imgLogo.length - 1, index);

			// BG_COLOR needs an entry for every image, since it is indexed the same way as
			// imgLogo.
			g.setColor(BG_COLOR[tmp]);
			g.fillRect(0, 0, 480, 800);
			g.drawImage(imgLogo[tmp], 240.0F, 400.0F, 3);
		}
	}

	@Override
	public void _timerTicker() {

		if (GSPlay.mode == 2) {

			count += 1;
			if (count > 20 * STEP) {

				index++;
				count = 0;

				if (index > IMAGE_FILE.length - 1) {
					GSPlay.setMode(4);
				}

				System.out.println("index ==== " + index);
			}
		}
	}

	@Override
	public void _changeMode() {
		if (GSPlay.mode == 2) {

			if (IMAGE_FILE == null) {
				GSPlay.setMode(4);
			}

			System.out.println("Logo._changeMode();");
		}
	}

	@Override
	public void _leaveMode() {
		if (GSPlay.prevmode == 2) {
			_dispose();
		}
	}

	@Override
	public void _sizeChanged(int width, int height) {
	}

	@Override
	public void _dispose() {
		if (imgLogo != null) {

			for (int i = 0; i < imgLogo.length; i++) {
				// Frees slots 0..length-1, the same indices the constructor passed to imgPool.add.
				Res.imgPool.remove(i);

				imgLogo[i] = null;
			}
			imgLogo = null;
		}
		System.out.println("Logo._dispose();");
	}

	@Override
	public void _pause() {
	}

	@Override
	public void _resume() {
	}

	@Override
	public boolean _touchDown(int x, int y) {
		return false;
	}

	@Override
	public boolean _touchDragged(int x, int y) {
		return false;
	}

	@Override
	public boolean _touchUp(int x, int y) {
		return false;
	}

	@Override
	public boolean _keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean _keyUp(int keycode) {
		return false;
	}
}
