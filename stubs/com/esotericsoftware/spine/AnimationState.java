// Stand-in for the Spine runtime (served versions need a newer libGDX and another API): plays animations on a skeleton; with no slots there is nothing to pose.
package com.esotericsoftware.spine;

public class AnimationState {
	public AnimationState(AnimationStateData data) {
	}

	public void setAnimation(String animationName, boolean loop) {
	}

	public void update(float delta) {
	}

	/**
	 * Poses nothing; Spine's apply changes the bone transforms.
	 */
	public void apply(Skeleton skeleton) {
	}
}
