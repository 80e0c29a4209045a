/*
 * Plays one 5x5 puzzle in the running game and checks what each action costs in gold: the entry
 * fee, a wrong fill, a right fill, a D-pad fill and the pen. The cells are picked from the live
 * board's answer grid (rightData) and cell states (dataCell), so the test works for whichever
 * puzzle the egg gives. Gold is read before each action and compared after it, so the steps must
 * run in this order.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;
import weldavex.GameData;
import weldavex.Weldavex;

@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest {
	@Test
	public void playsAnEggWithItsCosts() throws Exception {
		GameHost.savedAfterTutorial(2000);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);
		// the user presses start on the menu and reaches the egg machine
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.play(500);

		// the user starts the 5x5 egg: a puzzle starts and the entry fee of 1 is taken
		int gold = GameData.Gold;
		// This is the egg machine's start button; gold was read before the tap, so the fee shows
		// as a difference of 1.
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1 && GSPlay.cntSwitchScreen == 0, 20000));
		assertEquals(gold - 1, GameData.Gold);
		Weldavex board = GSPlay.gm.weldavex;
		assertEquals(5, board.getRow());
		host.play(2000);

		// the cells the user will fill: a filled cell of the picture whose diagonal neighbour is
		// still open (for the cursor), and an empty cell of the picture elsewhere
		int[] right = null, diagonal = null, wrong = null;
		// Takes the first picture cell still open whose diagonal neighbour, wrapping at the edge,
		// is also open. For (4, 4) the diagonal is (0, 0), and the loop stops once right is set.
		for (int i = 0; i < 25 && right == null; i++) {
			int r = i / 5, c = i % 5;
			if (open(board, r, c) == 1 && open(board, (r + 1) % 5, (c + 1) % 5) >= 0) {
				right = new int[] {r, c};
				diagonal = new int[] {(r + 1) % 5, (c + 1) % 5};
			}
		}
		assertNotNull(right);
		for (int i = 0; i < 25 && wrong == null; i++) {
			// The wrong cell must not be the diagonal cell, or crossing it here would leave
			// nothing for the D-pad to fill.
			if (open(board, i / 5, i % 5) == 0 && i != diagonal[0] * 5 + diagonal[1]) wrong = new int[] {i / 5, i % 5};
		}
		assertNotNull(wrong);

		// the user fills a cell that is empty in the picture: it is crossed, and 5 gold go once the "-5" fades
		int before = GameData.Gold;
		tapCell(host, wrong);
		assertEquals(Weldavex.STATUS_0, board.dataCell[wrong[0]][wrong[1]].status);
		// The charge waits for the fading -5, so it is polled instead of read at once.
		assertTrue(host.until(() -> GameData.Gold == before - 5, 5000));

		// the user fills a cell of the picture: it is filled, for free
		tapCell(host, right);
		assertEquals(Weldavex.STATUS_X, board.dataCell[right[0]][right[1]].status);
		host.play(1000);
		assertEquals(before - 5, GameData.Gold);

		// the user switches to the D-pad, moves the cursor right and down, and fills that cell
		host.touch(240, 624);
		host.play(2000);
		// Each D-pad tap moves one step from the cursor's place on right. From column 4, reaching
		// the diagonal column in one step needs the cursor to wrap to 0.
		host.touch(130, 720);
		assertEquals(diagonal[1], board.Sel_Col);
		host.touch(80, 770);
		assertEquals(diagonal[0], board.Sel_Row);
		host.touch(410, 710);
		host.play(300);
		// The diagonal cell may be filled or empty in the picture. The check expects its new
		// status to equal the answer, 1 for filled or 0 for crossed, just as doneLines reads 1 as
		// filled.
		assertEquals(board.rightData[diagonal[0]][diagonal[1]], board.dataCell[diagonal[0]][diagonal[1]].status);
		host.play(1000);

		// the user takes the pen: 10 gold, and a whole row and column of the picture get filled
		int penGold = GameData.Gold;
		// Lines are counted before the pen, so the wait below sees the lines the pen adds.
		int rows = doneLines(board, true), cols = doneLines(board, false);
		host.touch(140, 231);
		assertEquals(penGold - 10, GameData.Gold);
		// Both counts must grow: the pen completes at least one more row and one more column.
		assertTrue(host.until(() -> doneLines(board, true) > rows && doneLines(board, false) > cols, 10000));
		host.stop();
	}

	/** The answer of a cell still open on the board (1 filled, 0 empty), or -1 if it is decided. */
	private static int open(Weldavex board, int r, int c) {
		// open returns the answer itself, so callers test == 1 for a picture cell and >= 0 for any
		// cell still undecided.
		return board.dataCell[r][c].status == Weldavex.STATUS_U ? board.rightData[r][c] : -1;
	}

	/** Rows (or columns) whose filled cells of the picture are all filled on the board. */
	private static int doneLines(Weldavex board, boolean rows) {
		int n = 0;
		for (int i = 0; i < 5; i++) {
			boolean done = true;
			for (int j = 0; j < 5; j++) {
				int r = rows ? i : j, c = rows ? j : i;
				// A line with no picture cells never clears done, so it always counts; on an
				// untouched board n is the number of such lines.
				if (board.rightData[r][c] == 1 && board.dataCell[r][c].status != 1) done = false;
			}
			if (done) n++;
		}
		return n;
	}

	/** Taps a cell of the 5x5 board (51 px cells from 210, 301). */
	private static void tapCell(GameHost host, int[] cell) {
		// The 25 px offset puts the tap at a cell's centre: cell (1, 2) is tapped at 337, 377.
		host.touch(235 + 51 * cell[1], 326 + 51 * cell[0]);
		host.play(200);
	}
}
