/*
 * Tests the shop's four one-time bonuses. Like pays 50 and opens the fan page, and rate only sets
 * a flag. Share pays 100 when the share activity returns OK, and invite logs in on the first tap
 * and pays 150 when its dialog is dismissed. Rows that were used disappear, so the rows below move
 * up. scrollToEnd and closeNotice keep the row positions known and the shop's buttons live between
 * steps, and each payment is checked both in GameData and in the saved record.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Info;

import host.GameHost;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class FacebookBonusTest {
	/**
	 * Shop rows (Shop.drawContent): the row at place r of the enabled items is touched at x 310..410,
	 * y 218 + 100 r - scroll .. +65, and only while that top lies inside the panel (190..590).
	 */
	static final int ROW_X = 360;

	@Test
	public void likeRateShareInvitePayOnce() throws Exception {
		// a player past the tutorial, with 500 gold, who has already claimed today's login gift
		GameHost.savedAfterTutorial(500);
		GameHost host = new GameHost();
		ShadowActivity activity = shadowOf((Activity)host.activity);
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);

		// the user opens the shop: offer wall, rate, like, 50, 150, no ads, share, invite
		host.touch(440, 764);
		assertTrue(host.until(() -> GSPlay.mode == 11, 5000));
		host.play(1500);

		// taps "like" (third row): the fan page opens, +50, saved, and the result notice is closed
		host.touch(ROW_X, 450);
		assertTrue(host.until(() -> GameData.Gold == 550, 5000));
		assertTrue(GameData.fb_liked);
		// getNextStartedActivityForResult removes the intent it returns, so the later peek sees
		// only activities started after this point.
		assertEquals("www.facebook.com", activity.getNextStartedActivityForResult().intent.getData().getHost());
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_gold) == 550, 5000));
		closeNotice(host);

		// taps the third row again: the like row is gone (this is 50 coins, unpaid): nothing more
		host.touch(ROW_X, 450);
		host.play(1500);
		assertEquals(550, GameData.Gold);
		// peek leaves the queue as it is; null means nothing new was started.
		assertNull(activity.peekNextStartedActivityForResult());

		// taps "rate" (second row): the market page opens, the rated flag is set, no gold
		host.touch(ROW_X, 350);
		assertTrue(host.until(() -> GameData.fb_mark, 5000));
		assertEquals("market://details?id=com.telvazo.puzzlecap", activity.getNextStartedActivityForResult().intent.getDataString());
		assertEquals(550, GameData.Gold);

		// scrolls the list up (6 rows: offer wall, 50, 150, no ads, share, invite) and taps "share" (fifth row)
		scrollToEnd(host, 200);
		// With 6 rows the list stops at scroll 200; share is row 4, so its band starts at 218 +
		// 400 - 200 = 418, and adding 32 aims at its middle.
		host.touch(ROW_X, 218 + 100 * 4 - 200 + 32);
		assertTrue(host.until(() -> activity.peekNextStartedActivityForResult() != null, 5000));
		ShadowActivity.IntentForResult share = activity.getNextStartedActivityForResult();
		assertEquals("com.facebook.SHARE", share.intent.getAction());
		// posts it in the share dialog: +100, saved
		activity.receiveResult(share.intent, Activity.RESULT_OK, new Intent());
		assertTrue(host.until(() -> GameData.Gold == 650, 5000));
		assertTrue(GameData.fb_shared);
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_gold) == 650, 5000));
		closeNotice(host);

		// scrolls the list up again (5 rows, share gone) and taps "invite" (fifth row): it logs in first
		scrollToEnd(host, 100);
		// With share gone, 5 rows remain and the list ends at scroll 100, which puts invite, still
		// row 4, at 518 plus 32.
		host.touch(ROW_X, 218 + 100 * 4 - 100 + 32);
		assertTrue(host.until(() -> GCanvas.iap.isFBLogin(), 5000));
		host.play(500);
		// No dialog has opened yet: the first tap only logs in.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(650, GameData.Gold);

		// taps "invite" again: the invite dialog opens; the user closes it: +150, saved
		host.touch(ROW_X, 218 + 100 * 4 - 100 + 32);
		assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
		Dialog invite = ShadowDialog.getLatestDialog();
		invite.dismiss();
		assertTrue(host.until(() -> GameData.Gold == 800, 5000));
		assertTrue(GameData.fb_invited);
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_gold) == 800, 5000));
		closeNotice(host);

		// closes the shop: the four bonus rows are gone and the gold stays
		host.touch(436, 143);
		assertTrue(host.until(() -> GSPlay.mode == 1, 5000));
		assertEquals(800, GameData.Gold);
		host.stop();
	}

	/** Drags the shop list up at its left edge (no button there) until it stops at its end. */
	static void scrollToEnd(GameHost host, int end) {
		// A 300-pixel upward drag at x 20, which is more than either list needs to reach its end.
		host.drag(20, 560, 20, 260);
		// The visual scroll is where the list is drawn, so this waits until it rests exactly at
		// the given end.
		assertTrue(host.until(() -> GSPlay.shop.scrollwin.getVisualScrollY() == end, 5000));
	}

	/** Taps OK on the result notice and waits until it has closed. */
	static void closeNotice(GameHost host) {
		assertTrue(host.until(() -> Info.isShown(), 5000));
		host.play(800);
		host.touch(240, 512);
		assertTrue(host.until(() -> !Info.isShown(), 5000));
		// the shop registers its buttons again on the next frames
		host.play(500);
	}
}
