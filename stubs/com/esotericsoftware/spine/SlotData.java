// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): setup data of a slot.
package com.esotericsoftware.spine;

public class SlotData {
	private boolean additiveBlending;

	public boolean getAdditiveBlending() {
		// Always false here, unlike Spine's, which reads it from the skeleton data.
		return additiveBlending;
	}
}
