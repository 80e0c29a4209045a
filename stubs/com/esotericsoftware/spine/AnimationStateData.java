// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): mix settings between animations.
package com.esotericsoftware.spine;

public class AnimationStateData {
	public AnimationStateData(SkeletonData skeletonData) {
	}
}
