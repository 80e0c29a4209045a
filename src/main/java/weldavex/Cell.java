/*
 * A board cell whose image grows into view when its status changes, with a particle effect for
 * STATUS_X. It can also float a gold-cost marker upward and deduct that gold when the marker
 * finishes. paint advances both frame counters through logic, so paintReduceGold progresses only
 * while paint is also called.
 */
package weldavex;

import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;

import st.Particle;
import st.Res;

public class Cell {
	/**
	 * cnt_Show starts at the ShowDelay value at construction time, so a new cell is drawn at full
	 * size at once.
	 */
	private int x, y, cnt_Show = ShowDelay, cntGold, reduceGoldNum;
	public byte status;
	public static int ShowDelay;

	private Particle pFill;

	private boolean showReduceGold = false;

	public Cell(int x, int y, byte status) {
		this.x = x;
		this.y = y;
		this.status = status;
	}

	public void paint(Image img) {
		logic();
		if (status != Weldavex.STATUS_U) {
			if (cnt_Show >= ShowDelay) {
				GCanvas.g.drawImage(img, x, y, 3);
			} else {
				// The size grows linearly: with ShowDelay 10 and cnt_Show 5 the image is half
				// width and half height; with ShowDelay 0 this branch never runs.
				GCanvas.g.drawImage(img, x, y, img.getWidth() * cnt_Show
						/ ShowDelay, img.getHeight() * cnt_Show / ShowDelay,
						3, 0);
				if (pFill != null)
					GCanvas.g.drawParticle(pFill, x, y);
			}
		}
	}

	public void paintReduceGold() {
		if (showReduceGold) {
			int alpha;
			// Opaque for 20 frames, then 25 less per frame: cntGold 25 gives 130 and cntGold 30
			// gives 5, while the marker rises 2 pixels per frame.
			if (cntGold < 20)
				alpha = 255;
			else
				alpha = 255 - (cntGold - 20) * 25;
			Res.binUi.loadRawTemp(62).setAlpha(alpha);
			GCanvas.g
					.drawImage(Res.binUi.imgImageTemp, x, y - (cntGold << 1),
							6);
			Res.binUi.loadRawTemp(38).setAlpha(alpha);
			Tools.drawNumber(Res.binUi.imgImageTemp, reduceGoldNum, 10,
					x + 20, y - (cntGold << 1), 6);
			Res.binUi.loadRawTemp(28).setAlpha(alpha);
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, x, y - (cntGold << 1),
					30.0f, 30.0f, 10, 0);

			if (cntGold >= 30) {
				GameData.addGold(-reduceGoldNum);
				showReduceGold = false;
			}
		}
	}

	private void logic() {
		if (cnt_Show < ShowDelay)
			cnt_Show++;
		if (showReduceGold)
			cntGold++;
	}

	public void setStatus(byte status) {
		this.status = status;
		cnt_Show = 0;
		if (this.status == Weldavex.STATUS_X) {
			// Created once and reused by later status changes until dispose releases it.
			if (pFill == null)
				pFill = ParticlePool.createParticle("fillstar");
			pFill.reset();
			pFill.start();
			pFill.setDuration(500);
		}
	}

	public void reduceGold(int num) {
		// Without tutorial flag 26 the call does nothing and no gold is deducted.
		if (GameData.tutorial[26]) {
			showReduceGold = true;
			reduceGoldNum = num;
			cntGold = 0;
		}
	}

	public void dispose() {
		if (pFill != null) {
			pFill.dispose();
			pFill = null;
		}
	}
}
