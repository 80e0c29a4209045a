/*
 * Keeps music tracks in numbered slots and opens new ones from the sound folder; clear disposes
 * each track held and empties its slot.
 */
package com.belrinix.pub.pool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

/**
 * Fixed-size table of music tracks, and the factory that opens them.
 */
public class MusicPool {
	public Music[] List;

	public MusicPool(int size) {
		List = new Music[size];
	}

	/** Opens sound/&lt;file&gt; for streaming; the caller owns the track. */
	public static Music createMusic(String file) {
		// Music streams from the file rather than decoding it whole, so it suits long tracks.
		return Gdx.audio.newMusic(Gdx.files.internal("sound/" + file));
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
