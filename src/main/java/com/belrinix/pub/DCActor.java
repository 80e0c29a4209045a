/*
 * Draws a texture region as a scene2d actor placed by J2ME anchor bits in an 800-high, y-down game
 * space, turning the box into GL coordinates only at draw time.
 */
package com.belrinix.pub;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stage actor placed in game coordinates (y down): x, y is the anchor point, and the origin is
 * measured from the top-left corner. Draws its region, if any, with scale, rotation and colour.
 */
public class DCActor extends Actor {
	protected TextureRegion region;
	/**
	 * 20 is TOP (16) | LEFT (4); neither bit shifts the box, so x, y is the top-left corner.
	 */
	private int anchor = 20;

	public DCActor() {
	}

	public DCActor(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	/** J2ME anchor bits, TOP|LEFT by default. */
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if(region == null)
			return;
		float w = getWidth();
		float h = getHeight();
		float x = getX();
		float y = getY();
		// RIGHT (8) and HCENTER (1) shift left by the full or half width; BOTTOM (32) and VCENTER
		// (2) shift up by the full or half height.
		if((anchor & 8) != 0)
			x -= w;
		if((anchor & 1) != 0)
			x -= w / 2;
		if((anchor & 32) != 0)
			y -= h;
		if((anchor & 2) != 0)
			y -= h / 2;
		Color c = getColor();
		// Multiplying by parentAlpha makes the actor fade along with its group.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// y is now the top edge; GL wants the bottom edge and an origin from the bottom
		batch.draw(region, x, 800 - y - h, getOriginX(), h - getOriginY(), w, h,
				getScaleX(), getScaleY(), getRotation());
	}
}
