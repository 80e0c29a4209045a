/*
 * Seeds a save record, boots the game from it, and checks that the gold, the sound setting and the
 * login date were read. It then turns the sound on, pauses the activity so the game writes its
 * record, and quits with the back key. GameHost.record reads back what was written, so the save
 * checks must follow the pause.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
	@Test
	public void savedRecordThenBackAndExit() throws Exception {
		// an earlier run left 1234 gold, the sound off, and today's login gift claimed
		Calendar today = Calendar.getInstance();
		// The date is month * 100 + day, with Calendar's month counted from zero, so March 5 is
		// 205. Matching today makes the gift count as already claimed.
		GameHost.saved(RMS.KEY_gold, 1234, RMS.KEY_sound, 1,
				RMS.KEY_lastLoginDate, today.get(Calendar.MONTH) * 100 + today.get(Calendar.DATE));
		GameHost host = new GameHost();
		// the game starts from it: its gold, no music nor sound, no second gift today
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		assertEquals(1234, GameData.Gold);
		assertFalse(Sound.musicOn() || Sound.soundOn());
		assertFalse(GameData.needShowLoginGift);
		// the user turns the sound back on in the option panel
		host.touch(32, 770);
		// The pause lets the option panel opened at 32, 770 finish appearing before its sound
		// button is tapped.
		host.play(1500);
		host.touch(152, 770);
		assertTrue(host.until(() -> Sound.musicOn() && Sound.soundOn(), 5000));
		// the phone pauses the game: the record now holds the sound on, and the gold
		host.controller.pause();
		// KEY_sound goes from the seeded 1 to 0 once the sound is on.
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_sound) == 0, 5000));
		assertEquals(1234, GameHost.record(RMS.KEY_gold));
		host.controller.resume();
		// the phone's back key on the menu asks whether to quit
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 1, 5000));
		host.play(500);
		// OK: the game closes its activity
		host.touch(150, 512);
		// isFinishing turns true once finish has been called on the activity.
		assertTrue(host.until(host.activity::isFinishing, 5000));
		host.stop();
	}
}
