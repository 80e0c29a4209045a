/*
 * Moves a DCActor from where it stands when the action begins to the action's target, linearly by
 * the fraction done; begin() records the start point and prints it along with the target.
 */
package com.belrinix.pub;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

public class DCMoveToAction extends MoveToAction {
	
	private float startX;
	private float startY;
	@Override
	protected void begin() {
		startX = ((DCActor) actor).getX();
		startY = ((DCActor) actor).getY();
		System.out.println("startX = " + startX);
		System.out.println("startY = " + startY);
		System.out.println("endX = " + getX());
		System.out.println("endY = " + getY());
	}
	
	/**
	 * From x 0 to 100, percent 0.5 gives 50; percent 1 lands exactly on getX() and getY().
	 */
	@Override
	protected void update(float percent) {
		((DCActor)actor).setPosition
		(
			startX + (getX() - startX) * percent
			,
			startY + (getY() - startY) * percent 
		);
	}
	
}
