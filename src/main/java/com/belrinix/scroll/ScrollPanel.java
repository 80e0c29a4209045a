/*
 * Builds a scene2d scroll pane whose content actor and five style drawables each forward their
 * drawing to one IScrollWindow. Each forward ends the stage's batch, lets the window draw with its
 * own calls, then begins the batch again, so the window must leave the batch closed when it
 * returns. Content also shifts the batch transform so the window's 800-high game space lines up
 * with the pane's top edge, and puts it back before reopening the batch.
 */
package com.belrinix.scroll;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/**
 * A scene2d ScrollPane whose content, background, bars and knobs are drawn by an IScrollWindow.
 * The window draws with GCanvas.g, which opens and closes the batch itself, so the batch is
 * closed around every callback.
 */
public class ScrollPanel extends ScrollPane {

	private ScrollPanel(IScrollWindow win) {
		// The style slots follow ScrollPaneStyle's constructor order (background, hScroll,
		// hScrollKnob, vScroll, vScrollKnob), matching Part kinds 0..4.
		super(new Content(win), new ScrollPaneStyle(new Part(win, 0), new Part(win, 1),
				new Part(win, 2), new Part(win, 3), new Part(win, 4)));
	}

	/** Adds a panel to the stage at x, y, w, h in game coordinates (y down from the top). */
	public static ScrollPanel create(int x, int y, int w, int h, Stage stage, IScrollWindow win) {
		ScrollPanel p = new ScrollPanel(win);
		// Stage y runs up from the bottom: a panel at game y 100 with height 200 sits at stage y
		// 500.
		p.setBounds(x, 800 - y - h, w, h);
		stage.addActor(p);
		return p;
	}

	public void setContentSize(int w, int h) {
		// The content actor's size is the area that scrolls; invalidate lays the pane out again
		// with it.
		getWidget().setSize(w, h);
		invalidate();
	}

	public void setBarVMinWidthHeight(int w, int h) {
		// Part is a BaseDrawable, so its minimum width and height are what the pane uses to size
		// the bar.
		getStyle().vScroll.setMinWidth(w);
		getStyle().vScroll.setMinHeight(h);
		invalidate();
	}

	public void setKnobVMinWidthHeight(int w, int h) {
		getStyle().vScrollKnob.setMinWidth(w);
		getStyle().vScrollKnob.setMinHeight(h);
		invalidate();
	}

	/**
	 * The scrolled content. The window gets its top-left corner relative to the panel's top-left,
	 * and draws in a space whose game y 0 lies on the panel's top edge.
	 */
	static class Content extends Actor {
		private final IScrollWindow win;
		private final Matrix4 old = new Matrix4();
		private final Matrix4 moved = new Matrix4();

		Content(IScrollWindow win) {
			this.win = win;
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			// The panel height is used because the content's y is measured up from the pane's
			// bottom.
			float top = getParent().getHeight();
			// Distance from the panel top down to the content top: a panel 300 high with content
			// 500 high at y -150 gives 300 + 150 - 500 = -50, that is, scrolled 50 up.
			int y = (int)(top - getY() - getHeight());
			// Saved so the pane's own transform can come back after the window draws.
			old.set(batch.getTransformMatrix());
			// Ended because the window's drawing code begins the batch itself.
			batch.end();
			// the batch is in the pane's space (GL y up from its bottom): put GL y 800 on its top
			batch.setTransformMatrix(moved.set(old).translate(0, top - 800, 0));
			win.setY(y);
			win.drawContent((int)getX(), y, (int)getWidth(), (int)getHeight(),
					(int)(255 * parentAlpha * getColor().a));
			// Restored while the batch is closed, then reopened for the pane's remaining parts.
			batch.setTransformMatrix(old);
			batch.begin();
		}
	}

	/**
	 * One of the pane's style drawables: 0 background, 1 hScroll, 2 hScrollKnob, 3 vScroll,
	 * 4 vScrollKnob. It hands the window the rectangle in the pane's space with y turned down
	 * (800 - top), which GCanvas.g turns back under the pane's transform.
	 */
	static class Part extends BaseDrawable {
		private final IScrollWindow win;
		private final int kind;

		Part(IScrollWindow win, int kind) {
			this.win = win;
			this.kind = kind;
		}

		@Override
		public void draw(SpriteBatch batch, float x, float y, float width, float height) {
			// Read before the batch ends, because the window's drawing can change it.
			float color = batch.getColor().toFloatBits();
			// The pane's tint alpha, scaled from 0..1 to 0..255 for the window.
			int a = (int)(batch.getColor().a * 255);
			// x is kept as it is, and y becomes the part's top edge in y-down terms: a bar at y 0
			// with height 300 gives iy 500.
			int ix = (int)x, iy = (int)(800 - y - height), w = (int)width, h = (int)height;
			batch.end();
			// Any kind above 3 falls through to the vertical knob.
			switch(kind) {
			case 0:
				win.drawBackGround(ix, iy, w, h, a);
				break;
			case 1:
				win.drawScrollBarH(ix, iy, w, h, a);
				break;
			case 2:
				win.drawScrollKnobH(ix, iy, w, h, a);
				break;
			case 3:
				win.drawScrollBarV(ix, iy, w, h, a);
				break;
			default:
				win.drawScrollKnobV(ix, iy, w, h, a);
			}
			batch.begin();
			// the window may have changed it; the pane draws its next part with this colour
			batch.setColor(color);
		}
	}
}
