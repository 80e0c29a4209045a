/*
 * Callbacks used by YQButton: clicked once its press animation ends, and draw when it has no
 * image.
 */
package com.belrinix.ui;

public interface YQClickListener {
	public void clicked(int id);

	public void draw(int id, float x, float y, float scale);
}
