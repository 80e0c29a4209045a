/*
 * Runs the game by hand from the command line. It builds a GameHost and plays for the -Dplay time.
 * Then, for each space-separated x,y,ms entry, it taps that point and plays that long, printing
 * each change of GSPlay.mode or GameMain.mode.
 */
package host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import st.GSPlay;
import st.GameMain;

/**
 * The start command (see README): runs MainActivity under Robolectric, plays frames and prints what the
 * game logs, and the screen modes as they change. -Dplay=ms plays that long after the start; -Dtouches
 * ="x,y,ms x,y,ms" then taps each screen point and plays the given ms after it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * -1 is the starting value, so the first poll prints the starting modes unless both already
	 * equal -1.
	 */
	private int mode = -1, subMode = -1;

	@Test
	public void run() throws Exception {
		GameHost host = new GameHost();
		watch(host, Long.getLong("play", 20000));
		for (String touch : System.getProperty("touches", "").trim().split("\\s+")) {
			// An empty touches property splits into one empty string, which is skipped here.
			if (touch.isEmpty()) continue;
			String[] t = touch.split(",");
			System.out.println("[host] touch " + t[0] + "," + t[1]);
			host.touch(Integer.parseInt(t[0]), Integer.parseInt(t[1]));
			watch(host, Long.parseLong(t[2]));
		}
		host.stop();
	}

	private void watch(GameHost host, long millis) {
		host.until(() -> {
			if (GSPlay.mode != mode || GameMain.mode != subMode) {
				mode = GSPlay.mode;
				subMode = GameMain.mode;
				System.out.println("[host] GSPlay.mode " + mode + ", GameMain.mode " + subMode);
			}
			// The condition is never met, so until plays the full time and the check only prints
			// changes.
			return false;
		}, millis);
	}
}
