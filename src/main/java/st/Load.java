/*
 * Runs the loading screen for mode 4: the constructor puts a scaled cover actor and a word image
 * on the shared GCanvas.stage, and each _paint in mode 4 draws the background, that stage and a
 * row of dots. Entering mode 4 starts a worker thread that feeds gs._loading steps 0 to 9, 200 ms
 * apart, and then switches to mode 1. dispose empties the shared stage and frees the "load" bin.
 */
package st;

import com.badlogic.gdx.Gdx;
import com.belrinix.bin.Bin;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;

public class Load implements Game {

	private GSPlay gs;
	private Bin binLoad;
	private CoverActor coActor;
	/**
	 * Frame counter for the dot animation, kept in 0..59 by _paint.
	 */
	private int count;

	public Load(GSPlay gs) {
		this.gs = gs;

		init();
	}

	private void init() {
		binLoad = Bin.getBin("load");

		coActor = new CoverActor();
		coActor.setPosition(240, 370);
		coActor.setOrigin(200, 300);
		coActor.setScale(0.55f);
		coActor.forLoading = true;
		GCanvas.stage.addActor(coActor);

		Image word = binLoad.loadRawTemp(1);
		DCActor actor = word.actor;
		actor.setPosition(240, 400);
		actor.setAnchor(17);
		actor.setOrigin(word.getWidth() / 2, word.getHeight() / 2);
		GCanvas.stage.addActor(actor);

		Gdx.app.log("Load", "init()");
	}

	public void dispose() {
		// Clears every actor on the shared stage, not only the two added in init.
		GCanvas.stage.clear();

		binLoad.dispose();
		coActor = null;

		Gdx.app.log("Load", "dispose()");
	}

	@Override
	public void _init() {
	}

	@Override
	public void _paint(Graphics g) {
		if (GSPlay.mode == 4) {
			// Background
			g.setColor(0xffffff);
			g.fillRect(0, 0, 480, 800);
			g.drawImage(Res.binBg.loadRawTemp(0), 240.0F, 0.0F, 17);

			GCanvas.stage.act();
			GCanvas.stage.draw();

			// Loading dots, one more every 15 frames
			Image dot = binLoad.loadRawTemp(0);
			int dotX = 355;
			int dotY = 450;
			// count 0..14 gives no dot and 15..29 gives one, up to three dots; at count 45 they
			// sit at x 355, 380 and 405.
			int num = count / 15;
			for (int i = 0; i < num; i++) {
				g.drawImage(dot, i * 25 + dotX, dotY, 3);
			}

			count++;
			count %= 60;
		}
	}

	@Override
	public void _timerTicker() {
	}

	@Override
	public void _changeMode() {
		if (GSPlay.mode == 4) {
			LoadThread lt = new LoadThread();
			// Each entry into mode 4 starts a loader thread of its own.
			new Thread(lt).start();
		}
	}

	@Override
	public void _leaveMode() {
	}

	@Override
	public void _sizeChanged(int width, int height) {
	}

	@Override
	public void _dispose() {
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

	private class LoadThread implements Runnable {

		private int step;

		@Override
		public void run() {
			while (step < 10) {
				gs._loading(step);

				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					// An interrupt only cuts this pause short; the step still advances and loading
					// goes on.
					e.printStackTrace();
				}

				step++;
			}
			GSPlay.setMode(1);
		}
	}
}
