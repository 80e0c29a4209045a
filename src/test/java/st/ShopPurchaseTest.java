/*
 * Opens the shop from a seeded save and buys through IabHelper and SponsorPayPublisher, whose next
 * results the test sets first. The offer wall is an activity started for a result, so the test
 * takes it from Robolectric's ShadowActivity and hands back RESULT_OK itself. Each credit is
 * checked both in GameData.Gold and in the saved record.
 */
package st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.sponsorpay.publisher.SponsorPayPublisher;

import host.GameHost;
import weldavex.GameData;

@RunWith(RobolectricTestRunner.class)
public class ShopPurchaseTest {
	/**
	 * Shop rows (Shop.drawContent, unscrolled): row r is touched at y 218 + 100 r .. +65 (content
	 * y 50 + 100 r, -32, +200); the offer wall row is x 60..420, the others x 310..410.
	 */
	static final int ROW_OFFER_X = 240, ROW_OFFER_Y = 250, ROW_COIN50_X = 360, ROW_COIN50_Y = 550;

	@Test
	public void shopSellsCoinsAndOfferWall() throws Exception {
		// a player past the tutorial, with 500 gold, who has already claimed today's login gift
		GameHost.savedAfterTutorial(500);
		GameHost host = new GameHost();
		ShadowActivity activity = shadowOf((Activity)host.activity);
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.play(1000);
		assertEquals(500, GameData.Gold);

		// the user taps the shop button of the menu: the shop opens
		host.touch(440, 764);
		assertTrue(host.until(() -> GSPlay.mode == 11, 5000));
		host.play(1500);

		// buys 50 coins, but the store answers unpaid: no gold
		host.touch(ROW_COIN50_X, ROW_COIN50_Y);
		host.play(1500);
		// No success has been set yet, so the store answers unpaid and the gold stays at 500.
		assertEquals(500, GameData.Gold);

		// buys 50 coins again, and this time the store takes the money: +50, saved
		IabHelper.setNextPurchaseSucceeds(true);
		// 550 falls in row 3, y 518 to 583, and 360 falls in that row's x range of 310 to 410.
		host.touch(ROW_COIN50_X, ROW_COIN50_Y);
		assertTrue(host.until(() -> GameData.Gold == 550, 5000));
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_gold) == 550, 5000));

		// opens the offer wall and comes back without earning anything: no gold
		host.touch(ROW_OFFER_X, ROW_OFFER_Y);
		// 250 falls in row 0, y 218 to 283, the offer wall row. The wall opens by
		// startActivityForResult, which peek sees without taking it off the queue.
		assertTrue(host.until(() -> activity.peekNextStartedActivityForResult() != null, 5000));
		ShadowActivity.IntentForResult wall = activity.getNextStartedActivityForResult();
		// The result is RESULT_OK with no data; the gold staying at 550 shows that coming back
		// alone pays nothing.
		activity.receiveResult(wall.intent, Activity.RESULT_OK, null);
		host.play(500);
		assertEquals(550, GameData.Gold);

		// opens the offer wall again and earns 30 coins there: +30, saved
		SponsorPayPublisher.grantCoinsOnNextRequest(30);
		host.touch(ROW_OFFER_X, ROW_OFFER_Y);
		assertTrue(host.until(() -> activity.peekNextStartedActivityForResult() != null, 5000));
		wall = activity.getNextStartedActivityForResult();
		activity.receiveResult(wall.intent, Activity.RESULT_OK, null);
		assertTrue(host.until(() -> GameData.Gold == 580, 5000));
		assertTrue(host.until(() -> GameHost.record(RMS.KEY_gold) == 580, 5000));

		// closes the shop: back to the menu
		host.touch(436, 143);
		// The close tap at 436, 143 must bring back the menu, mode 1.
		assertTrue(host.until(() -> GSPlay.mode == 1, 5000));
		host.stop();
	}
}
