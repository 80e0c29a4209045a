/*
 * Draws a toggle handle and a button panel that slides out from it, either horizontally with three
 * buttons or vertically with four. click flips Open, and each draw call moves offset 20 pixels
 * toward 210 when opening or toward 0 when closing. finished is set only when the panel is fully
 * open. Only then are the buttons drawn as actors on a private stage, with touch areas registered
 * with Key under the codes in Btn_Key. While the panel slides, the buttons are drawn as plain
 * images and the touch areas are cleared.
 */
package st;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;
import com.belrinix.pub.Key;

public class OptionActor extends DCActor {

	public static final byte Type_Horizontal = 0;
	public static final byte Type_Vertical = 1;
	public byte type = 0;

	/**
	 * Loaded from Res.binUi when the actor is built, so that bin must be ready first; Btn_Key is
	 * matched to this array by index.
	 */
	public Image[] Btn_Image = { Res.binUi.loadRawTemp(5), Res.binUi.loadRawTemp(11), Res.binUi.loadRawTemp(4), Res.binUi.loadRawTemp(6) };
	private final int[] Btn_Key = { 41, 40, 21, 10 };
	public boolean Open = false;
	private int offset;
	private boolean finished = false;
	
	private final int length = 210;
	private int per = 20;

	private Stage stage;

	public OptionActor(byte type) {
		this.type = type;

		if (stage == null) {
			stage = new Stage(480, 800, false, GCanvas.g.batch);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		int x = (int) getX();
		int y = (int) getY();

		// The private stage draws through GCanvas.g.batch, and libGDX's Stage.draw begins and ends
		// its batch itself, so the outer batch is ended here and begun again before draw returns.
		GCanvas.g.batch.end();
		if (offset > 0) {
			if (Open) {
				// Touch areas are rebuilt on every open frame: they are cleared here and then
				// re-added for each visible button.
				Key.ClearBtnArea();
			}
			if (type == Type_Horizontal) {
				Res.binUi.loadRawTemp(52);
				GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, x, y, Res.binUi.imgImageTemp.getWidth() - offset, 0, offset, Res.binUi.imgImageTemp.getHeight(), 6, 0);
				for (int i = 0; i < 3; i++) {
					// Fully open (offset 210), the buttons sit at x+60, x+120 and x+180; at offset
					// 100 they sit at x-50, x+10 and x+70, so only the last passes the x+30 test.
					int xBtn = offset + (x - length) + 60 + 60 * i;
					if (xBtn > x + 30) {
						if(finished) {
							Btn_Image[i].actor.setAnchor(3);
							Btn_Image[i].actor.setOrigin(Btn_Image[i].getWidth() / 2, Btn_Image[i].getHeight() / 2);
							Btn_Image[i].actor.setPosition(xBtn, y);
							stage.addActor(Btn_Image[i].actor);
							
							// Image 48 overlays button 1 while sound is off, and leaves once it is
							// on. Image 47 overlays button 2 when logged in.
							if(!Sound.soundOn() && i == 1) {
								Res.binUi.loadRawTemp(48).actor.setAnchor(3);
								Res.binUi.loadRawTemp(48).actor.setPosition(xBtn + 3, y + 5);
								stage.addActor(Res.binUi.loadRawTemp(48).actor);
							} else if(i == 1) {
								Res.binUi.loadRawTemp(48).actor.remove();
							}
							if(GCanvas.iap.isFBLogin() && i == 2) {
								Res.binUi.loadRawTemp(47).actor.setAnchor(3);
								Res.binUi.loadRawTemp(47).actor.setPosition(xBtn + 3, y + 5);
								stage.addActor(Res.binUi.loadRawTemp(47).actor);
							}
							
							stage.act();
							stage.draw();
							
							Key.AddBtnAndRemoveOld(Btn_Key[i], xBtn - 30, y - 30, 60, 60);
						} else {
							Res.binUi.loadRawTemp(48).actor.remove();
							Btn_Image[i].actor.remove();
							GCanvas.g.drawImage(Btn_Image[i], xBtn, y, 3);
						}
					}
				}
			} else {
				Res.binUi.loadRawTemp(53);
				GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, x, y + 15, 0, Res.binUi.imgImageTemp.getHeight() - offset, Res.binUi.imgImageTemp.getWidth(), offset, 17, 0);
				
				int w = 55;
				for (int i = 0; i < 4; i++) {
					// Fully open, the buttons land at y+55, y+110, y+165 and y+220, each 55 apart.
					int yBtn = offset + (y - length)  + w * (i + 1);
					if (yBtn > y + 30) {
						if(finished) {
							Btn_Image[i].actor.setAnchor(3);
							Btn_Image[i].actor.setOrigin(Btn_Image[i].getWidth() / 2, Btn_Image[i].getHeight() / 2);
							Btn_Image[i].actor.setPosition(x, yBtn);
							stage.addActor(Btn_Image[i].actor);
							
							if(!Sound.soundOn() && i == 1) {
								Res.binUi.loadRawTemp(48).actor.setAnchor(3);
								Res.binUi.loadRawTemp(48).actor.setPosition(x + 3, yBtn + 5);
								stage.addActor(Res.binUi.loadRawTemp(48).actor);
							} else if(i == 1) {
								Res.binUi.loadRawTemp(48).actor.remove();
							}
							if(GCanvas.iap.isFBLogin() && i == 2) {
								Res.binUi.loadRawTemp(47).actor.setAnchor(3);
								Res.binUi.loadRawTemp(47).actor.setPosition(x + 3, yBtn + 5);
								stage.addActor(Res.binUi.loadRawTemp(47).actor);
							}
							
							stage.act();
							stage.draw();
							
							// This touch area is 60 wide and 55 tall, starting 27 above the button
							// centre.
							Key.AddBtnAndRemoveOld(Btn_Key[i], x - 30, yBtn - 27, 60, w);
						} else {
							Res.binUi.loadRawTemp(48).actor.remove();
							Btn_Image[i].actor.remove();
							GCanvas.g.drawImage(Btn_Image[i], x, yBtn, 3);
						}
					}
				}
			}
		}
		// The handle, image 7, is drawn after the panel so it stays on top, and it follows the
		// actor's scale.
		Image img = Res.binUi.loadRawTemp(7);
		float imgW = img.getWidth() * getScaleX();
		float imgH = img.getHeight() * getScaleY();
		GCanvas.g.drawImage(img, getX(), getY(), imgW, imgH, 3, 0);
		GCanvas.g.batch.begin();
		// Slide the panel open or closed
		if (Open) {
			// Opening takes 11 draw calls: ten steps reach 200, and the eleventh reaches 220,
			// which is clamped to 210.
			offset += per;
			if (offset >= length) {
				offset = length;
				finished = true;
			}
		} else {
			// Closing drops finished at once, and the touch areas with it, so the buttons lose
			// their input from the first closing frame.
			if (finished) {
				Key.ClearBtnArea();
			}
			finished = false;
			offset -= per;
			if (offset < 0) {
				offset = 0;
			}
		}
	}

	public void click() {
		Open = !Open;
	}
}
