/*
 * Steps a thrown point one update at a time: x moves at a constant speed while the y speed grows
 * by gravity on each call, so the path depends on the number of calls, not on elapsed time.
 */
package st;

/**
 * A point thrown in game coordinates (y down): a negative speedY goes up, and gravity is added on
 * every update, as in Gold.
 */
public class Parabola {
	/** Per update; thrown at -10 the point rises 45 px and is back at its start after 19 updates. */
	private static final float GRAVITY = 1f;
	private float x, y, speedX, speedY;

	public Parabola(int x, int y, int speedX, int speedY) {
		this.x = x;
		this.y = y;
		this.speedX = speedX;
		this.speedY = speedY;
	}

	public void update() {
		x += speedX;
		// The speed changes before the move, so a point thrown at -10 moves -9 on its first
		// update.
		speedY += GRAVITY;
		y += speedY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/** Positive while falling. */
	public float getSpeedY() {
		return speedY;
	}
}
