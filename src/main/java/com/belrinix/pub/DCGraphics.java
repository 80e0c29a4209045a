/*
 * Offers J2ME-like drawing calls (clip, colour, filled rectangles, images, text and particles)
 * over one SpriteBatch and one ShapeRenderer, turning every game position into GL space by y = 800
 * - y. An image is drawn by setting up its own sprite through DCSpriteCache.setSprite and then
 * drawing that sprite in the batch. The clip is kept in game coordinates and applied as a GL
 * scissor scaled by the window zoom, so updateSize must run on every resize. With setBuffer(true),
 * the caller opens and closes the batch or shape renderer, and draw calls only add to it.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteCache;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.IntArray;

import st.Font;
import st.Particle;

/**
 * J2ME-style graphics on a 480 by 800 layout with y growing downwards. Anchors: HCENTER 1, VCENTER
 * 2, LEFT 4, RIGHT 8, TOP 16, BOTTOM 32; rf codes are J2ME Sprite transforms. Unless buffering,
 * every draw call opens and closes the batch itself.
 */
public class DCGraphics {
	/**
	 * Layout size that all game coordinates refer to; the zoom factors map it to the window.
	 */
	private static final int W = 480;
	private static final int H = 800;

	public SpriteBatch batch;
	public ShapeRenderer shape;
	public SpriteCache cache;
	public Font font;

	private boolean buffer = false;
	private int color = 0;
	private float alpha = 1f;
	/**
	 * Current clip in game coordinates with y down; it starts as the whole layout.
	 */
	private int clipX = 0, clipY = 0, clipW = W, clipH = H;
	/** Saved clips, four ints each. */
	private final IntArray stack = new IntArray();
	/** Window pixels per layout pixel, set by updateSize. */
	private float zoomX = 1f, zoomY = 1f;

	public DCGraphics() {
		batch = new DCSpriteBatch();
		shape = new ShapeRenderer();
		cache = new DCSpriteCache();
	}

	/** Game y (down, from the top) to GL y (up, from the bottom). */
	public static int getY(int y) {
		// With H = 800, game y 0 maps to GL y 800, and game y 800 maps to 0.
		return H - y;
	}

	/**
	 * Sprite rotation for an rf code, counter-clockwise about the sprite's corner; DCSpriteCache
	 * shifts the position to keep the result inside the anchored box.
	 */
	public static float getDegreesByRF(int rf) {
		// Codes 0 and 2 keep rotation 0; code 2 comes from mirroring alone in drawPart.
		switch(rf) {
		case 1:
		case 3:
			return 180;
		case 4:
		case 6:
			return 90;
		case 5:
		case 7:
			return 270;
		}
		return 0;
	}

	/** Opens the batch unless a buffered block already holds it open. */
	public void batchBegin() {
		if(!buffer)
			batch.begin();
	}

	public void batchEnd() {
		if(!buffer)
			batch.end();
	}

	/** While on, the caller keeps the batch (or shape) open around the draw calls. */
	public void setBuffer(boolean on) {
		buffer = on;
	}

	public void updateSize(int w, int h) {
		// A 960 by 1600 window gives a zoom of 2 on both axes.
		zoomX = w / (float)W;
		zoomY = h / (float)H;
		// Reapplies the current clip so the scissor box follows the new window size.
		setClip(clipX, clipY, clipW, clipH);
	}

