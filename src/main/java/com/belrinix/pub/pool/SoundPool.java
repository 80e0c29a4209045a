/*
 * Keeps sound effects in numbered slots and loads new ones from the sound folder; clear disposes
 * each sound held and nulls its slot.
 */
package com.belrinix.pub.pool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

/**
 * Fixed-size table of sound effects, and the factory that loads them.
 */
public class SoundPool {
	public Sound[] List;

	public SoundPool(int size) {
		List = new Sound[size];
	}

	/** Loads sound/&lt;file&gt;; the caller owns the sound. */
	public static Sound createSound(String file) {
		// A Sound is decoded into memory whole, so it suits short effects.
		return Gdx.audio.newSound(Gdx.files.internal("sound/" + file));
	}

	public void clear() {
		for (int i = 0; i < List.length; i++) {
			if (List[i] != null) {
				List[i].dispose();
				List[i] = null;
			}
		}
	}
}
