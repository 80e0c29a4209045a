/*
 * Boots the game to its menu, then checks how TextUtil.splitStringForEnglish breaks English text
 * to a width of 120.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belrinix.text.TextUtil;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void bootsToTheMenu() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.stop();

		// English text split to a width with the game's font: more than 14 lines, and a word wider
		// than the width, which is cut; no word is lost
		String text = "Fill the cells so that each row and column matches its numbers. ".repeat(8).trim();
		String[] lines = TextUtil.splitStringForEnglish(text, 120);
		assertTrue(lines.length > 14);
		// Joining with single spaces must give back the text, so lines break only at spaces and
		// keep every word in order.
		assertEquals(text, String.join(" ", lines));
		text = "Thank you Wonderfulpicturepuzzlecollector for playing";
		lines = TextUtil.splitStringForEnglish(text, 120);
		assertTrue(lines.length >= 4);
		// The long name is cut inside the word, so only the text with its spaces removed can
		// match.
		assertEquals(text.replace(" ", ""), String.join("", lines).replace(" ", ""));
	}
}
