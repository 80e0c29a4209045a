/*
 * Holds images in numbered slots; add overwrites a slot without disposing the image it held, while
 * remove and clear dispose before emptying.
 */
package com.belrinix.pub.pool;

import com.belrinix.pub.Image;

/**
 * Fixed-size table of images by slot; a removed image is released.
 */
public class ImagePool {
	public Image[] List;

	public ImagePool(int size) {
		List = new Image[size];
	}

	public void add(int index, Image img) {
		List[index] = img;
	}

	/** Disposes the image in slot index, if any, and empties the slot. */
	public void remove(int index) {
		if (List[index] != null) {
			List[index].dispose();
			List[index] = null;
		}
	}

	public void clear() {
		for (int i = 0; i < List.length; i++)
			remove(i);
	}
}
