package host;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.belrinix.weldavex.MainActivity;

import device.GLDevice;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: starts MainActivity as Android does, hands its renderer to the stand-in GL
 * device, and plays a user's finger on the activity's view. No game logic here.
 */
public class GameHost {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final GLDevice device;

	public GameHost() {
		ShadowLog.stream = System.out;
		// MediaPlayer takes the game's music once it knows the track's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		device = new GLDevice((GLSurfaceView.Renderer)activity.getGraphics());
	}

	/** Lets the device draw frames (and the main thread run its messages) until the condition holds. */
	public boolean until(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (device.error != null) throw new AssertionError("the GL thread died", device.error);
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			wait(20);
		}
		return condition.getAsBoolean();
	}

	/** Plays frames for the given time. */
	public void play(long millis) {
		until(() -> false, millis);
	}

	/** A tap at a point of the 480x800 screen. */
	public void touch(int x, int y) {
		drag(x, y, x, y);
	}

	/** A finger put down at one point, moved to another in steps, and lifted there. */
	public void drag(int x0, int y0, int x1, int y1) {
		long down = SystemClock.uptimeMillis();
		send(down, MotionEvent.ACTION_DOWN, x0, y0);
		int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10;
		for (int i = 1; i <= steps; i++) {
			send(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
		}
		send(down, MotionEvent.ACTION_UP, x1, y1);
	}

	private void send(long down, int action, int x, int y) {
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		play(120);
	}

	/** A key of the phone (e.g. KeyEvent.KEYCODE_BACK), pressed and released. */
	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		play(120);
	}

	/**
	 * Writes a saved record, as an earlier run would have left it, before the game starts: pairs of an
	 * st.RMS key (offset << 4 | length) and a value, stored little-endian as RMS stores them.
	 */
	public static void saved(int... keyValues) {
		byte[] rms = new byte[3371];
		for (int i = 0; i < keyValues.length; i += 2) {
			for (int b = 0, v = keyValues[i + 1]; b < (keyValues[i] & 15); b++, v >>= 8) {
				rms[(keyValues[i] >> 4) + b] = (byte)v;
			}
		}
		StringBuilder v = new StringBuilder();
		for (byte b : rms) v.append(v.length() == 0 ? "" : ",").append(b);
		RuntimeEnvironment.getApplication().getSharedPreferences("weldavex_v2", 0).edit().putString("v", v.toString()).commit();
	}

	public void stop() throws InterruptedException {
		controller.pause().stop().destroy();
		device.stop();
	}

	private static void wait(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
