package st;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.GameHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void bootsToTheMenu() throws Exception {
		GameHost host = new GameHost();
		assertTrue(host.until(() -> GSPlay.mode == 1, 60000));
		host.stop();
	}
}
