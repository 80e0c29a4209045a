// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): an atlas region drawn as one quad.
package com.esotericsoftware.spine.attachments;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.esotericsoftware.spine.Slot;

public class RegionAttachment extends Attachment {
	/** One SpriteBatch quad: x, y, colour, u, v for each of the 4 corners. */
	private final float[] vertices = new float[20];
	private TextureRegion region;

	public TextureRegion getRegion() {
		return region;
	}

	/**
	 * Leaves vertices at zero; Spine fills them from the slot's bone.
	 */
	public void updateVertices(Slot slot) {
	}

	public float[] getVertices() {
		return vertices;
	}
}
