/*
 * End-to-end test of the cabinet's two actions. First it replays a cleared small puzzle for 300
 * gold. Then it challenges a super egg, which uses one of each small egg in its drawer and costs
 * no gold. board turns a LevelData string into the 0/1 grid that the test compares with the
 * started puzzle's rightData.
 */
package st;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

import com.belrinix.pub.Info;

import host.GameHost;
import st.data.LevelData;
import weldavex.Cabinet;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class ChallengeReplayTest {
	@Test
	public void replaysAChosenPuzzleAndChallengesASuperEgg() throws Exception {
		// A player past the tutorial, with 700 gold, who cleared Plus, Hat and Two (5x5 puzzles 0-2,
		// drawer 0) twice each and never played Cat, their super egg (10x10 puzzle 0).
		CabinetTest.record(700, new int[] { 2, 2, 2 }, -1);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		// The user taps start on the menu, then pulls the rocker: the cabinet opens.
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.touch(240, 745);
		assertTrue(host.until(() -> GSPlay.gm.iSelMap == 1 && Cabinet.xDoorOffset >= 480, 10000));

		// The user taps the Hat egg (drawer 0, second slot): the replay offer shows.
		host.touch(185, 220);
		// Info ID 15 is the replay offer.
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 15, 5000));
		host.play(1000);
		// The user accepts: 300 gold is paid and the Hat puzzle starts.
		host.touch(240, 512);
		assertTrue(host.until(() -> GameMain.mode == 1 && !Window.isShown(), 10000));
		// 700 minus the 300 fee.
		assertEquals(400, GameData.Gold);
		// levelSize 0 is the 5x5 size, and Hat is 5x5 puzzle 1, so its answer is LevelData5[1].
		assertEquals(0, GSPlay.gm.levelSize);
		assertArrayEquals(board(LevelData.LevelData5[1]), GSPlay.gm.weldavex.rightData);

		// The user presses Back and confirms leaving the puzzle: the cabinet shows again.
		host.key(KeyEvent.KEYCODE_BACK);
		// ID 1 is the box that confirms leaving the puzzle; its button at x 150 confirms.
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 1, 5000));
		host.play(1000);
		host.touch(150, 512);
		assertTrue(host.until(() -> GameMain.mode == 3 && !Window.isShown(), 10000));
		// Leaving a replayed puzzle returns to the cabinet, not to the egg machine.
		assertEquals(1, GSPlay.gm.iSelMap);

		// The user taps drawer 0's fight button: one of each small egg is used and Cat starts, free.
		host.touch(395, 256);
		assertTrue(host.until(() -> GameMain.mode == 1 && !Window.isShown(), 10000));
		assertEquals(1, GSPlay.gm.levelSize);
		assertArrayEquals(board(LevelData.LevelData10[0]), GSPlay.gm.weldavex.rightData);
		// Each of the three small counts drops from 2 to 1, and the gold stays at 400.
		assertEquals(1, GameData.levelNum5[0]);
		assertEquals(1, GameData.levelNum5[1]);
		assertEquals(1, GameData.levelNum5[2]);
		assertEquals(400, GameData.Gold);
		host.stop();
	}

	/** The solution of a square puzzle line: 1 where it has an X. */
	private static byte[][] board(String line) {
		// The side is the square root of the length: 25 characters give 5x5 and 100 give 10x10.
		int n = (int)Math.sqrt(line.length());
		byte[][] b = new byte[n][n];
		// The grid is filled row by row: character i goes to row i / n, column i % n, and any
		// character other than X becomes 0.
		for (int i = 0; i < line.length(); i++) b[i / n][i % n] = (byte)(line.charAt(i) == 'X' ? 1 : 0);
		return b;
	}
}
