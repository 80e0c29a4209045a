/*
 * Builds a sprite cache from images placed with the anchor bits and rf codes used for drawing.
 * Each add variant shifts x and y by the anchor bits and converts y with DCGraphics.getY. For an
 * rf code it then moves the corner and picks mirroring. setSprite next sets up the image's single
 * sprite, and SpriteCache.add takes it. translate moves the cache's transform matrix by x and the
 * negated y.
 */
package com.belrinix.pub;

import com.badlogic.gdx.graphics.g2d.SpriteCache;

public class DCSpriteCache extends SpriteCache {
	private int translateX = 0;
	private int translateY = 0;
	
	/**
	 * translateX and translateY keep the running total of all steps, while the matrix itself is
	 * moved by this step only.
	 */
	public void translate(int x, int y) {
		translateX += x;
		translateY += y;
		this.getTransformMatrix().translate(x, - y, 0);
	}
	
	/**
	 * Uses the whole image at its own size with no rotation, origin or flip; x and y go to
	 * setSprite without anchor or getY conversion.
	 */
	public void add(Image img, int x, int y) {
		DCSpriteCache.setSprite(img, x, y, 0, 0, img.Width, img.Height, 1f, 1f, 0, 0, 0, img.Width, img.Height, false, false);
		add(img.sprite);
	}
	
	public void add(Image img, int x, int y, int anchor) {
		int w = img.Width;
		int h = img.Height;
		
		// Anchor bits: 8 moves x left by the full width and 1 by half; 0x10 moves y by the full
		// height and 2 by half. With a 40x20 image and anchor 8|16, x drops by 40 and y grows by
		// 20.
		if((anchor & 8) == 8) {
			x -= w;
		}
		if((anchor & 1) == 1) {
			x -= w >> 1;
		}
		if((anchor & 0x10) == 16) {
			y += h;
		}
		if((anchor & 2) == 2) {
			y += (h >> 1);
		}
		
		y = DCGraphics.getY(y);
		
		// This path adds the image's region directly, so the tint and flip that setSprite applies
		// are not used here.
		add(img.region, x, y);
	}
	
	
	public void add(Image img, int x, int y, int anchor, int rf) {
		add(img, x, y, img.Width, img.Height, anchor, rf);
	}

	/**
	 * width and height are the drawn size; the source is always the whole image.
	 */
	public void add(Image img, int x, int y, int width, int height, int anchor, int rf) {
		int w = width;
		int h = height;
		// rotations by 90/270 degrees swap the drawn width and height
		switch(rf) {
		case 4:
		case 5:
		case 6:
		case 7:
			w = height;
			h = width;
			break;
		}
		// The anchor uses the swapped size, so a 30x20 image turned by rf 5 is anchored as a 20x30
		// box.
		if((anchor & 8) == 8) {
			x -= w;
		}
		if((anchor & 1) == 1) {
			x -= w >> 1;
		}
		if((anchor & 0x10) == 16) {
			y += h;
		}
		if((anchor & 2) == 2) {
			y += (h >> 1);
		}
		
		y = DCGraphics.getY(y);
		
		// The sprite's origin is 0,0, so it turns about its lower-left corner. Shifting by w, h or
		// both puts the turned image back inside the anchored box: rf 1 and 3 shift both, 4 and 6
		// shift x, 5 and 7 shift y.
		switch(rf) {
		case 4:
		case 6:
			x += w;
			break;
		case 5:
		case 7:
			y += h;
			break;
		case 1:
		case 3:
			x += w;
			y += h;
			break;
		}
		
		// rf 1, 2, 4 and 7 draw horizontally mirrored; 0, 3, 5 and 6 do not.
		boolean bMirror = false;
		switch(rf) {
		case 1:
		case 2:
		case 4:
		case 7:
			bMirror = true;
			break;
		}

		if(bMirror) {
			DCSpriteCache.setSprite(img, x, y, 0, 0, width, height, 1f, 1f, DCGraphics.getDegreesByRF(rf), 0, 0, img.Width, img.Height, bMirror, false);
			
			add(img.sprite);
		} 
		else {
			DCSpriteCache.setSprite(img, x, y, 0, 0, width, height, 1f, 1f, DCGraphics.getDegreesByRF(rf), 0, 0, img.Width, img.Height, false, false);
			
			add(img.sprite);
		}
	}
	
	/**
	 * Draws the source rectangle srcx, srcy, srcw, srch at its own size with no rotation; the
	 * anchor uses that source size.
	 */
	public void addPart(Image img, int x, int y, int srcx, int srcy, int srcw, int srch, int anchor) {
		int w = srcw;
		int h = srch;
		
		if((anchor & 8) == 8) {
			x -= w;
		}
		if((anchor & 1) == 1) {
			x -= w >> 1;
		}
		if((anchor & 0x10) == 16) {
			y += h;
		}
		if((anchor & 2) == 2) {
			y += (h >> 1);
		}
		
		y = DCGraphics.getY(y);
		
		
		DCSpriteCache.setSprite(img, x, y, 0, 0, srcw, srch, 1f, 1f, 0, srcx, srcy, srcw, srch, false, false);
		
		add(img.sprite);
	}
	
