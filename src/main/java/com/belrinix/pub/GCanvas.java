/*
 * Runs the libGDX application and hands its lifecycle, input, share and in-app purchase callbacks
 * to one GSPlay game. create() builds the shared Graphics, camera, input multiplexer, stage and
 * game once, keeping them across later creates. render() updates the camera and fires the game's
 * timer tick after 50 ms have gathered. It then changes mode, paints between Key.beginFrame and
 * Key.endFrame, and sleeps to pace frames. Screen size, zoom and offset are static and measured
 * against a 480x800 layout.
 */
package com.belrinix.pub;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belrinix.iap.YQIAP;
import com.belrinix.iap.YQIAPListener;
import com.belrinix.share.YQShare;
import com.belrinix.share.YQShareListener;

import weldavex.GameData;

import st.GSPlay;
import st.Graphics;

public class GCanvas implements 
	ApplicationListener
	,YQIAPListener
	,YQShareListener
	,InputProcessor {
	private static final String TAG = "GCanvas";
	
	/**
	 * The one Graphics shared by the canvas, stage batch, Functions and sprite helpers, created on
	 * the first create().
	 */
	public static Graphics g = null;

	public static int cw = 480;
	public static int ch = 800;
	
	/**
	 * Ratio of the real screen to the 480x800 layout; a 720-wide screen gives zoomW 1.5.
	 */
	public static float zoomW = 1f;
	public static float zoomH = 1f;
	
	public static Stage stage = null;
	

	
    public static OrthographicCamera camera;
    private static float screenZoomer = 1.0f;
    private static int screenOffsetX = 0;
    private static int screenOffsetY = 0;
    private static InputMultiplexer inputMultiplexer = null;
	private static boolean bPause = false;
	/**
	 * 16,666,666 ns is one frame at 60 per second.
	 */
	private static long animationInterval = 16666666L;
	private static final long NANOSECONDSPERMILLISECOND = 1000000L;
	private static final long NANOSECONDSPERSECOND = 1000000000L;
	
	/**
	 * Time of the previous render in nanoseconds. Starting at 0 makes the first interval huge, so
	 * the first frame never sleeps.
	 */
	private long last = 0;
	
	private FrameBuffer frameBuffer;
	private static Game game;
	private static float counter = 0;
	
	private void initFrameBuffer() {
	}
	
	public static YQShare share;
	public static YQIAP iap;
	
	/**
	 * share and iap are stored in static fields, so they are reachable without a GCanvas instance.
	 */
	public GCanvas(YQShare _share, YQIAP _iap) {
		share = _share;
		iap = _iap;
	}
	
	/**
	 * The callbacks below cast the game to GSPlay, so they need create() to have run first.
	 */
	@Override
	public void onShareError() {
		((GSPlay)game)._onShareError();
	}
	@Override
	public void onShareComplete() {
		((GSPlay)game)._onShareComplete();
	}
	@Override
	public void onShareCancel() {
		((GSPlay)game)._onShareCancel();
	}
	@Override
	public void onIAPSuccess(int index) {
		((GSPlay)GCanvas.game).onIAPSuccess(index);
	}
	@Override
	public void onIAPFailure(int index) {
		((GSPlay)GCanvas.game).onIAPFailure(index);
	}
	@Override
	public void onIAPCancel(int index) {
		((GSPlay)GCanvas.game).onIAPCancel(index);
	}
	@Override
	public void onConsumeFinished(int iapIndex) {
		((GSPlay)GCanvas.game).onConsumeFinished(iapIndex);
	}
	@Override
	public void onConfirmExit() {
		Gdx.app.exit();
	}
	@Override
	public void onCancelExit() {
	}
	
	
	@Override
	public void rewardCoinsFromOfferWall(int coins) {
		((GSPlay)GCanvas.game).rewardCoinsFromOfferWall(coins);
	}
	@Override
	public void rewardCoinsFromVideo(int coins) {
		((GSPlay)GCanvas.game).rewardCoinsFromVideo(coins);
	}
	
	public static void reCounter() {
		counter = 0;
	}
	
	/**
	 * The graphics take the new size before the game is told about it.
	 */
	private void updateScreenSize(int w, int h) {
		cw = w;
		ch = h;
		zoomW = w / 480f;
		zoomH = h / 800f;
		g.updateSize(w, h);
		game._sizeChanged(w, h);
	}
	
	/**
	 * camera.zoom takes effect on the next updateCamera, at the start of a render.
	 */
	public static void setScreenZoom(float zoom) {
		screenZoomer = zoom;
		camera.zoom = screenZoomer;
	}
	
	public static float getScreenZoom() {
		return screenZoomer;
	}
	
	public void setScreenOffset(int x, int y) {
		screenOffsetX = x;
		screenOffsetY = y;
		// The centre 240,400 moves against x and with y. An offset of 10,20 places the camera at
		// 230,420.
		camera.position.set(240 - x, 400 + y, 0f);
	}
	public static int getScreenOffsetX() {
		return screenOffsetX;
	}
	public static int getScreenOffsetY() {
		return screenOffsetY;
	}

	/**
	 * Processors run in the order added, so this canvas sees each event before the stage.
	 */
	public static void addInputProcessor(InputProcessor s) {
		inputMultiplexer.addProcessor(s);
	}
	
	public static void removeInputProcessor(InputProcessor s) {
		inputMultiplexer.removeProcessor(s);
	}

	
	@Override
	public void create() {
		Pixmap.setBlending(Pixmap.Blending.None);
		
		cw = Gdx.graphics.getWidth();
		ch = Gdx.graphics.getHeight();
		
		// The statics below survive a second create(), so each one is built only once and keeps
		// its state.
		if(g == null) {
			g = new Graphics();
		}
		
		if (camera == null) {
			camera = new OrthographicCamera(480f, 800f);
			camera.position.set(240f, 400f, 0);
		}
		
		if (inputMultiplexer == null) {
			inputMultiplexer = new InputMultiplexer();
			addInputProcessor(this);
		}
		// A kept multiplexer must still be handed to this run's input.
		Gdx.input.setInputProcessor(inputMultiplexer);
		
		initFrameBuffer();

		if (stage == null) {
			// The stage draws with the shared graphics batch in the same 480x800 units as the
			// camera.
			stage = new Stage(480f, 800f, false, g.batch);
			
			addInputProcessor(stage);
		}
		
		// Key.init runs once, after the game is initialised.
		if (game == null) {
			game = new GSPlay();
			game._init();
			Key.init();
		}
	}
	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		game._dispose();
	}
	@Override
	public void pause() {
		Gdx.app.log(TAG, "pause");
		// Game data is saved before the game pauses, and render skips all work until resume.
		GameData.saveGameData();
		bPause = true;
		game._pause();
	}

	
	
	private void updateCamera() {
		camera.update();
		// Applied only when a GL 1.x context exists; the batch projection is set either way.
		if(Gdx.gl10 != null) {
			camera.apply(Gdx.gl10);
		}
		
        g.batch.setProjectionMatrix(camera.combined);
	}
	
	@Override
	public void render() {
		if(bPause) {
			return;
		}
		long now = System.nanoTime();
		long interval = now - last;
		
		updateCamera();
		
        // game timer ticks every 50 ms
        counter += Gdx.graphics.getDeltaTime() * 1000;
        // counter resets to 0 instead of subtracting 50. With 20 ms frames it ticks on the third
        // frame and drops the extra 10 ms.
        if(counter >= 50) {
        	counter = 0;
        	game._timerTicker();
        }
        
        // The mode change runs before painting, so a new mode paints in the same frame.
        game._changeMode();
        
        Key.beginFrame();

		game._paint(g);

		Key.endFrame();

		// Sleeps twice the time left until a full frame. An interval of 10 ms leaves about 6.7 ms,
		// which gives a sleep of 13 ms.
		if (interval < animationInterval) {
			try {
			    Thread.sleep((animationInterval - interval) * 2 / NANOSECONDSPERMILLISECOND);
			} catch (Exception e) {
			}
		}
		// The time taken before the sleep is kept, so the sleep is not counted in the next
		// interval.
		last = now;
	}
	@Override
	public void resize(int width, int height) {
		cw = width;
		ch = height;
		Gdx.gl.glViewport(0, 0, width, height);
		updateScreenSize(width, height);
	}
	@Override
	public void resume() {
		// The game resumes before bPause clears, so the next render already sees the game resumed.
		game._resume();
		bPause = false;
	}
	
	
	
	@Override
	public boolean keyDown(int keycode) {
		// true marks the key as handled; the multiplexer then stops, so the stage never sees the
		// keys below.
		// dpad up/down and volume keys are consumed without reaching the game
		switch (keycode) {
		case Input.Keys.DPAD_UP:
		case Input.Keys.DPAD_DOWN:
		case Input.Keys.VOLUME_UP:
		case Input.Keys.VOLUME_DOWN:
			return true;
		}
		return game._keyDown(keycode);
	}
	@Override
	public boolean keyUp(int keycode) {
		return game._keyUp(keycode);
	}
	/**
	 * pointer and button are dropped, so every finger and button reaches the game the same way.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return game._touchDown(x, y);
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return game._touchDragged(x, y);
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return game._touchUp(x, y);
	}
	/**
	 * These return false, so the multiplexer passes these events on to the stage.
	 */
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
