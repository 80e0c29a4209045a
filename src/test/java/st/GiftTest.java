/*
 * Tests three features with one saved player. The timed gift is ready because CabinetTest.record
 * dates the last gift 20 minutes back. With no sign-in, the leaderboard button only logs a failed
 * attempt. The banner shows under each puzzle once AdLayout is set to fill, and is hidden on the
 * egg machine. failedSignIns counts those failed attempts in the captured log.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import android.view.KeyEvent;

import com.amazon.device.ads.AdLayout;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {
	@Test
	public void timedGiftPaysOnceLeaderboardNeedsASignInAndBannerShowsEachPuzzle() throws Exception {
		// A player past the tutorial, with 100 gold, whose last timed gift was 20 minutes ago.
		CabinetTest.record(100, new int[0], -1);
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		// The user taps start on the menu: the egg machine shows, with the top bar.
		host.touch(240, 535);
		assertTrue(host.until(() -> GSPlay.mode == 3 && GameMain.mode == 3 && !Window.isShown(), 20000));
		// 0 seconds left means the gift can be taken now.
		assertEquals(0, GameData.getGiftTime());

		// The user taps the gift: 20 gold, and the next gift counts down from 15 minutes.
		host.touch(330, 32);
		assertTrue(host.until(() -> GameData.Gold == 120, 5000));
		// More than 14 minutes left, out of the 15, leaves room for the frames played since the
		// tap.
		assertTrue(GameData.getGiftTime() > 14 * 60);
		// The user closes the message and taps the gift again: nothing more is paid.
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 6, 5000));
		host.play(1000);
		host.touch(240, 512);
		assertTrue(host.until(() -> !Info.isShown(), 5000));
		host.touch(330, 32);
		host.play(1500);
		assertEquals(120, GameData.Gold);

		// The user taps the leaderboard, signed in nowhere: a sign-in is tried, fails, and no board opens.
		long failures = failedSignIns();
		host.touch(390, 32);
		assertTrue(host.until(() -> failedSignIns() == failures + 1, 5000));
		// null means no activity was started, so no leaderboard screen opened.
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		assertEquals(3, GSPlay.mode);

		// Banners fill from now on. The user starts the 5x5 egg: a banner shows under the puzzle.
		AdLayout.setFill(true);
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1 && !Window.isShown(), 20000));
		assertTrue(host.until(() -> GCanvas.iap.isBannerAdsShown(), 5000));
		// The user presses Back and confirms leaving the puzzle: the egg machine shows, with no banner.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.until(() -> Info.isShown() && Info.getID() == 1, 5000));
		host.play(1000);
		host.touch(150, 512);
		assertTrue(host.until(() -> GameMain.mode == 3 && !Window.isShown(), 10000));
		// Leaving the puzzle hides the banner, so the next start has to show it again.
		assertFalse(GCanvas.iap.isBannerAdsShown());
		// The user starts the egg again: the banner shows again.
		host.touch(240, 560);
		assertTrue(host.until(() -> GameMain.mode == 1 && !Window.isShown(), 20000));
		assertTrue(host.until(() -> GCanvas.iap.isBannerAdsShown(), 5000));
		host.stop();
	}

	private static long failedSignIns() {
		// Counts the messages equal to onSignInFailed logged under the tag YQIAPGoogle.
		return ShadowLog.getLogsForTag("YQIAPGoogle").stream().filter(l -> l.msg.equals("onSignInFailed")).count();
	}
}
