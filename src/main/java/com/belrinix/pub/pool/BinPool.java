/*
 * Holds bins in numbered slots; clear disposes each one, freeing its images and bytes, and leaves
 * every slot null.
 */
package com.belrinix.pub.pool;

import com.belrinix.bin.Bin;

/**
 * Fixed-size table of bins by slot.
 */
public class BinPool {
	public Bin[] List;

	public BinPool(int size) {
		List = new Bin[size];
	}

	/** Disposes every bin held and empties the table. */
	public void clear() {
		for (int i = 0; i < List.length; i++) {
			if (List[i] != null) {
				List[i].dispose();
				List[i] = null;
			}
		}
	}
}
