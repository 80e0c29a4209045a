/*
 * Simulates one coin. It falls under gravity with a horizontal drift and bounces off a floor y,
 * keeping 60% of its vertical speed on each bounce. Once a bounce leaves it slower than 3, it
 * flies in a straight line toward an aim point. update() advances one tick, paint() draws the
 * current frame, and both stop having any effect once isEnd() is true.
 */
package st;

public class Gold {
	private static final float GRAVITY = 0.2f;
	private static final float KEEP = 0.6f;
	private float x;
	private float y;
	private float speedX;
	private float speedY;
	private int floor;
	private int status;
	private int aimX;
	private int aimY;
	private int frame;
	
	public Gold() {
		
	}
	public Gold(int x, int y, int floor, int aimX, int aimY, float speedX, float speedY) {
		init(x, y, floor, aimX, aimY, speedX, speedY);
	}
	public void init(float x, float y, int floor, int aimX, int aimY, float speedX, float speedY) {
		this.x = x;
		this.y = y;
		this.floor = floor;
		this.aimX = aimX;
		this.aimY = aimY;
		this.speedX = speedX;
		this.speedY = speedY;
		status = 0;
	}

	public void paint(Graphics g) {
		if (!isEnd()) {
			// frame runs from 0 to 24, so frame / 5 picks images 29 to 33, each held for 5 ticks.
			g.drawImage(Res.binUi.loadRawTemp(29 + frame / 5), x, y, 3);
		}
	}
	
	public boolean isEnd() {
		return status >= 3;
	}
	
	public void update() {
		frame++;
		frame %= 25;
		switch (status) {
		case 0:
		case 1:
			x += speedX;
			speedY += GRAVITY;
			y += speedY;
			if (y >= floor) {
				y = floor;
				// A coin landing at speed 10 rebounds at 6 upward; the next landing, near 6,
				// rebounds at about 3.6, and the one after that drops below 3 and starts the
				// flight.
				speedY = -speedY * KEEP;
				status = 1;
				if (Math.abs(speedY) < 3) {
					status = 2;
					final int step = 35;
					// The gap to the aim point is split into 35 equal moves, and the coin ends
					// when it is within 3 on both axes, which takes about 35 ticks.
					speedX = (aimX - x) / step;
					speedY = (aimY - y) / step;
				}
			}
			break;
		case 2:
			x += speedX;
			y += speedY;
			if (Math.abs(aimX - x) < 3 && Math.abs(aimY - y) < 3) {
				status = 3;
			}
			break;
		}
	}
}
