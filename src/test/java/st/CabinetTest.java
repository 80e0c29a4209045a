/*
 * End-to-end test of the cabinet. A saved player with three cleared small puzzles and one super
 * egg reaches the egg machine, opens the cabinet with the rocker, scrolls it by dragging, sells
 * the egg and goes back. record builds that save for this test and for the others that share it,
 * through GameHost.savedAfterTutorial.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;
import weldavex.Cabinet;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class CabinetTest {
	@Test
	public void switchesToTheCabinetScrollsItAndSellsASuperEgg() throws Exception {
		// A player past the tutorial, with 500 gold, who cleared Plus, Hat and Two (5x5 puzzles 0-2)
		// twice each and holds one Cat super egg (10x10 puzzle 0): drawer 0 of the cabinet.
		record(500, new int[] { 2, 2, 2 }, 1);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		// The user taps start on the menu: the egg machine shows.
		host.touch(240, 535);
		// Both modes at 3 with no Window shown marks a settled egg machine; iSelMap 0 is the
		// machine and 1 is the cabinet.
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		assertEquals(0, GSPlay.gm.iSelMap);

		// The user pulls the rocker: the cabinet slides in and its doors open.
		host.touch(240, 745);
		// The doors count as open once xDoorOffset reaches 480, the screen width.
		assertTrue(host.until(() -> GSPlay.gm.iSelMap == 1 && Cabinet.xDoorOffset >= 480, 10000));

		// The user drags the cabinet up (between the egg columns): it scrolls down, then drags it back.
		Cabinet cabinet = GSPlay.gm.cabinet;
		host.drag(240, 650, 240, 250);
		// The drag covers 400 pixels, but only more than 100 pixels of scroll is required.
		assertTrue(host.until(() -> cabinet.scrollwin.getScrollY() > 100, 5000));
		host.drag(240, 200, 240, 680);
		// Dragging down past the top has to stop the list at exactly 0.
		assertTrue(host.until(() -> cabinet.scrollwin.getScrollY() == 0, 5000));

		// The user taps drawer 0's sell button: the coins fly and 100 gold is added, one Cat is gone.
		host.touch(395, 256);
		assertTrue(host.until(() -> GameData.Gold == 600, 10000));
		assertEquals(0, GameData.levelNum10[0]);

		// The user pulls the rocker again: back to the egg machine.
		host.touch(240, 745);
		assertTrue(host.until(() -> GSPlay.gm.iSelMap == 0, 10000));
		host.stop();
	}

	/**
	 * A saved record past the tutorial, with today's login gift already claimed and the timed gift
	 * ready: the given gold, counts for 5x5 puzzles 0.. and for 10x10 puzzle 0 (-1: never cleared),
	 * every other puzzle never cleared.
	 */
	static void record(int gold, int[] small, int cat) {
		Calendar now = Calendar.getInstance();
		List<Integer> r = new ArrayList<>(List.of(
				RMS.KEY_lastGiftTime, now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 - 20 * 60));
		int[][] levels = { { RMS.KEY_levelNum5, RMS.REP_levelNum5 }, { RMS.KEY_levelNum10, RMS.REP_levelNum10 },
				{ RMS.KEY_levelNum15, RMS.REP_levelNum15 }, { RMS.KEY_levelNum20, RMS.REP_levelNum20 } };
		for (int[] l : levels)
			for (int i = 0; i < l[1]; i++) r.addAll(List.of(l[0] + (i * 2 << 4), -1));
		for (int i = 0; i < small.length; i++)
			r.addAll(List.of(RMS.KEY_levelNum5 + (i * 2 << 4), small[i], RMS.KEY_timeRec5 + (i * 4 << 4), 8));
		// Cat is 10x10 puzzle 0, so its keys need no offset, and a never-cleared Cat gets a time
		// record of 0.
		r.addAll(List.of(RMS.KEY_levelNum10, cat, RMS.KEY_timeRec10, cat < 0 ? 0 : 40));
		GameHost.savedAfterTutorial(gold, r.stream().mapToInt(Integer::intValue).toArray());
	}
}
