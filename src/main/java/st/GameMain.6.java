package st;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belrinix.bin.Bin;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.ui.YQButton;
import weldavex.GameData;
import weldavex.Weldavex;

public class GameMain implements Game, Input.TextInputListener {

	private int penNumThisLevel;
	private Particle pGift;
	private int starRecord;
	private int alphaPlay;
	private int cntTouch;
	private final int offset;

	private boolean startEgg;
	private int[][] Drage;
	private String data;
	private GSPlay gs;

	public int levelSize;
	public static int mode;
	private boolean beDrage;
	private YQButton btnGift;
	private YQButton btnRank;
	private YQButton btnAdd;

	// 笔的价格
	private final int[] Pen_Price_New = { 10, 20, 30, 50, 80 };

	public int iSelMap;
	public Weldavex weldavex_2;
	private int cntPen;
	private Stage stageOption;
	public static Image imgHead;
	private int cntPlay;
	private int cntVirKey;
	private boolean useVirKey;

	private void drawPlay_20() {
		// 读取素材
		Res.binCell20.loadRawTemp(4).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX, weldavex_2.BaseY, 20);
		// 标题栏及列表栏
		if (cntPlay >= 30) {
			// 刷新4个框
			Res.binCell20.loadRawTemp(0);
			{
				// 摊开4个框框
				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				// The top strip gets 7 full tiles plus a half tile at i == 7, and the left strip
				// gets all 10 tiles.
				for (int i = 0; i < 10; i++) {
					if (i < 7) {
						GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX + 1 + weldavex_2.BaseW - Res.binCell20.imgImageTemp.getWidth() * i, weldavex_2.BaseY, 40);
					} else if (i < 8) {
						GCanvas.g.drawPartImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX + 1 + weldavex_2.BaseW - Res.binCell20.imgImageTemp.getWidth() * i, weldavex_2.BaseY, Res.binCell20.imgImageTemp.getWidth() / 2, 0, Res.binCell20.imgImageTemp.getWidth() / 2, Res.binCell20.imgImageTemp.getHeight(), 40);
					}
					GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX, weldavex_2.BaseY + 1 + weldavex_2.BaseH - Res.binCell20.imgImageTemp.getWidth() * i, 40, 6);
				}
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);
			}
			// 刷新九宫格
			Res.binCell20.loadRawTemp(2);
			{
				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				int i, j;
				for (i = 0; i <= weldavex_2.getCol(); i++) {
					GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX + 1 + weldavex_2.CELL_WH * i, weldavex_2.BaseY, 33);
				}
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX, weldavex_2.BaseY, 33);
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX + 2 + weldavex_2.CELL_WH * weldavex_2.getCol(), weldavex_2.BaseY, 33);

				for (i = 0; i <= weldavex_2.getRow(); i++) {
					GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX, weldavex_2.BaseY + 2 + weldavex_2.CELL_WH * i, 10, 6);

				}
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX, weldavex_2.BaseY + 1, 10, 6);
				// 框框
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex_2.BaseX, weldavex_2.BaseY + 1 + weldavex_2.CELL_WH * weldavex_2.getRow(), 10, 6);
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);

				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				// 刷新X
				for (i = 0; i < weldavex_2.getRow(); i++) {
					for (j = 0; j < weldavex_2.getCol(); j++) {
						// Each cell gets key id 256 + row * cols + col, e.g. row 1, col 3 of 20
						// columns gives 279, which keeps cell ids apart from the fixed ids 20 and
						// 33 to 39 used here.
						Key.AddBtnAndRemoveOld(i * weldavex_2.getCol() + 256 + j, weldavex_2.BaseX + weldavex_2.CELL_WH * j, weldavex_2.BaseY + weldavex_2.CELL_WH * i, weldavex_2.CELL_WH, weldavex_2.CELL_WH);
						if (weldavex_2.dataCell[i][j].status == 1) {
							Res.binCell20.loadRawTemp(7);
							weldavex_2.dataCell[i][j].paint(Res.binCell20.imgImageTemp);
						}
					}
				}
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);

				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				// 刷新?
				for (i = 0; i < weldavex_2.getRow(); i++) {
					for (j = 0; j < weldavex_2.getCol(); j++) {
						if (weldavex_2.dataCell[i][j].status == 0) {
							Res.binCell20.loadRawTemp(5);
							weldavex_2.dataCell[i][j].paint(Res.binCell20.imgImageTemp);
						}
					}
				}
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);

			}
			// 刷新当前选中和完成状态
			if (cntPen > 0 && cntPen < 30) {
				drawSelectShadow(weldavex_2.Sel_Row, weldavex_2.Sel_Col);
			}
			if (beDrage || useVirKey || cntTouch > 0) {
				// The fade grows with cntTouch, e.g. 3 gives alpha 127 and 6 gives full 255.
				drawSelectShadow(weldavex_2.Sel_Row, weldavex_2.Sel_Col, cntTouch * 255 / 6);
				if (Drage != null) {
					for (int i = 0; i < Drage.length; i++) {
						Res.binCell20.loadRawTemp(3);
						// Drage holds [row, col] pairs; each one is labelled with its 1-based
						// order.
						Tools.drawNumber(Res.binCell20.imgImageTemp, i + 1, 10, weldavex_2.BaseX + weldavex_2.CELL_WH * Drage[i][1] + weldavex_2.CELL_WH / 2, weldavex_2.BaseY + 2 + weldavex_2.CELL_WH * Drage[i][0] + weldavex_2.CELL_WH / 2, 3, 4, 2);
					}
				}
			}
			// 填充消息
			final int w = 5;
			Res.binCell20.loadRawTemp(3);
			GCanvas.g.setBuffer(true);
			GCanvas.g.batch.begin();
			{
				int i, x, y;
				// 行
				for (i = 0; i < weldavex_2.InfoRow.length; i++) {
					x = weldavex_2.BaseX - 2;
					if (weldavex_2.InfoRow[i] != null) {
						for (int j = weldavex_2.InfoRow[i].length - 1; j >= 0; j--) {
							// Colour 1 marks the selected row while dragging or using the virtual
							// keys; otherwise a solved row uses 3 and the rest use 0.
							Tools.drawNumber(Res.binCell20.imgImageTemp, weldavex_2.InfoRow[i][j], 10, x, weldavex_2.BaseY + 2 + weldavex_2.CELL_WH * i + weldavex_2.CELL_WH / 2, 10, 4, !beDrage && !useVirKey || i != weldavex_2.Sel_Row ? (weldavex_2.passRow[i] ? 3 : 0) : 1);
							// Clues run right to left, each stepping back by its digit count times
							// one glyph (the digit strip width / 10) plus 5, e.g. clue 12 with 12
							// px glyphs moves 29 px.
							x -= ("" + (int) weldavex_2.InfoRow[i][j]).length() * Res.binCell20.loadRawTemp(3).getWidth() / 10 + w;
						}
					} else {
						// A null clue list is shown as a single 0.
						Tools.drawNumber(Res.binCell20.imgImageTemp, 0, 10, x, weldavex_2.BaseY + 2 + weldavex_2.CELL_WH * i + weldavex_2.CELL_WH / 2, 10, 4, !beDrage && !useVirKey || i != weldavex_2.Sel_Row ? (weldavex_2.passRow[i] ? 3 : 0) : 1);
					}
				}
				// 列
				for (i = 0; i < weldavex_2.InfoCol.length; i++) {
					y = weldavex_2.BaseY - 2;
					if (weldavex_2.InfoCol[i] != null) {
						for (int j = weldavex_2.InfoCol[i].length - 1; j >= 0; j--) {
							Tools.drawNumber(Res.binCell20.imgImageTemp, weldavex_2.InfoCol[i][j], 10, weldavex_2.BaseX + 1 + weldavex_2.CELL_WH * i + weldavex_2.CELL_WH / 2, y, 33, 4, !beDrage && !useVirKey || i != weldavex_2.Sel_Col ? (weldavex_2.passCol[i] ? 3 : 0) : 1);
							// Column clues step up by one glyph height plus 5 whatever the number
							// of digits.
							y -= Res.binCell20.loadRawTemp(3).getWidth() / 10 + w;
						}
					} else {
						Tools.drawNumber(Res.binCell20.imgImageTemp, 0, 10, weldavex_2.BaseX + 1 + weldavex_2.CELL_WH * i + weldavex_2.CELL_WH / 2, y, 33, 4, !beDrage && !useVirKey || i != weldavex_2.Sel_Col ? (weldavex_2.passCol[i] ? 3 : 0) : 1);
					}
				}
			}
			GCanvas.g.batch.end();
			GCanvas.g.setBuffer(false);
		}
	}

	private void drawPlay() {

		// Only 5, 10, 15 and 20 rows are drawn; any other size draws nothing.
		switch (weldavex_2.getRow()) {
		case 5:
			drawPlay_5();
			break;
		case 10:
			drawPlay_10();
			break;
		case 15:
			drawPlay_15();
			break;
		case 20:
			drawPlay_20();
			break;
		default:
			break;
		}
	}

	public static void drawThumb(String data, int x, int y, int wSquare) {
		Res.binMap.loadRawTemp(13).setAlpha(255 * 85 / 100);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x, y, wSquare, wSquare, 3, 0);

		final boolean is20x20;
		int rowSquare;
		int colSquare;
		// A string of up to 225 cells is read as a square grid, e.g. 100 chars gives 10x10; a
		// longer one is laid out as 20 rows of 15 columns.
		if (data.length() <= 225) {
			rowSquare = colSquare = (int) Math.sqrt(data.length());
			is20x20 = false;
		} else {
			colSquare = 15;
			rowSquare = 20;
			is20x20 = true;
		}
		// Empty data gives a side of 0; this guard skips drawing and avoids dividing by zero
		// below.
		if (rowSquare != 0) {
			// When the width divides evenly it is shrunk by 4 to leave a margin, e.g. 100 with 10
			// rows gives 96, so w = 9 and offset = 3.
			if (wSquare % rowSquare == 0) {
				wSquare -= 4;
			}
			int w = wSquare / rowSquare;
			int offset = wSquare % rowSquare / 2;
			GCanvas.g.setColor(255);
			GCanvas.g.setBuffer(true);
			GCanvas.g.shape.begin(ShapeRenderer.ShapeType.Filled);
			int i, iRow, iCol;
			for (i = 0; i < data.length(); i++) {
				if (data.charAt(i) == 'X') {
					// Cells are row-major: index i sits at row i / colSquare and column i %
					// colSquare.
					iRow = i / colSquare;
					iCol = i % colSquare;
					// The 20x15 layout sizes cells by its 20 rows, so it is narrower than the box
					// and is shifted 5 px right.
					GCanvas.g.fillRect((is20x20 ? 5 : 0) + (x - wSquare / 2 + w * iCol + offset), y - wSquare / 2 + w * iRow + offset, w, w);
				}
			}
			GCanvas.g.shape.end();
			GCanvas.g.setBuffer(false);
		}
	}

	private Image createImage(byte[] data) {
		// The bytes are decoded as an encoded image file, not as raw pixels.
		return Image.createImage(new Pixmap(data, 0, data.length));
	}

	private void drawUI(final int alpha) {
		final int xLU = 20;
		final int yUser = 48;
		// 背景
		Res.binUi.loadRawTemp(79).setAlpha(alpha);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, (float) xLU, yUser, 20);
		// 头像
		if (alpha >= 255) {
			if (GCanvas.iap.isFBLogin() && GCanvas.iap.getHeadImageData() != null) {
				// The head image is decoded on the first frame it is available and drawn from the
				// next frame on.
				if (imgHead == null) {
					imgHead = createImage(GCanvas.iap.getHeadImageData());
				} else {
					imgHead.setAlpha(alpha);
					GCanvas.g.drawImage(imgHead, (float) xLU, yUser, 40.0F, 40.0F, 20, 0);
				}
			}
			GCanvas.g.setFont(GSPlay.font_Name);
			GCanvas.g.drawString(GCanvas.iap.getUserName(), xLU + 50, 50, 20);
		}
		// 星星
		if (mode == 1 || mode == 2) {
			if (alpha >= 255) {
				int wStarOff = 30;
				for (int i = 0; i < 3; i++) {
					Res.binUi.loadRawTemp(i < starRecord ? 67 : 68);
					GCanvas.g.drawImage(Res.binUi.imgImageTemp, 398 + wStarOff * i, 70.0F, 40.0F, 40.0F, 3, 0);
				}
			}
		} else if (mode == 3) {
			if (!startEgg && iSelMap == 0) {
				int wStar = 25;
				// The width grows with the number of digits in the star total, measured from the
				// digit strip width / 12.
				int w = wStar + Res.binUi.loadRawTemp(69).getWidth() * (getStarNumTotal() + "").length() / 12;
				Res.binUi.loadRawTemp(67);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 480 - 10 - w - 15, 70.0F, 50, 50, 6, 0);
				Res.binUi.loadRawTemp(69);
				Tools.drawNumber(Res.binUi.imgImageTemp, getStarNumTotal(), 12, 480 - 10 - w + wStar, 70, 6);
			}
		}
		// 金币面板
		final int y = 20;
		Res.binUi.loadRawTemp(36).setAlpha(alpha);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, xLU + 5, (float) (y - 10), 20);
		Res.binUi.loadRawTemp(28).setAlpha(alpha);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, xLU + 5, (float) (y + 10), 3);
		// 金币BTN
		btnAdd.draw(GCanvas.g, alpha);
		if (alpha >= 100 && GSPlay.isFirstPay()) {
		}
		// 右上角
		// 设置
		final int yTop = 30;
		int w = 300 + yTop;
		if (gs.optionActor.Open) {
			GCanvas.g.fillRect(0, 0, 480, 800, 0, 40);
		}
		if (GameData.getGiftTime() > 0) {
			Res.binUi.loadGrayTemp(27).setAlpha(alpha);
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 330.0F, 32.0F, 3);
			// The remaining seconds are split for display, e.g. 125 shows 2:05.
			int min = GameData.getGiftTime() / 60;
			final int sec = GameData.getGiftTime() % 60;
			GCanvas.g.setBuffer(true);
			GCanvas.g.batch.begin();
			Res.binUi.loadRawTemp(51).setAlpha(alpha);
			Tools.drawTime(Res.binUi.imgImageTemp, 11, min, sec, 290, 32 + 5);
			GCanvas.g.batch.end();
			GCanvas.g.setBuffer(false);
		} else {
			// GIFT
			btnGift.draw(GCanvas.g, alpha);
			if (pGift == null) {
				// The particle is created on the first frame and drawn from the following one.
				pGift = ParticlePool.createParticle("starfloat3");
			} else {
				GCanvas.g.drawParticle(pGift, 330, 32);
			}

		}
		// DAILY
		btnRank.draw(GCanvas.g, alpha);
		// SET
		if (alpha < 255) {
			Res.binUi.loadRawTemp(7).setAlpha(alpha);
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 450.0F, 32.0F, 3);
		} else {
			// The settings stage is only live at full alpha; during fades a static icon is drawn
			// instead.
			stageOption.act();
			stageOption.draw();
		}
		// The top-right 60x60 corner is always registered as key 20.
		Key.AddBtnAndRemoveOld(20, 480 - 60, 0, 60, 60);
		// 金币文字
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		Res.binUi.loadRawTemp(37).setAlpha(alpha);
		GSPlay.drawImageNumber(GCanvas.g, null, 1, Res.binUi.imgImageTemp, GameData.Gold, 115, 33, 3, false, 10, -2);
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
	}

	private void drawVirKey(final int alpha) {
		// The banner height is turned from screen pixels into the 480x800 layout units.
		int bannerH = (int) (GCanvas.iap.getBannerAdsHeight() / GCanvas.zoomH);
		// Each tick pushes both halves 10 px further out and down.
		int offset = cntVirKey * 10;
		// 底布
		Res.binUi.loadRawTemp(80).setAlpha(alpha);
		GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 0 - offset, 800 - bannerH + offset, 0, 0, Res.binUi.imgImageTemp.getWidth() / 2, Res.binUi.imgImageTemp.getHeight(), 36);
		GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 480 + offset, 800 - bannerH + offset, Res.binUi.imgImageTemp.getWidth() / 2, 0, Res.binUi.imgImageTemp.getWidth() / 2, Res.binUi.imgImageTemp.getHeight(), 40);
		// 模式切换
		Res.binUi.loadRawTemp(81).setAlpha(alpha);
		if (weldavex_2.Sel_Status == 0) {
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 480 - 63 + offset, 800 - 65 + offset - bannerH, 3);// 下
		} else {
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 63 - offset, 800 - 65 + offset - bannerH, 3);// 上
		}
		// The mode buttons are registered here only while the directional pad is not shown, since
		// that layout registers its own 37 and 38.
		if (!useVirKey) {
			Key.AddBtnAndRemoveOld(37, 480 - 140 + offset, 800 - 140 + offset - bannerH, 140, 140);
			Key.AddBtnAndRemoveOld(38, 0 - offset, 800 - 140 + offset - bannerH, 140, 140);
		}
	}

	private float scalePen;

	private void drawPen(final int alpha) {
		if (GameData.tutorial[23]) {
			final Image img = Res.binUi.loadRawTemp(57);
			img.setAlpha(alpha);

			// Any scale below 0.95 is snapped back to full size.
			if (scalePen < 0.95f) {
				scalePen = 1f;
			}
			int y;
			if (levelSize == 3) {
				y = 10;
			} else {
				y = 0;
			}
			float imgW = img.getWidth() * scalePen;
			float imgH = img.getHeight() * scalePen;
			final int margin = 20;
			final boolean showGold = GameData.tutorial[26];

			GCanvas.g.drawImage(img, (weldavex_2.BaseX - margin - img.getWidth() / 2), (weldavex_2.BaseY - margin - img.getHeight() / 2) + y, imgW, imgH, 3, 0);
			if (showGold) {
				// 金币
				Res.binUi.loadRawTemp(28).setAlpha(alpha);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, weldavex_2.BaseX - margin - 45 - 40, weldavex_2.BaseY - margin + 8 + y, 40.0F, 40.0F, 36, 0);
				// 价格
				int penPrice = Pen_Price_New[penNumThisLevel];
				Res.binUi.loadRawTemp(38).setAlpha(alpha);
				Tools.drawNumber(Res.binUi.imgImageTemp, penPrice, 10, weldavex_2.BaseX - margin - 45, weldavex_2.BaseY - margin + y, 36);
			}
			// The touch area is 100x100, ending 20 px left of and above the board corner.
			Key.AddBtnAndRemoveOld(39, weldavex_2.BaseX - margin - 50 - 50, weldavex_2.BaseY - margin - 50 - 50 + y, 100, 100);
		}
	}

	private void drawVirKeyWithDir(final int alpha) {
		final int bannerH = (int) (GCanvas.iap.getBannerAdsHeight() / GCanvas.zoomH);
		// 底布
		Res.binUi.loadRawTemp(84).setAlpha(alpha);
		int off;
		if (cntVirKey < 25) {
			off = 1000 + bannerH;
		} else {
			// The panel waits below the screen for 25 ticks and then rises over the next 25, e.g.
			// with no banner off is 1000 at tick 25 and 800 at tick 50, where the buttons reach
			// their design positions.
			off = 1000 - (cntVirKey - 25) * (200 + bannerH) / 25 + bannerH;
		}
		off -= bannerH;
		int h = 724 - bannerH;
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, 0.0F, off, 36);
		if (useVirKey) {
			switch (Key.iKeyDown) {
			case 33:
				Res.binUi.loadRawTemp(83);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 80 + 4, h - 5, 33, 6);
				break;
			case 34:
				Res.binUi.loadRawTemp(83);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 80 + 4, h + 4, 17, 5);
				break;
			case 35:
				Res.binUi.loadRawTemp(83);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 80 + 1, h, 10, 3);
				break;
			case 36:
				Res.binUi.loadRawTemp(83);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 80 + 10, h, 6);
				break;
			case 37:
				Res.binUi.loadRawTemp(81);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 405.0F, 705 - bannerH, 3);
				break;
			case 38:
				Res.binUi.loadRawTemp(82);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, 296.0F, 748 - bannerH, 3);
				break;
			default:
				break;
			}
			// Button rectangles move with the panel because they are registered relative to off.
			Key.AddBtnAndRemoveOld(38, 250, off + 700 - 800, 90, 90);
			Key.AddBtnAndRemoveOld(37, 360, off + 660 - 800, 100, 100);
			Key.AddBtnAndRemoveOld(33, 50, off + 645 - 800, 60, 60);
			Key.AddBtnAndRemoveOld(34, 50, off + 740 - 800, 60, 60);
			Key.AddBtnAndRemoveOld(35, 0, off + 690 - 800, 60, 60);
			Key.AddBtnAndRemoveOld(36, 100, off + 690 - 800, 60, 60);
		}
	}

	@Override
	public void _changeMode() {
		switch (GSPlay.mode) {
		case 3:
			// The background bin is loaded once, on the first switch into mode 3, and reused after
			// that.
			if (Res.binBg == null) {
				Res.binBg = Bin.getBin("bg");
			}
			break;
		default:
			break;
		}
	}

}
