/*
 * Draws the sound button, image 11 of Res.binUi scaled with the actor, and overlays image 48 while
 * sndOpen is false, with the stage's batch ended around the drawing.
 */
package st;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;

public class SndActor extends DCActor {

	public boolean sndOpen = true;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		GCanvas.g.batch.end();
		Image img = Res.binUi.loadRawTemp(11);
		float imgW = img.getWidth() * getScaleX();
		float imgH = img.getHeight() * getScaleY();
		GCanvas.g.drawImage(img, getX(), getY(), imgW, imgH, 3, 0);
		if(!sndOpen) {
			GCanvas.g.drawImage(Res.binUi.loadRawTemp(48), getX() + 3, getY() + 5, 3);
		}
		GCanvas.g.batch.begin();
	}
}
