/*
 * Starts from no save, so both the login gift and the tutorial run. The test follows the tutorial
 * through Tutorial.TuTo_ID, waiting for each step before the tap that ends it. The drags use the
 * cell layout of the other tests, 51 px cells from 210, 301. After the win, pause makes the game
 * write its record, which is read back to check the clear, time, score and gold.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;
import weldavex.Tutorial;

/**
 * A fresh game: menu start plays the intro and opens the map, the tutorial starts the 5x5 puzzle #0
 * (a plus: row 2 and column 2), the player fills it by dragging as the tutorial asks, the end screen
 * shows, and the clear is recorded and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialSolveTest {
	@Test
	public void menuStartTutorialPuzzleSolvedByDragging() throws Exception {
		GameHost host = new GameHost();
		// the first run of the day shows the login gift: the user claims it and closes the notice
		assertTrue(host.until(() -> GSPlay.mode == 10, 60000));
		host.play(1000);
		// This is the gift's claim button on screen mode 10, which shows because no login date for
		// today is saved.
		host.touch(240, 635);
		assertTrue(host.until(() -> GSPlay.mode == 1 && Info.isShown(), 10000));
		host.play(1000);
		host.touch(240, 512);
		assertTrue(host.until(() -> !Info.isShown(), 10000));
		host.play(500);

		// the user taps start: the intro plays, then the map shows and the tutorial points at the egg
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3, 40000));
		assertTrue(host.until(() -> Tutorial.TuTo_ID == 2, 20000));
		// Gold is read only once the map is up, so the claimed gift is not part of the +10 checked
		// later, and any fee for the egg would show there.
		int gold = GameData.Gold;

		// the user taps the egg: a 5x5 puzzle starts and the tutorial talks (steps 3 and 4)
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1, 20000));
		assertEquals(5, GSPlay.gm.weldavex.getRow());
		assertTrue(host.until(() -> Tutorial.TuTo_ID == 3, 20000));
		// the user taps the talk through to step 5 (fill row 2) and taps its hint away
		host.touch(240, 200);
		// Each tap at 240, 200 moves the talk on one step, and the waits keep a tap from skipping
		// a step.
		assertTrue(host.until(() -> Tutorial.TuTo_ID == 4, 5000));
		host.touch(240, 200);
		assertTrue(host.until(() -> Tutorial.TuTo_ID == 5, 5000));
		host.touch(240, 200);

		// the user drags along row 2 (cells 51 px from 210,301): step 6 (fill column 2) follows
		host.drag(235, 428, 439, 428);
		// The drag spans row 2: y 428 is 326 + 2 * 51, and x 235 to 439 covers columns 0 to 4.
		assertTrue(host.until(() -> Tutorial.TuTo_ID == 6, 5000));
		assertTrue(GameData.tutorial[5]);

		// the user taps the hint away and drags down column 2: the puzzle is solved, the end screen shows
		host.touch(240, 200);
		host.drag(337, 326, 337, 530);
		// The column drag runs down x 337, column 2, over y 326 to 530, rows 0 to 4.
		assertTrue(host.until(() -> GameMain.mode == 2, 10000));
		assertTrue(GameData.tutorial[6]);
		// TuTo_ID of -1 means no tutorial step is running.
		assertEquals(-1, Tutorial.TuTo_ID);

		// the coins fly to the counter: the 10 gold bonus is credited (the tutorial egg cost nothing)
		assertTrue(host.until(() -> GameData.Gold == gold + 10, 15000));

		// the clear is recorded: first clear of puzzle #0, a time record, 10 points a star (5x5: 3 stars up to 5, 2 up to 10)
		assertEquals(1, GameData.levelNum5[0]);
		int time = GameData.timeRec5[0];
		assertTrue(time > 0);
		// A time of 7 gives 2 stars, so the score is 20.
		assertEquals(10 * (time <= 5 ? 3 : time <= 10 ? 2 : 1), GameData.score);

		// the user leaves the app: the saved record holds the clear, its time, score and gold
		host.controller.pause();
		// KEY_levelNum5 itself is the slot of puzzle 0, at offset 0.
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_levelNum5) == 1, 5000));
		assertEquals(time, GameHost.record(RMS.KEY_timeRec5));
		assertEquals(GameData.score, GameHost.record(RMS.KEY_score));
		assertEquals(gold + 10, GameHost.record(RMS.KEY_gold));
		host.controller.resume();
		host.stop();
	}
}
