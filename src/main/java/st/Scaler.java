/*
 * Produces a scale factor that sweeps between min and max at a constant rate, starting at max and
 * shrinking; update must run once per rendered frame, since each step follows libGDX's frame
 * delta.
 */
package st;

import com.badlogic.gdx.Gdx;

/**
 * A scale factor pulsing between min and max, one way taking the given seconds.
 */
public class Scaler {
	private float min, max, speed;
	private float scale;
	private boolean growing = false;

	public Scaler(float min, float max, float seconds) {
		this.min = min;
		this.max = max;
		// Units per second: min 0.9 and max 1.1 over 0.5 seconds gives 0.2 / 0.5 = 0.4 per second.
		speed = (max - min) / seconds;
		scale = max;
	}

	public float getScale() {
		return scale;
	}

	/** Advances by this frame's time, turning round at either bound. */
	public void update() {
		float step = speed * Gdx.graphics.getDeltaTime();
		if(growing) {
			scale += step;
			if(scale >= max) {
				scale = max;
				growing = false;
			}
		} else {
			scale -= step;
			if(scale <= min) {
				scale = min;
				growing = true;
			}
		}
	}
}
