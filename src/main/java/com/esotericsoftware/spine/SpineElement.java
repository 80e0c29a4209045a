/*
 * Loads a Spine skeleton and its texture atlas from internal files under spine/ and draws it
 * animated each frame. initSpine must run before any other instance method, since skeleton and
 * state stay null until then; loadElement does this. paint advances the animation state, applies
 * it to the skeleton, recomputes world transforms and passes the skeleton to the renderer.
 */
package com.esotericsoftware.spine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import st.Graphics;

public class SpineElement {
	
	TextureAtlas 		atlas;
	Skeleton 			skeleton;
	SkeletonData 		skeletonData;	
	AnimationState 		state;
	
	/**
	 * Reads spine/<name>.atlas and spine/<name>.json; a later call replaces the state and skeleton
	 * built by an earlier one.
	 */
	public void initSpine(String name) {
				
		String path = "spine/" + name;
				
		System.out.println("app Type : " + Gdx.app.getType());
		
		// The atlas of an earlier initSpine on this element is released before it is replaced.
		if (atlas != null) {
			atlas.dispose();
		}
		atlas = new TextureAtlas(Gdx.files.internal(path+".atlas"));
		SkeletonJson json = new SkeletonJson(atlas);
		SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal(path+".json"));
		
		AnimationStateData stateData = new AnimationStateData(skeletonData);
		
		state = new AnimationState(stateData);
		
		skeleton = new Skeleton(skeletonData);
		
		// The skeleton starts at (240, 400) until setX or setY moves it.
		skeleton.setX(240);
		skeleton.setY(400);
		skeleton.updateWorldTransform();
										
	}
	
	public void setX(float x) {
		skeleton.setX(x);
	}
	
	public void setY(float y) {
		skeleton.setY(y);
	}
	
	public float getX() {
		return skeleton.getX();
	}
	
	public float getY() {
		return skeleton.getY();
	}
	
	public void setAnimation(String name, boolean run) {
		state.setAnimation(name, run);
	}
	
	public void paint(Graphics renderer) {
		
		// The frame delta is halved, so animations play at half speed: a 1/60 s frame advances the
		// state by 1/120 s.
		state.update(Gdx.graphics.getDeltaTime()/2);
					
		state.apply(skeleton);
		skeleton.updateWorldTransform();
		renderer.draw(skeleton);

	}
	
	public static SpineElement loadElement(String name) {
		
		SpineElement seElement = new SpineElement();
		seElement.initSpine(name);

		return seElement;
	}

}