	/**
	 * Anchor 20 is 16|4. Of the bits tested, only 0x10 is set, so y grows by srch and x stays.
	 */
	public void addPart(Image img, int x, int y, int srcx, int srcy, int srcw, int srch) {
		addPart(img, x, y, srcx, srcy, srcw, srch, 20);
	}
	
	/**
	 * Reorders the arguments to the source-first overload and draws the part at its source size.
	 */
	public void addPart(Image img, int x, int y, int srcx, int srcy, int srcw, int srch, int anchor, int rf) {
		addPart(
			img, 
			srcx, srcy, srcw, srch, 
			x, y, srcw, srch, 
			anchor, 
			rf
		);
	}
	
	/**
	 * Same steps as the whole-image add with rf, but the sprite shows only the given source
	 * rectangle, stretched to width by height.
	 */
	public void addPart(
			Image img, int srcx, int srcy, int srcw, int srch, 
			int x, int y, int width, int height, 
			int anchor, int rf) {
		int w = width;
		int h = height;
		// rotations by 90/270 degrees swap the drawn width and height
		switch(rf) {
		case 4:
		case 5:
		case 6:
		case 7:
			w = height;
			h = width;
			break;
		}
		if((anchor & 8) == 8) {
			x -= w;
		}
		if((anchor & 1) == 1) {
			x -= w >> 1;
		}
		if((anchor & 0x10) == 16) {
			y += h;
		}
		if((anchor & 2) == 2) {
			y += (h >> 1);
		}
		
		y = DCGraphics.getY(y);
		
		switch(rf) {
		case 4:
		case 6:
			x += w;
			break;
		case 5:
		case 7:
			y += h;
			break;
		case 1:
		case 3:
			x += w;
			y += h;
			break;
		}
		
		boolean bMirror = false;
		switch(rf) {
		case 1:
		case 2:
		case 4:
		case 7:
			bMirror = true;
			break;
		}
		DCSpriteCache.setSprite(img, x, y, 0, 0, width, height, 1f, 1f, DCGraphics.getDegreesByRF(rf), srcx, srcy, srcw, srch, bMirror, false);
		
		add(img.sprite);
	}
	
	
	/**
	 * Turns about the centre of the drawn box; integer halves, so a width of 31 gives an origin x
	 * of 15.
	 */
	public void addPartRotation(
			Image img, int srcx, int srcy, int srcw, int srch, 
			int x, int y, int width, int height, 
			float degrees, 
			boolean flipX, boolean flipY) {
		addPartRotation(img, srcx, srcy, srcw, srch, 
				x, y, width, height, 
				width/2, height/2, 
				degrees, 
				flipX, flipY);
	}
	public void addPartRotation(
			Image img, int srcx, int srcy, int srcw, int srch, 
			int x, int y, int width, int height, 
			int originX, int originY, 
			float degrees, 
			boolean flipX, boolean flipY) {
		// y+height is passed through getY because the sprite is placed by its lower edge. The
		// origin y is measured from the other edge: height 20 and originY 5 give 15. 360 - degrees
		// reverses the turning direction.
		DCSpriteCache.setSprite(
				img, 
				x, DCGraphics.getY(y+height), 
				originX, height - originY, width, height, 1f, 1f, 
				360 - degrees, 
				srcx, srcy, srcw, srch, flipX, flipY
		);
		
		add(img.sprite);
	}
	
	/**
	 * Sets up the image's one sprite in place, so the sprite holds only the last call's settings
	 * when the caller's add takes it.
	 */
	public static void setSprite(
		Image img, 
		float x, float y, float originX, float originY,
		float width, float height, float scaleX, float scaleY, float rotation, 
		int srcX, int srcY, int srcWidth, int srcHeight, 
		boolean flipX, boolean flipY)
	{
    	img.sprite.setColor(img.cr, img.cg, img.cb, img.ca);
    	// This full-image region is replaced on the next line by the source rectangle taken
    	// relative to img.region.
    	img.sprite.setRegion(0, 0, img.Width, img.Height);
    	img.sprite.setRegion(img.region, srcX, srcY, srcWidth, srcHeight);
    	img.sprite.setPosition(x, y);
    	img.sprite.setOrigin(originX, originY);
    	img.sprite.setSize(width, height);
    	img.sprite.setScale(scaleX, scaleY);
    	img.sprite.setRotation(rotation);
    	// Sprite.flip toggles the current mirroring. Setting the region again just before gives
    	// unflipped coordinates, so a flip left by an earlier call never carries over.
    	img.sprite.flip(flipX, flipY);
	}
	
}
