/*
 * Starting from a fresh save, claims the daily login gift and then uses the menu's option panel.
 * It turns the sound off, opens help and turns a page, and pauses the game so the sound setting is
 * saved. It then turns the sound on again and checks that the closed panel's help button no longer
 * reacts. helpPage reads GSPlay's private iSelPage through GCanvas's static game field.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class MenuOptionsTest {
	@Test
	public void loginGiftThenOptions() throws Exception {
		GameHost host = new GameHost();
		// a fresh game: the daily login gift opens after the menu
		assertTrue(host.until(() -> GSPlay.mode == 10, 60000));
		host.play(1000);
		// the user taps "get": day one's 15 gold, saved at once, back to the menu
		host.touch(240, 635);
		// Day one's gift is 15, and the gold equals it, so a fresh game starts with no gold.
		assertTrue(host.until(() -> GSPlay.mode == 1 && GameData.Gold == 15, 10000));
		assertEquals(15, GameHost.record(RMS.KEY_gold));
		// closes the "you got it" box
		assertTrue(host.until(Info::isShown, 5000));
		host.play(500);
		host.touch(240, 512);
		assertTrue(host.until(() -> !Info.isShown(), 5000));
		// opens the option panel and turns the sound off: music and effects
		host.touch(32, 770);
		host.play(1500);
		host.touch(152, 770);
		assertTrue(host.until(() -> !Sound.musicOn() && !Sound.soundOn(), 5000));
		// opens help, turns to the next page, closes it: back on the menu
		host.touch(92, 770);
		assertTrue(host.until(() -> GSPlay.mode == 7, 5000));
		host.play(1000);
		host.touch(360, 400);
		assertTrue(host.until(() -> helpPage() == 1, 5000));
		host.touch(436, 143);
		assertTrue(host.until(() -> GSPlay.mode == 1, 5000));
		// the phone pauses the game (libGDX pauses it on its GL thread): the sound is saved as off
		host.controller.pause();
		// 1 is the value saved for sound off.
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_sound) == 1, 5000));
		host.controller.resume();
		// the user opens the panel again and turns the sound back on: its muted mark goes
		host.touch(32, 770);
		host.play(1500);
		host.touch(152, 770);
		// UI item 48 is the muted mark; having no stage means it has been taken off the screen.
		assertTrue(host.until(() -> Sound.soundOn() && Res.binUi.loadRawTemp(48).actor.getStage() == null, 5000));
		// the user closes the panel, taps where its help button stood, and opens it again: no help
		host.touch(32, 770);
		host.play(1500);
		// Tapped where the help button stood while the panel was open; the panel is closed now.
		host.touch(92, 770);
		host.touch(32, 770);
		host.play(1500);
		// Still on the menu: the tap at 92 did not open help, which is mode 7.
		assertEquals(1, GSPlay.mode);
		host.stop();
	}


	/** The help page shown (GSPlay keeps it private). */
	private static int helpPage() {
		try {
			Field game = GCanvas.class.getDeclaredField("game"), page = GSPlay.class.getDeclaredField("iSelPage");
			game.setAccessible(true);
			page.setAccessible(true);
			// get(null) reads the static field, and getInt needs the object it returns to be a
			// GSPlay.
			return page.getInt(game.get(null));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
