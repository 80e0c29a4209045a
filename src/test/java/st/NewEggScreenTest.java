/*
 * Builds a save record from key and value pairs, boots the game in a GameHost, and then plays it
 * as a user would. Each touch or drag is followed by host.until, which polls static game state
 * (GSPlay.mode, GameMain.mode, Info, GameData) until a condition holds or its limit runs out. Each
 * wait must pass before the next touch, or the touch could land on a box or a screen change that
 * is still up. The puzzle is solved from the answer grid of the live board, not from a fixed
 * picture.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.Cabinet;
import weldavex.GameData;

/**
 * A win that completes a drawer's three small eggs and brings the stars to 40: the new-egg screen
 * leads to that drawer of the cabinet, and back on the egg machine the 10x10 egg unlocks by stars.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEggScreenTest {
	@Test
	public void completingADrawerShowsTheNewEggAndTheStarsUnlockTheTenEgg() throws Exception {
		// A player with 500 gold who cleared 5x5 puzzles 0-13 but Tree (5) in 3 stars each (39 stars):
		// drawer 1 holds Heart, House and Tree (5x5 puzzles 3-5), every other puzzle never cleared.
		List<Integer> r = new ArrayList<>();
		// Each pair is a record key and the number of puzzles of that size. The loop writes -1 for
		// every puzzle, with puzzle i at key + (2i << 4), so puzzle 3 sits at key + 96.
		int[][] levels = { { RMS.KEY_levelNum5, RMS.REP_levelNum5 }, { RMS.KEY_levelNum10, RMS.REP_levelNum10 },
				{ RMS.KEY_levelNum15, RMS.REP_levelNum15 }, { RMS.KEY_levelNum20, RMS.REP_levelNum20 } };
		for (int[] l : levels)
			for (int i = 0; i < l[1]; i++) r.addAll(List.of(l[0] + (i * 2 << 4), -1));
		// The 13 cleared puzzles get a second pair for the same key, now 1, and a time of 3 at key
		// + (4i << 4). The setup relies on savedAfterTutorial letting the later pair win.
		for (int i = 0; i < 14; i++)
			if (i != 5) r.addAll(List.of(RMS.KEY_levelNum5 + (i * 2 << 4), 1, RMS.KEY_timeRec5 + (i * 4 << 4), 3));
		GameHost.savedAfterTutorial(500, r.stream().mapToInt(Integer::intValue).toArray());
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		// The user taps start on the menu, then pulls the rocker: the cabinet opens.
		host.touch(240, 535);
		// The Window check keeps the rocker tap from landing on a box still open over the machine.
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.touch(240, 745);
		// Drawer 1 must be selected and the door offset must reach 480 before the drawer's slots
		// are tapped.
		assertTrue(host.until(() -> GSPlay.gm.iSelMap == 1 && Cabinet.xDoorOffset >= 480, 10000));

		// The user taps the Tree egg (drawer 1, third slot) and accepts the replay offer: Tree starts.
		host.touch(285, 356);
		// The pause lets the replay box (ID 15) finish appearing before its OK is tapped.
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 15, 5000));
		host.play(1000);
		host.touch(240, 512);
		assertTrue(host.until(() -> GameMain.mode == 1 && GSPlay.cntSwitchScreen == 0, 20000));
		host.play(2000);

		// The user drags along each run of the picture, row by row (cells 51 px from 210,301): a win.
		byte[][] picture = GSPlay.gm.weldavex.rightData;
		// picture is the answer grid of the board in play, 1 where the picture is filled, and it
		// is swept row by row.
		for (int row = 0; row < 5; row++) {
			for (int c = 0; c < 5; c++) {
				// A drag starts only at the first cell of a run of 1s; a cell whose left neighbour
				// is 1 was already covered.
				if (picture[row][c] != 1 || c > 0 && picture[row][c - 1] == 1) continue;
				int end = c;
				while (end < 4 && picture[row][end + 1] == 1) end++;
				// Cell centres are 25 px in from 210, 301, so a run over columns 1 to 3 of row 2
				// drags from 286, 428 to 388, 428.
				host.drag(235 + 51 * c, 326 + 51 * row, 235 + 51 * end, 326 + 51 * row);
				host.play(400);
			}
		}
		assertTrue(host.until(() -> GameMain.mode == 2 && GSPlay.gm.endBack(), 20000));
		// Tree is puzzle 5, and its first clear turns its -1 into 1.
		assertEquals(1, GameData.levelNum5[5]);

		// The user taps the end screen: the "super egg can be challenged" screen shows.
		host.touch(240, 400);
		assertTrue(host.until(() -> GameMain.mode == 4, 5000));
		host.play(2500);

		// The user taps its fight button: the cabinet shows, scrolled to drawer 1.
		host.touch(240, 480);
		assertTrue(host.until(() -> GameMain.mode == 3 && GSPlay.gm.iSelMap == 1 && !Window.isShown(), 10000));
		assertEquals(192, GSPlay.gm.cabinet.scrollwin.getScrollY(), 0);

		// The user pulls the rocker: on the egg machine the star unlock box opens.
		assertFalse(GameData.levelUnlock[1]);
		// The 10x10 egg is still locked before this tap, so the unlock that follows comes from the
		// stars alone.
		host.touch(240, 745);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 11, 10000));
		host.play(1000);

		// The user presses OK: the machine turns to the 10x10 egg and unlocks it.
		host.touch(240, 512);
		assertTrue(host.until(() -> GameData.levelUnlock[1], 15000));
		host.stop();
	}
}
