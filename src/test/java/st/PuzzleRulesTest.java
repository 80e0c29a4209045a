/*
 * Tests Weldavex, Data, LevelData and Tools directly under plain JUnit, with no Robolectric
 * runner. Weldavex is sized by initFromString from the length of its string, and its clues and
 * cells are checked only after init has run with that size. Text loaders are fed streams that
 * entry builds in the raw layout, so their handling of lengths, bytes and marks is checked without
 * files.
 */
package st;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import com.belrinix.pub.Tools;

import st.data.Data;
import st.data.LevelData;
import weldavex.Weldavex;

/**
 * The puzzle rules and the text data they are read from, without the running game: the classes
 * here touch no Gdx on these paths. Filling a cell plays a sound and starts a particle (Gdx), so
 * the fill itself is left to the game tests.
 */
public class PuzzleRulesTest {
	@Test
	public void cluesOfATwentySizeLine() {
		// a 300-char "20" line: row 0 has runs 2 and 3, column 0 has runs 1 and 5, the last cell is filled
		char[] line = new char[300];
		Arrays.fill(line, '.');
		// Cells are indexed r * 15 + c, so X at 0, 1 and 3 to 5 give row 0 runs of 2 and 3.
		for (int c : new int[] { 0, 1, 3, 4, 5 })
			line[c] = 'X';
		// Indices 75 to 135 in steps of 15 are column 0 of rows 5 to 9; together with cell 0,
		// column 0 reads 1 then 5.
		for (int r = 5; r <= 9; r++)
			line[r * 15] = 'X';
		// Index 299 is row 19, column 14, the last cell.
		line[299] = 'X';
		Weldavex w = new Weldavex();
		w.initFromString(new String(line));
		w.init(w.getRow(), w.getCol());

		// it is read as 20 rows of 15
		assertEquals(20, w.getRow());
		assertEquals(15, w.getCol());
		// row clues, left to right; a row with no X gets none
		assertArrayEquals(new byte[] { 2, 3 }, w.InfoRow[0]);
		// Row 7 holds only its column 0 cell, which is part of the run down column 0.
		assertArrayEquals(new byte[] { 1 }, w.InfoRow[7]);
		assertArrayEquals(new byte[] { 1 }, w.InfoRow[19]);
		// Row 1 covers indices 15 to 29, none of them set, so it has no clue array at all rather
		// than an empty one.
		assertNull(w.InfoRow[1]);
		// column clues, top to bottom; a column with no X gets none
		assertArrayEquals(new byte[] { 1, 5 }, w.InfoCol[0]);
		assertArrayEquals(new byte[] { 1 }, w.InfoCol[14]);
		// Column 2 takes indices 2, 17, 32 and onward, none of them set.
		assertNull(w.InfoCol[2]);
		// the empty row and column start crossed and passed, the others blank and open
		for (int c = 0; c < 15; c++)
			assertEquals(Weldavex.STATUS_0, w.dataCell[1][c].status);
		for (int r = 0; r < 20; r++)
			assertEquals(Weldavex.STATUS_0, w.dataCell[r][2].status);
		assertTrue(w.passRow[1] && w.passCol[2]);
		assertFalse(w.passRow[0] || w.passCol[0]);
		assertEquals(Weldavex.STATUS_U, w.dataCell[0][0].status);
	}

	@Test
	public void crossFillAndCompletion() {
		// a 5x5 puzzle whose only X are the first two cells of row 0 and the middle of row 1
		Weldavex w = new Weldavex();
		// Index 7 is row 1, column 2, so the solution cells are (0, 0), (0, 1) and (1, 2).
		w.initFromString("XX.....X.................");
		w.init(w.getRow(), w.getCol());
		assertFalse(w.complete());

		// cross a solution cell, then try to fill it: the cross holds and the puzzle is not done
		w.Deal(0, 0, Weldavex.STATUS_0);
		assertEquals(Weldavex.STATUS_0, w.dataCell[0][0].status);
		// A fill on a crossed cell is refused, so the cross must come off before the cell can be
		// filled.
		w.Deal(0, 0, Weldavex.STATUS_X);
		assertEquals(Weldavex.STATUS_0, w.dataCell[0][0].status);
		// cross again: the mark comes off
		w.Deal(0, 0, Weldavex.STATUS_0);
		assertEquals(Weldavex.STATUS_U, w.dataCell[0][0].status);

		// two of three solution cells filled (what a right fill leaves): not done yet
		w.dataCell[0][0].status = Weldavex.STATUS_X;
		w.dataCell[0][1].status = Weldavex.STATUS_X;
		assertFalse(w.complete());
		// the third filled: complete, though cell (0,2) is still blank
		w.dataCell[1][2].status = Weldavex.STATUS_X;
		assertEquals(Weldavex.STATUS_U, w.dataCell[0][2].status);
		// complete looks only at the solution cells, so a blank cell outside the picture does not
		// hold it back.
		assertTrue(w.complete());
		// a filled cell ignores the cross
		w.Deal(0, 0, Weldavex.STATUS_0);
		assertEquals(Weldavex.STATUS_X, w.dataCell[0][0].status);
	}

