package st;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;

/**
 * A particle effect: made by ParticlePool.createParticle, placed and drawn by
 * DCGraphics.drawParticle; the holder disposes it.
 */
public class Particle extends ParticleEffect {
}
