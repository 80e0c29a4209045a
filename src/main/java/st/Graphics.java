/*
 * Adds a Spine skeleton renderer and two int-argument helpers to DCGraphics. draw(Skeleton) opens
 * the batch itself, walks the slots in draw order, and draws only region attachments after
 * updating their vertices from the slot. It switches the blend function when a slot's additive
 * flag changes and closes the batch when done. drawRegion and fillRect forward to the inherited
 * drawing calls with their arguments reordered or converted.
 */
package st;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.Attachment;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.belrinix.pub.DCGraphics;
import com.belrinix.pub.Image;

public class Graphics extends DCGraphics {
	
	public void draw(Skeleton skeleton) {
		Array<Slot> drawOrder = skeleton.getDrawOrder();
		boolean additive = false;
		this.batchBegin();

		for (int i = 0, n = drawOrder.size; i < n; i++) {
			
			Slot slot = drawOrder.get(i);
			Attachment attachment = slot.getAttachment();
			if (!(attachment instanceof RegionAttachment))
				continue;
			RegionAttachment regionAttachment = (RegionAttachment)attachment;
			regionAttachment.updateVertices(slot);
			float[] vertices = regionAttachment.getVertices();

			// The blend changes only when the flag differs from the last slot's, so the sequence
			// normal, additive, additive, normal switches twice.
			if (slot.getData().getAdditiveBlending() != additive) {
				additive = !additive;
				if (additive) 
					batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);	
				else 
					batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			}
			batch.draw(regionAttachment.getRegion().getTexture(), vertices, 0, vertices.length);
		}
		
		// Restores normal alpha blending so drawing after this method is not left additive.
		if (additive) batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		this.batchEnd();
	}
	
    public void drawRegion(Image image, int srcx, int srcy, int srcw, int srch,
							int rf, int x, int y, int anchor) {
    	// Source width and height double as the destination size, so the region is drawn unscaled,
    	// and rf moves to the last argument.
    	drawPartImage(image, srcx, srcy, srcw, srch,
    	x, y, srcw, srch, anchor, rf);
    	
	}
    public void fillRect(int x, int y, int w, int h, int color, int alpha) {
        int temp;
        // Converts a percentage to 0–255 with integer division: 100 gives 255 and 50 gives 127.
        temp = (alpha * 255) / 100;
        setColor(color);
        setAlpha(temp);
        fillRect(x, y, w, h);
	}

}