	@Test
	public void cabinetTableFromRawText() throws Exception {
		// two drawers; the first names use letters of two and three UTF-8 bytes
		Data.loadpicross(entry("Café|5|Hat|10|Über|15|日本|20|100", "Plus|5|Cat|5|Two|10|Ship|20|250"));

		// The first line is 31 chars but 37 UTF-8 bytes, because é and Ü take 2 bytes each and 日
		// and 本 take 3 each. Cutting at byte 37 of the text would drop Plus|5 from the second
		// line, so the loader must cut by the char counts. Each line splits on | into four name
		// and size pairs, then the price.
		assertEquals(2, Data.picrossprice.length);
		assertEquals("Café", Data.picrossname0[0]);
		assertEquals("日本", Data.picrossname3[0]);
		assertEquals(20, Data.picrosssize3[0]);
		assertEquals(100, Data.picrossprice[0]);
		// the second line starts where the first ends, in chars not bytes
		assertEquals("Plus", Data.picrossname0[1]);
		assertEquals(5, Data.picrosssize1[1]);
		assertEquals("Two", Data.picrossname2[1]);
		assertEquals(10, Data.picrosssize2[1]);
		assertEquals(250, Data.picrossprice[1]);
	}

	@Test
	public void fiveSizeGridsLoseALeadingMark() throws Exception {
		// the 5x5 grid file starts with a byte-order mark before the first puzzle
		String a = "..X....X..XXXXX..X....X..";
		String b = "XXXXXX...XX.X.XX...XXXXXX";
		// a is 25 chars; with the mark, entry records the first line as 26 chars and 28 UTF-8
		// bytes.
		LevelData.loadStrings(entry("\uFEFF" + a, b), 0);

		// the mark is dropped and both puzzles keep their 25 cells
		assertEquals(2, LevelData.LevelData5.length);
		assertEquals(a, LevelData.LevelData5[0]);
		assertEquals(b, LevelData.LevelData5[1]);
	}

	@Test
	public void rawTextFromAStreamThatReadsInPieces() throws Exception {
		// a stream may hand over fewer bytes than asked for: the whole text is still read
		String a = "XXXXXX...XX.X.XX...XXXXXX";
		String b = "..X....X..XXXXX..X....X..";
		// Every bulk read hands back at most 8 bytes. The entry is 64 bytes (2 + 4 + 4 + 4 + 50),
		// so a loader that read the text with one call would get only 8 of its 50 bytes.
		LevelData.loadStrings(new DataInputStream(new FilterInputStream(entry(a, b)) {
			@Override
			public int read(byte[] buf, int off, int len) throws IOException {
				return super.read(buf, off, Math.min(len, 8));
			}
		}), 0);
		assertArrayEquals(new String[] { a, b }, LevelData.LevelData5);
	}

	@Test
	public void aRandomDrawUpToTenTakesOddValuesToo() {
		// the new-egg screen plays sound 12 on an even draw of NextInt(10) and 13 on an odd one
		boolean odd = false;
		// In 200 draws, any draw that can give odd values produces one except by a very small
		// chance.
		for (int n = 0; n < 200; n++) {
			int r = Tools.NextInt(10);
			// The check accepts 10 as well as 0 to 9.
			assertTrue(r >= 0 && r <= 10);
			odd |= r % 2 == 1;
		}
		assertTrue(odd);
	}

	/** A text entry as the raw bin holds it: u16 count, an int char length per line, an int byte count, UTF-8. */
	private static DataInputStream entry(String... lines) throws Exception {
		// The lines are joined with no separator, so only the char lengths written below mark
		// where each one ends.
		String all = String.join("", lines);
		byte[] utf8 = all.getBytes("UTF-8");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// DataOutputStream writes the count and the ints big-endian, and the count must fit in 16
		// bits.
		out.writeShort(lines.length);
		// l.length() counts UTF-16 chars, not bytes, so for non-ASCII lines these lengths differ
		// from the byte count written next.
		for (String l : lines)
			out.writeInt(l.length());
		out.writeInt(utf8.length);
		out.write(utf8);
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}
}
