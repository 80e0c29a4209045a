/*
 * Wraps a libGDX BitmapFont loaded by name from the font folder; both constructors yield the same
 * font, and font holds the page texture that needs disposing.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * A bitmap font loaded from assets as font/<name>.fnt with its page image beside it, unflipped.
 * Needs the GL context, since the page becomes a texture.
 */
public class DCFont {
	public BitmapFont font;

	public DCFont(String name) {
		// false leaves the font unflipped, drawing y-up like GL, so callers flip game y first.
		font = new BitmapFont(Gdx.files.internal("font/" + name + ".fnt"), false);
	}

	/**
	 * Type, size and character set are not used: the font is loaded by name like the
	 * one-argument form.
	 */
	public DCFont(String name, int type, int fontsize, String fontString) {
		this(name);
	}
}
