/*
 * Holds st.Font objects in numbered slots; clear frees each one's BitmapFont and nulls the slot so
 * the table can be filled again.
 */
package com.belrinix.pub.pool;

import st.Font;

/**
 * Fixed-size table of fonts by slot.
 */
public class FontPool {
	public Font[] List;

	public FontPool(int size) {
		List = new Font[size];
	}

	/** Disposes the bitmap font of every font held and empties the table. */
	public void clear() {
		for (int i = 0; i < List.length; i++) {
			if (List[i] != null) {
				List[i].font.dispose();
				List[i] = null;
			}
		}
	}
}
