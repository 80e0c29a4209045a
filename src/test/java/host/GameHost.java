/*
 * Drives the real MainActivity under Robolectric for end-to-end tests. The constructor sets up the
 * activity and hands its graphics renderer to a GLDevice, which draws the frames. The static saved
 * and savedAfterTutorial write the SharedPreferences record, so they must run before a GameHost is
 * built, and record reads fields back with the same layout. until polls the main looper and a
 * condition and fails at once if the GL thread has died. touch, drag and key inject input, and
 * each event is followed by 120 ms of play.
 */
package host;

import java.util.Calendar;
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
import st.RMS;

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
		// Game logs go to standard output, where a run can read them.
		ShadowLog.stream = System.out;
		// MediaPlayer takes the game's music once it knows the track's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The cast needs getGraphics to return an object that is also a GLSurfaceView.Renderer.
		device = new GLDevice((GLSurfaceView.Renderer)activity.getGraphics());
	}

	/**
	 * A saved record of a player past the tutorial, seen today, with some gold and the given more
	 * key-value pairs: the game saves tutorial flags 0..26 at the first sale, the end of the tutorial.
	 */
	public static void savedAfterTutorial(int gold, int... more) {
		Calendar today = Calendar.getInstance();
		// The 27 tutorial pairs fill slots 0..53, the three fixed pairs fill 54..59, and the
		// caller's pairs follow from 60.
		int[] record = new int[2 * 27 + 6 + more.length];
		for (int i = 0; i < 27; i++) {
			// A key packs offset << 4 | length, so flag i lies i bytes past KEY_tutorial's offset
			// with the same length; for example, i = 3 adds 48 to the key.
			record[2 * i] = RMS.KEY_tutorial + (i << 4);
			record[2 * i + 1] = 1;
		}
		record[54] = RMS.KEY_firstGame;
		record[55] = 1;
		record[56] = RMS.KEY_gold;
		record[57] = gold;
		record[58] = RMS.KEY_lastLoginDate;
		// Calendar's zero-based month times 100 plus the day, so the 15th of the third month gives
		// 2 * 100 + 15 = 215.
		record[59] = today.get(Calendar.MONTH) * 100 + today.get(Calendar.DATE);
		System.arraycopy(more, 0, record, 60, more.length);
		saved(record);
	}

	/** A field of the saved record "weldavex_v2", read as st.RMS reads it (little-endian). */
	public static int record(int key) {
		String[] v = RuntimeEnvironment.getApplication().getSharedPreferences("weldavex_v2", 0).getString("v", "").split(",");
		int value = 0;
		// The low four bits give the byte count and the rest give the offset. Bytes combine lowest
		// first, so a 2-byte field holding 52, 18 reads 18 * 256 + 52 = 4660.
		for (int b = 0; b < (key & 15); b++) value |= (Byte.parseByte(v[(key >> 4) + b]) & 0xFF) << (8 * b);
		return value;
	}

	/** Lets the device draw frames (and the main thread run its messages) until the condition holds. */
	public boolean until(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Checked on every round, so an exception on the GL thread fails the test at once
			// instead of letting it run to the time limit.
			if (device.error != null) throw new AssertionError("the GL thread died", device.error);
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return true;
			wait(20);
		}
		// One last check at the deadline, so a condition met during the final sleep still counts.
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
		// One move for every 10 pixels of the longer axis: a drag from y 650 to 250 sends 40
		// moves, while a tap or a drag under 10 pixels sends none.
		int steps = Math.max(Math.abs(x1 - x0), Math.abs(y1 - y0)) / 10;
		for (int i = 1; i <= steps; i++) {
			// Multiplying before dividing makes the last step land exactly on x1, y1.
			send(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
		}
		send(down, MotionEvent.ACTION_UP, x1, y1);
	}

	private void send(long down, int action, int x, int y) {
		// Every event of one gesture shares the down time; the event time is the current uptime.
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
		// Each event is followed by 120 ms of frames, so a drag with 40 moves takes about 42 * 120
		// ms, roughly five seconds.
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
		byte[] rms = new byte[RMS.DataLen];
		for (int i = 0; i < keyValues.length; i += 2) {
			// Writes the value lowest byte first, shifting it 8 bits per byte and dropping
			// whatever does not fit the length. A later pair for the same bytes overwrites an
			// earlier one.
			for (int b = 0, v = keyValues[i + 1]; b < (keyValues[i] & 15); b++, v >>= 8) {
				rms[(keyValues[i] >> 4) + b] = (byte)v;
			}
		}
		StringBuilder v = new StringBuilder();
		// Signed bytes joined by commas, such as -1,0,15, which record parses back with
		// Byte.parseByte.
		for (byte b : rms) v.append(v.length() == 0 ? "" : ",").append(b);
		RuntimeEnvironment.getApplication().getSharedPreferences("weldavex_v2", 0).edit().putString("v", v.toString()).commit();
	}

	public void stop() throws InterruptedException {
		// Takes the activity through the rest of its lifecycle before the GL device is stopped.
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
