/*
 * Plays a timed tutorial animation: a frame sequence from Res.binTutorial that starts moving after
 * three seconds, then an egg that follows a parabola, grows while falling and bursts into a
 * particle effect when it lands.
 */
package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;
import com.belrinix.pub.pool.ParticlePool;

public class TutoActor extends DCActor {

	private int imgIndex;
	public Particle pEggBlast;
	public boolean sndOpen = true;

	private final int Time_0 = 3;
	private final float Time_1 = 0.051f;
	private float timeNow = 0;
	// 变量
	private Parabola para = new Parabola(130, 220, 1, -10);
	public boolean isEggDown = false;
	private float scaleEgg = 1;
	private boolean playThrowSound = false;

	public boolean isFinished = false;

	public int cntShowEgg = 0;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Elapsed time accumulates on each draw call, so every threshold below is seconds since
		// the first draw.
		timeNow += Gdx.graphics.getDeltaTime();

		GCanvas.g.batch.end();
		
		Image img = null;
		if (timeNow >= Time_0 + Time_1) {
			if (playThrowSound == false) {
				playThrowSound = true;
				Sound.playSound(Sound.SND_SOUND_Throw);
			}
			
			if (timeNow < Time_0 + Time_1 * 5) {
				imgIndex = 1;
			} else if (timeNow < Time_0 + Time_1 * 9) {
				// Steps one frame per 0.051 s: at 3.3 s, 0.3/0.051 is about 5.88, minus 3 gives
				// frame 2; after 3.459 s the last index is kept.
				imgIndex = (int)((timeNow-Time_0)/Time_1-Time_0);
			} 
		} 
		
		img = Res.binTutorial.loadRawTemp(0 + imgIndex);
		float imgW = img.getWidth() * getScaleX();
		float imgH = img.getHeight() * getScaleY();
		GCanvas.g.drawImage(img, getX(), getY(), imgW, imgH, 20, 0);
		
		// 画蛋
		if(timeNow > Time_0 + Time_1 * 8 && isFinished == false){
			para.update();
			if (para.getSpeedY() > 0) { // 落下时改变形状
				isEggDown = true;
				scaleEgg += 0.02f;
			} else {
				scaleEgg = 1;
			}
			if(isEggDown){
				// Landing at y 250 ends the animation; the particle is created once and reset on
				// each finish.
				if (para.getY() >= 250) { // 结束动画
					isFinished = true;
					Sound.playSound(Sound.SND_SOUND_BOMB1);
					if(pEggBlast==null){
						pEggBlast = ParticlePool.createParticle( "eggblast");
					}
					pEggBlast.reset();
				}
			}
			Image imgEgg = Res.binTutorial.loadRawTemp(0+11);
			GCanvas.g.drawImage(Res.binTutorial.imgImageTemp, para.getX(),
					para.getY(), imgEgg.getWidth() * scaleEgg, imgEgg.getHeight()
							* scaleEgg, 3, 0);
		}
		
		
		// Counts frames drawn since landing.
		if (isFinished) {
			cntShowEgg++;
		}
		
		GCanvas.g.batch.begin();
	}


}