	public void clearScreen(int rgb) {
		// Each 8-bit channel of 0xRRGGBB is scaled to 0..1, and the clear is always opaque.
		Gdx.gl.glClearColor(((rgb >> 16) & 0xff) / 255f, ((rgb >> 8) & 0xff) / 255f, (rgb & 0xff) / 255f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}

	// ---- clip

	/** Replaces the clip; the whole screen turns the scissor test off. */
	public void setClip(int x, int y, int w, int h) {
		// what is already batched was drawn under the old clip
		batch.flush();
		clipX = x;
		clipY = y;
		// Negative sizes, which clipRect yields for rectangles that don't overlap, become an empty
		// clip.
		clipW = Math.max(0, w);
		clipH = Math.max(0, h);
		// Only a clip that covers all of 0..480 by 0..800 turns the scissor off.
		if(x <= 0 && y <= 0 && x + w >= W && y + h >= H) {
			Gdx.gl.glDisable(GL10.GL_SCISSOR_TEST);
		} else {
			Gdx.gl.glEnable(GL10.GL_SCISSOR_TEST);
			// The scissor y is the clip's bottom edge measured from the window bottom: clip y 100
			// with height 200 gives 800 - 100 - 200 = 500 layout pixels, times zoomY.
			Gdx.gl.glScissor(Math.round(clipX * zoomX), Math.round((H - clipY - clipH) * zoomY),
					Math.round(clipW * zoomX), Math.round(clipH * zoomY));
		}
	}

	/** Intersects the clip with the rectangle. */
	public void clipRect(int x, int y, int w, int h) {
		// Intersects the two rectangles edge by edge: a clip of 0,0,480,800 with a rect of
		// 100,100,50,50 gives 100,100,50,50.
		int x1 = Math.max(x, clipX);
		int y1 = Math.max(y, clipY);
		int x2 = Math.min(x + w, clipX + clipW);
		int y2 = Math.min(y + h, clipY + clipH);
		setClip(x1, y1, x2 - x1, y2 - y1);
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	public int getClipWidth() {
		return clipW;
	}

	public int getClipHeight() {
		return clipH;
	}

	/** Pushes the clip; restore brings it back. */
	public void save() {
		// Four ints per save, so each save needs exactly one matching restore.
		stack.add(clipX);
		stack.add(clipY);
		stack.add(clipW);
		stack.add(clipH);
	}

	public void restore() {
		// Popped in reverse order of the pushes in save, so x comes out last.
		int h = stack.pop();
		int w = stack.pop();
		int y = stack.pop();
		setClip(stack.pop(), y, w, h);
	}

	// ---- colour and shapes

	/** 0xRRGGBB; also makes the colour opaque again. */
	public void setColor(int rgb) {
		// Bits above 0xffffff are dropped, so alpha can only be set through setAlpha.
		color = rgb & 0xffffff;
		alpha = 1f;
	}

	public int getColor() {
		return color;
	}

	/** 0..255, for the fills and strings that follow. */
	public void setAlpha(int a) {
		// The value is not clamped: 128 gives about 0.5, and values above 255 give more than 1.
		alpha = a / 255f;
	}

	public void fillRect(int x, int y, int w, int h) {
		// Blending is turned on for every fill so the alpha from setAlpha shows.
		Gdx.gl.glEnable(GL10.GL_BLEND);
		Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		if(!buffer)
			shape.begin(ShapeRenderer.ShapeType.Filled);
		shape.setColor(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f, alpha);
		// ShapeRenderer takes the bottom-left corner in GL space, so the game bottom edge y + h is
		// flipped: y 100 with h 50 gives GL y 650.
		shape.rect(x, getY(y + h), w, h);
		if(!buffer)
			shape.end();
	}

	// ---- images

	public void drawImage(Image img, float x, float y, int anchor) {
		drawPart(img, 0, 0, img.Width, img.Height, x, y, img.Width, img.Height, anchor, 0);
	}

	public void drawImage(Image img, float x, float y, int anchor, int rf) {
		drawPart(img, 0, 0, img.Width, img.Height, x, y, img.Width, img.Height, anchor, rf);
	}

	/** The whole image stretched to w by h. */
	public void drawImage(Image img, float x, float y, float w, float h, int anchor, int rf) {
		drawPart(img, 0, 0, img.Width, img.Height, x, y, w, h, anchor, rf);
	}

	/** Position first; the anchor applies to the srcW by srcH part. */
	public void drawPartImage(Image img, int x, int y, int srcX, int srcY, int srcW, int srcH, int anchor) {
		drawPart(img, srcX, srcY, srcW, srcH, x, y, srcW, srcH, anchor, 0);
	}

	public void drawPartImage(Image img, int x, int y, int srcX, int srcY, int srcW, int srcH, int anchor, int rf) {
		drawPart(img, srcX, srcY, srcW, srcH, x, y, srcW, srcH, anchor, rf);
	}

	/** Source first, stretched to w by h, as DCSpriteCache.addPart. */
	public void drawPartImage(Image img, int srcX, int srcY, int srcW, int srcH, int x, int y, int w, int h, int anchor, int rf) {
		drawPart(img, srcX, srcY, srcW, srcH, x, y, w, h, anchor, rf);
	}

	/**
	 * Anchor offsets in game coordinates, then the rf swap, shift and mirror of
	 * DCSpriteCache.addPart; the image's own colour tints it.
	 */
	private void drawPart(Image img, int srcX, int srcY, int srcW, int srcH,
			float x, float y, float width, float height, int anchor, int rf) {
		float w = width;
		float h = height;
		// rf 4..7 are quarter turns, so the box on screen is height by width, and the anchors use
		// that box.
		if(rf >= 4) {
			w = height;
			h = width;
		}
		if((anchor & 8) != 0)
			x -= w;
		if((anchor & 1) != 0)
			x -= w / 2;
		// The anchors move y to the box's bottom edge in game space, so after the flip below y is
		// the GL bottom; with no vertical bit, y is already taken as the bottom.
		if((anchor & 16) != 0)
			y += h;
		if((anchor & 2) != 0)
			y += h / 2;
		y = H - y;
		// Turning about a corner moves the image out of its box, so the position is moved back: a
		// 180-degree turn needs the opposite corner, at x + w, y + h.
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
		// rf 1, 2, 4 and 7 are the mirrored transforms, so they flip x; the others are pure
		// rotations.
		boolean mirror = rf == 1 || rf == 2 || rf == 4 || rf == 7;
		// width and height go in unswapped because the sprite's own rotation swaps them on screen.
		DCSpriteCache.setSprite(img, x, y, 0, 0, width, height, 1f, 1f, getDegreesByRF(rf),
				srcX, srcY, srcW, srcH, mirror, false);
		// The image's one sprite is reused by every call, so it is fully set up again before each
		// draw.
		batchBegin();
		img.sprite.draw(batch);
		batchEnd();
	}

	/** Rotates about the centre. */
	public void drawImageRotation(Image img, int x, int y, int w, int h, float degrees) {
		// The halves use integer division, so w 5 puts the origin at 2.
		drawImageRotation(img, x, y, w, h, w / 2, h / 2, degrees, false, false);
	}

	public void drawImageRotation(Image img, int x, int y, int w, int h, float degrees, boolean flipX, boolean flipY) {
		drawImageRotation(img, x, y, w, h, w / 2, h / 2, degrees, flipX, flipY);
	}

	/**
	 * x, y is the top-left of the w by h box, the origin is measured from that corner downwards,
	 * and positive degrees turn clockwise on screen.
	 */
	public void drawImageRotation(Image img, int x, int y, int w, int h, int originX, int originY,
			float degrees, boolean flipX, boolean flipY) {
		// The origin is flipped within the box (h - originY), and the angle becomes 360 - degrees,
		// so GL's counter-clockwise turn shows as clockwise on screen.
		DCSpriteCache.setSprite(img, x, getY(y + h), originX, h - originY, w, h, 1f, 1f, 360 - degrees,
				0, 0, img.Width, img.Height, flipX, flipY);
		batchBegin();
		img.sprite.draw(batch);
		batchEnd();
	}

	/** Places the effect at game x, y, advances it by this frame's time and draws it. */
	public void drawParticle(Particle p, int x, int y) {
		// Only y is flipped; the effect's own units are in GL space.
		p.setPosition(x, getY(y));
		batchBegin();
		// Each call advances the effect by the frame time, so drawing one effect twice in a frame
		// runs it at double speed.
		p.draw(batch, Gdx.graphics.getDeltaTime());
		batchEnd();
	}

	// ---- text

	public void setFont(Font f) {
		font = f;
	}

	/** In the current font and colour; y is the top of the text for TOP. */
	public void drawString(String s, int x, int y, int anchor) {
		// The buffering flag says whether the batch is already open.
		drawString(s, x, y, anchor, buffer);
	}

	/** open: the caller already holds the batch open. */
	public void drawString(String s, int x, int y, int anchor, boolean open) {
		// The width is needed for the horizontal anchors and the height for the vertical ones.
		float w = font.stringWidth(s);
		int h = font.getHeight();
		float fx = x;
		if((anchor & 8) != 0)
			fx -= w;
		if((anchor & 1) != 0)
			fx -= w / 2;
		// BOTTOM and VCENTER move y up to the text's top edge, the point that BitmapFont.draw
		// takes after the flip.
		if((anchor & 32) != 0)
			y -= h;
		if((anchor & 2) != 0)
			y -= h / 2;
		// The font keeps this colour after the call.
		font.font.setColor(((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f, alpha);
		if(!open)
			batch.begin();
		font.font.draw(batch, s, fx, getY(y));
		if(!open)
			batch.end();
	}
}
