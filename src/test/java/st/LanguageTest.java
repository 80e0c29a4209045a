/*
 * Runs the game under a French device configuration and checks that the language chosen, both
 * fonts and a string from GSPlay.getString all match French. french reads the expected text
 * straight from the asset file, so the check does not depend on the game's own string loading.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-w480dp-h800dp")
public class LanguageTest {
	@Test
	public void frenchPhonePlaysInFrench() throws Exception {
		// a phone set to French starts the game
		GameHost host = new GameHost();
		// Mode 10 also counts, since a fresh save opens the login gift after the menu.
		assertTrue(host.until(() -> GSPlay.mode == 1 || GSPlay.mode == 10, 60000));
		// French strings and the fonts drawn for French
		assertEquals("FR", GSPlay.LAN_XML_NAME[GSPlay.language]);
		assertEquals("name_fr.fnt", GSPlay.font_Name.font.getData().getFontFile().name());
		assertEquals("dialog_fr.fnt", GSPlay.font_Dialog.font.getData().getFontFile().name());
		assertEquals(french("Exit_Confirm"), GSPlay.getString("Exit_Confirm"));
		host.stop();
	}

	/** The text of a key in the French string table, as the file gives it. */
	private static String french(String key) throws Exception {
		// The path is resolved against the working directory of the test run.
		Element table = new XmlReader().parse(new FileHandle("src/main/assets/lang/FR.xml").reader("UTF-8"));
		for (Element e : table.getChildrenByName("string")) {
			if (e.getAttribute("key").equals(key)) return e.getText();
		}
		// A missing key fails the test instead of being compared as null.
		throw new AssertionError("no " + key + " in FR.xml");
	}
}
