// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): a posed skeleton at a position, with no slots to draw.
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Skeleton {
	private final Array<Slot> drawOrder = new Array<Slot>();
	private float x, y;

	public Skeleton(SkeletonData data) {
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void updateWorldTransform() {
	}

	/** Slots in the order they are drawn. */
	public Array<Slot> getDrawOrder() {
		// Always empty here, so draw loops do nothing; Spine's lists every slot.
		return drawOrder;
	}
}
