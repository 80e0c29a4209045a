/*
 * Unlocks the larger eggs through the save, then drives the puzzle with the board's own answer,
 * rightData, to choose which cells to drag over. x and y turn a cell into a screen point from
 * BaseX, BaseY and CELL_WH.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;
import weldavex.Tutorial;
import weldavex.Weldavex;

/**
 * A player past the tutorial starts a 15x15 egg, fills its runs by dragging and finishes it with a drag
 * along a whole row whose first cell completes the picture, so the end screen comes before the drag is
 * done. On the end screen early taps are ignored, a later one goes back to the map, and the next egg
 * starts and plays.
 */
@RunWith(RobolectricTestRunner.class)
public class EndScreenTest {
	@Test
	public void endScreenTapReturnsToTheMap() throws Exception {
		// the 10x10 and 15x15 eggs are unlocked
		GameHost.savedAfterTutorial(500, RMS.KEY_levelUnlock + (1 << 4), 1, RMS.KEY_levelUnlock + (2 << 4), 1);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);

		// the user taps start, turns to the 15x15 egg and taps it: a puzzle starts, with a hint a tap
		// closes for good (saved)
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.play(1000);
		// Two taps at 352, 545 turn the machine two eggs along, with 2 s of frames after each.
		for (int i = 0; i < 2; i++) {
			host.touch(352, 545);
			host.play(2000);
		}
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1 && Tutorial.TuTo_ID == 27, 20000));
		host.touch(240, 180);
		assertTrue(host.until(() -> Tutorial.TuTo_ID < 0, 5000));
		// Closing the hint saves its flag as 1 at tutorial byte 27, the same ID as TuTo_ID.
		assertEquals(1, GameHost.record(RMS.KEY_tutorial + (27 << 4)));

		// the user drags along each run of the picture, row by row, but the first cell of a row that
		// starts filled
		Weldavex board = GSPlay.gm.weldavex;
		assertEquals(15, board.getRow());
		int last = 0;
		while (board.rightData[last][0] != 1) last++;
		for (int r = 0; r < 15; r++) {
			for (int c = 0; c < 15; c++) {
				// Only the start of each run is handled: a filled cell whose left neighbour is
				// also filled belongs to a run that was already dragged.
				if (board.rightData[r][c] != 1 || c > 0 && board.rightData[r][c - 1] == 1) continue;
				int end = c;
				while (end < 14 && board.rightData[r][end + 1] == 1) end++;
				// For the held-back row the drag starts at column 1; if that run is only the one
				// cell, start passes end and the run is skipped.
				int start = r == last && c == 0 ? 1 : c;
				if (start > end) continue;
				host.drag(x(board, start), y(board, r), x(board, end), y(board, r));
				int row = r, col = end;
				// Waits on the run's last cell, so the next drag begins only after this one has
				// been taken.
				assertTrue(host.until(() -> board.dataCell[row][col].status == Weldavex.STATUS_X, 5000));
			}
		}
		// With one cell still empty, the puzzle is still running.
		assertEquals(1, GameMain.mode);

		// the user drags along that whole row: its first cell completes the picture
		host.drag(x(board, 0), y(board, last), x(board, 14), y(board, last));
		assertTrue(host.until(() -> GameMain.mode == 2, 10000));

		// a tap at once is ignored: the end screen stays
		host.touch(240, 400);
		host.play(1000);
		assertEquals(2, GameMain.mode);

		// once the results have played, a tap goes back to the map (to the cabinet for a super egg,
		// where the user pulls the rocker back to the egg machine)
		assertTrue(host.until(() -> GSPlay.gm.endBack(), 10000));
		host.touch(240, 400);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 10000));
		host.play(1000);
		if (GSPlay.gm.iSelMap == 1) {
			host.touch(240, 745);
			assertTrue(host.until(() -> GSPlay.gm.iSelMap == 0, 10000));
			host.play(2000);
		}

		// the next egg starts, and a cell of its picture that the user taps is filled
		host.touch(240, 560);
		// cntSwitchScreen at 0 shows that the screen switch has finished before the board is read.
		assertTrue(host.until(() -> GameMain.mode == 1 && GSPlay.cntSwitchScreen == 0, 20000));
		host.play(2000);
		Weldavex next = GSPlay.gm.weldavex;
		int cell = 0;
		while (next.rightData[cell / next.getCol()][cell % next.getCol()] != 1) cell++;
		int r = cell / next.getCol(), c = cell % next.getCol();
		host.touch(x(next, c), y(next, r));
		assertTrue(host.until(() -> next.dataCell[r][c].status == Weldavex.STATUS_X, 5000));
		host.stop();
	}

	/** The middle of a column's cells on the screen. */
	private static int x(Weldavex board, int col) {
		// Columns start at BaseX, each CELL_WH wide, and half a cell is added to reach the middle:
		// with BaseX 30 and CELL_WH 28, column 2 is at 30 + 56 + 14 = 100.
		return board.BaseX + board.CELL_WH * col + board.CELL_WH / 2;
	}

	/** The middle of a row's cells on the screen. */
	private static int y(Weldavex board, int row) {
		// The same for rows, counted from BaseY.
		return board.BaseY + board.CELL_WH * row + board.CELL_WH / 2;
	}
}
