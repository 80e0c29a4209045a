/*
 * Keeps particle effects in numbered slots and builds new ones from effect files; clear disposes
 * every effect held and nulls each slot.
 */
package com.belrinix.pub.pool;

import com.badlogic.gdx.Gdx;

import st.Particle;

/**
 * Fixed-size table of particle effects, and the factory that loads them.
 */
public class ParticlePool {
	public Particle[] List;

	public ParticlePool(int size) {
		List = new Particle[size];
	}

	/**
	 * Loads particle/&lt;name&gt;.p with its images from particle/. The caller owns the effect
	 * and disposes it.
	 */
	public static Particle createParticle(String name) {
		Particle p = new Particle();
		// The second handle is the folder where the image names listed in the effect file are
		// looked up.
		p.load(Gdx.files.internal("particle/" + name + ".p"), Gdx.files.internal("particle"));
		return p;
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
