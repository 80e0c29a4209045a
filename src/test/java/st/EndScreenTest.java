package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

/**
 * A player past the tutorial starts a 5x5 egg, fills its runs by dragging, and leaves the end screen
 * with a tap: early taps are ignored, a later one goes back to the map.
 */
@RunWith(RobolectricTestRunner.class)
public class EndScreenTest {
	@Test
	public void endScreenTapReturnsToTheMap() throws Exception {
		GameHost.savedAfterTutorial(100);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);

		// the user taps start, then the 5x5 egg on the map: a puzzle starts
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.play(1000);
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1 && GSPlay.cntSwitchScreen == 0, 20000));
		host.play(2000);

		// the user drags along each run of the picture, row by row (cells 51 px from 210,301)
		byte[][] picture = GSPlay.gm.weldavex.rightData;
		for (int r = 0; r < 5; r++) {
			for (int c = 0; c < 5; c++) {
				if (picture[r][c] != 1 || c > 0 && picture[r][c - 1] == 1) continue;
				int end = c;
				while (end < 4 && picture[r][end + 1] == 1) end++;
				host.drag(235 + 51 * c, 326 + 51 * r, 235 + 51 * end, 326 + 51 * r);
				host.play(400);
			}
		}
		assertTrue(host.until(() -> GameMain.mode == 2, 10000));

		// a tap at once is ignored: the end screen stays
		host.touch(240, 400);
		host.play(1000);
		assertEquals(2, GameMain.mode);

		// once the results have played, a tap goes back to the map
		assertTrue(host.until(() -> GSPlay.gm.endBack(), 10000));
		host.touch(240, 400);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3, 10000));
		host.stop();
	}
}
