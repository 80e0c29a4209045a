/*
 * Unlocks the 10x10 and 15x15 eggs with gold from a save of 2000. Each unlock goes through the egg
 * machine's lock box (Info ID 7 or 8) and its confirmation (ID 10). Gold is compared with the
 * amount read before the first unlock, so the last check expects both prices taken.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class UnlockSizeTest {
	@Test
	public void unlocksTheTenAndFifteenEggsWithGold() throws Exception {
		// a player past the tutorial who has also seen the 15x15 board's keypad hint (flag 27)
		GameHost.savedAfterTutorial(2000, RMS.KEY_tutorial + (27 << 4), 1);
		// Flag 27 is seeded at KEY_tutorial + 432 (27 << 4), so that hint does not come up over
		// the 15x15 board.
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);
		// the user presses start on the menu and reaches the egg machine
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.play(500);
		assertFalse(GameData.levelUnlock[1]);

		// the user turns to the 10x10 egg and presses start: it is locked, the unlock box opens
		host.touch(352, 545);
		// The tap at 352, 545 turns the machine one egg; the pause lets the turn finish before
		// start is tapped.
		host.play(2000);
		host.touch(240, 560);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 7, 5000));
		host.play(500);

		// the user takes the gold unlock: a box asks to confirm, nothing is paid yet
		int gold = GameData.Gold;
		host.touch(240, 512);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 10, 5000));
		assertEquals(gold, GameData.Gold);
		host.play(500);

		// the user closes the confirmation with its X: that too takes the 500 gold and opens the 10x10 egg
		host.touch(411, 259);
		// Closing with the X still pays: the 500 go whichever way the confirmation is closed.
		assertTrue(host.until(() -> GameData.Gold == gold - 500, 5000));
		assertTrue(host.until(() -> GameData.levelUnlock[1], 10000));
		host.play(1000);

		// the user turns to the 15x15 egg, takes its gold unlock and confirms: 1000 gold go, and it opens
		host.touch(352, 545);
		host.play(2000);
		host.touch(240, 560);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 8, 5000));
		host.play(500);
		host.touch(240, 512);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 10, 5000));
		host.play(500);
		host.touch(240, 512);
		// 1500 is the 500 and the 1000 together, counted from the gold before the first unlock.
		assertTrue(host.until(() -> GameData.Gold == gold - 1500, 5000));
		assertTrue(host.until(() -> GameData.levelUnlock[2], 10000));
		host.stop();
	}
}
