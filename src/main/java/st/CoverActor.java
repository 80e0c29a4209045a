/*
 * Draws an animated cover actor from images in Res.binCover, advancing a small step machine once
 * per draw call. The machine waits at step 0 until start() moves it to 1. Step 1 shrinks a button
 * scale to 0.8 and grows it back to 1. Steps 2 and 3 raise count to 120 and lower it back to 0,
 * shifting the upper layers down and back up. Step 4 waits more than one second of frame time, and
 * after that isEnd() reports true. Drawing goes through GCanvas.g, with its batch closed for the
 * whole method and reopened at the end.
 */
package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;
import com.belrinix.pub.Tools;

public class CoverActor extends DCActor {
	private float btnScale = 1f;
	private boolean zoomIn = false;
	private int step;
	private int count;
	private float time;
	private int headCnt;
	/**
	 * Blink period counted in draw calls: a multiple of 30 chosen once per actor from
	 * Tools.NextInt(5, 8).
	 */
	private final int yyBlinkOffset = Tools.NextInt(5, 8)*30;
	/**
	 * When false, the bob offset oy is 0 and the actor stays still.
	 */
	public boolean move = true;
	/**
	 * When true, the head layers are drawn in place of the button at every step.
	 */
	public boolean forLoading;
	public CoverActor() {
		step = 0;
	}
	public CoverActor(TextureRegion region) {
		super(region);
	}
	public void start(){
		// Restarts only from step 0, so a call made while the animation is running does nothing.
		if (step == 0){
			step = 1;
			btnScale = 1f;
			zoomIn = false;
			count = 0;
			move = true;
		}
	}
	public boolean isEnd() {
		return step >= 5;
	}
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		GCanvas.g.batchEnd();
		// Vertical bob offset read from GSPlay.CntLoop at GSPlay.count wrapped to the table length
		// and scaled by the actor's y scale.
		float oy = move?GSPlay.CntLoop[GSPlay.count % GSPlay.CntLoop.length] * getScaleY():0;
		float xUFO = getX();
		float yUFO = getY();
		Image img;
		float imgW, imgH;
		float imgScaleW, imgScaleH;

		// Layers are drawn in the order 10, then either the head images or the button, then 9 and
		// 11, so each later image covers the earlier ones.
		img = Res.binCover.loadRawTemp(10);
		imgW = img.getWidth();
		imgH = img.getHeight();
		imgScaleW = imgW * getScaleX();
		imgScaleH = imgH * getScaleY();
		GCanvas.g.drawImage(img, xUFO, yUFO + oy, imgScaleW, imgScaleH, 33, 0);
		switch (step) {
		case 1:
			// Starting from 1.0, the scale drops 0.02 per call and reaches the 0.8 clamp after
			// about 10 calls, then rises 0.04 per call back to 1 in about 5 calls before step 2
			// begins.
			if (zoomIn) {
				btnScale += 0.04f;
				if (btnScale >= 1f) {
					btnScale = 1;
					step++;
				}
			} else {
				btnScale -= 0.02f;
				if (btnScale <= 0.8f) {
					btnScale = 0.8f;
					zoomIn = true;
				}
			}
			break;
		case 2 :
			count+= 3;
			// count rises by 3 from 0, so it hits exactly 120 after 40 calls; step 3 takes 40
			// calls to bring it back to 0.
			if (count >= 120){
				step++;
			}
			break;
		case 3 :
			count-=3;
			if (count <= 0 ){
				step++;
			}
			break;
		case 4 :
			time += Gdx.graphics.getDeltaTime();
			if (time > 1){
				step++;
			}
			break;
		}
		// With forLoading false, steps 0 to 2 show the button and step 3 onward shows the head
		// layers, which begin at count 120 and slide back up as count falls.
		if (forLoading || step >= 3){
			img = Res.binCover.loadRawTemp(12);
			imgW = img.getWidth();
			imgH = img.getHeight();
			imgScaleW = imgW * getScaleX();
			imgScaleH = imgH * getScaleY();
			// Image 12 stays hidden until count drops below 50, so during step 3 it only appears
			// part of the way through the slide back.
			if (count < 50) {
				GCanvas.g.drawImage(img, xUFO - 5 * getScaleX(), yUFO - 123 * getScaleY() + oy+count,
						imgScaleW, imgScaleH, 33, 0);
			}
			// blink frames 13..15 during the first 30 ticks of each period
			img = Res.binCover.loadRawTemp(headCnt%yyBlinkOffset<30 ? 13 + headCnt % yyBlinkOffset / 5 % 3 : 13);
			// headCnt advances once per draw. With a period of 180, counts 0–4 show image 13, 5–9
			// show 14, 10–14 show 15, 15–19 show 13 again, and 30–179 hold 13.
			headCnt++;
			imgW = img.getWidth();
			imgH = img.getHeight();
			imgScaleW = imgW * getScaleX();
			imgScaleH = imgH * getScaleY();
			GCanvas.g.drawImage(img, xUFO + 5 * getScaleX(), yUFO - 145 * getScaleY() + oy + count, imgScaleW,
					imgScaleH, 33, 0);			
		} else {
			img = Res.binCover.loadRawTemp(3);
			imgW = img.getWidth();
			imgH = img.getHeight();
			imgScaleW = imgW * getScaleX() * btnScale;
			imgScaleH = imgH * getScaleY() * btnScale;
			// The button uses a fixed x of 240 and anchor 3 rather than the actor's x, and it is
			// the only layer scaled by btnScale.
			GCanvas.g.drawImage(img, 240, yUFO - 200 * getScaleY() + oy + count, imgScaleW, imgScaleH, 3, 0);
		}
		img = Res.binCover.loadRawTemp(9);
		imgW = img.getWidth();
		imgH = img.getHeight();
		imgScaleW = imgW * getScaleX();
		imgScaleH = imgH * getScaleY();
		GCanvas.g.drawImage(img, xUFO, yUFO + oy, imgScaleW, imgScaleH, 33, 0);

		img = Res.binCover.loadRawTemp(11);
		imgW = img.getWidth();
		imgH = img.getHeight();
		imgScaleW = imgW * getScaleX();
		imgScaleH = imgH * getScaleY();
		GCanvas.g.drawImage(img, xUFO, yUFO - 120 * getScaleY() + oy, imgScaleW, imgScaleH, 33, 0);
		GCanvas.g.batchBegin();
	}
	
}
