/*
 * Starts from a save with 0 gold and drives the egg machine and a puzzle by taps. It checks the
 * Info box IDs, the gold and the saved free-gold day. time reads GameMain's private clock by
 * reflection, so the test can show that the clock does not move while the shop is open.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.KeyEvent;

import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;

/**
 * A broke player gets 10 free gold once a day when starting a paid egg; the next shortage that day
 * offers the shop instead, which Back closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeGoldTest {
	@Test
	public void freeGoldOnceADayThenTheShop() throws Exception {
		GameHost.savedAfterTutorial(0);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);
		// the user taps start on the menu and reaches the egg machine
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		host.play(500);

		// the user starts the 5x5 egg with no gold: the daily free gold box opens, no puzzle starts
		host.touch(240, 560);
		// Info ID 2 is the free gold box; GameMain.mode still at 3 shows that no puzzle started.
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 2, 5000));
		assertEquals(3, GameMain.mode);
		host.play(1000);

		// the user takes it: 10 gold, and today is saved as the day of the free gold
		host.touch(240, 512);
		assertTrue(host.until(() -> GameData.Gold == 10 && !Info.isShown(), 5000));
		Calendar now = Calendar.getInstance();
		// Year * 10000 plus Calendar's zero-based month * 100 plus the day; unlike the login date
		// that savedAfterTutorial writes, this one includes the year.
		int today = now.get(Calendar.YEAR) * 10000 + now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_getGoldDate) == today, 5000));

		// the user starts the egg again: the fee of 1 is paid and a puzzle starts
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1 && GSPlay.cntSwitchScreen == 0, 20000));
		// 10 minus the fee of 1.
		assertEquals(9, GameData.Gold);
		host.play(2000);

		// the user takes the pen (10 gold) with 9: free gold is not offered again today, "not enough gold" is
		host.touch(140, 231);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 3, 5000));
		assertEquals(9, GameData.Gold);
		host.play(1000);

		// the user presses OK: the shop opens
		host.touch(150, 512);
		assertTrue(host.until(() -> GSPlay.mode == 11, 10000));
		// Read once the shop has opened; after 1.5 s more of frames it must be the same.
		int time = time();
		host.play(1500);
		// the puzzle's clock stood still under the shop
		assertEquals(time, time());

		// the user presses Back: the shop closes, back to the puzzle
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 1, 5000));
		host.stop();
	}

	/** The puzzle's clock (GameMain keeps it private). */
	private static int time() throws ReflectiveOperationException {
		// getDeclaredField finds only a field declared in GameMain itself, setAccessible opens it
		// to the test, and getInt requires an int field.
		Field time = GameMain.class.getDeclaredField("time");
		time.setAccessible(true);
		return time.getInt(GSPlay.gm);
	}
}
