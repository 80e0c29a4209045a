/*
 * Info runs a single modal popup through static state shared by all its methods. A setter (a
 * setInfo overload, setCustomInfo, setCustom_1Info or setMultiInfo) wraps the text into the shared
 * TextContainer, picks a type and id, and sets opening and isShown. paint, called once per frame,
 * grows the box, draws the content for that type and turns key presses or button clicks into
 * keyYes or keyNo, then calls clearInfo, which starts the shrink. When the shrink ends, a popup
 * with an id reports through the IInfo callbacks, while one with id -1 is polled through isKeyYes
 * and isKeyNo. Init and setFont must run first, because setters, paint and clearInfo use the
 * buttons and font.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;
import com.belrinix.bin.BIap;
import com.belrinix.text.ScrollBar;
import com.belrinix.text.TextContainer;
import com.belrinix.text.TextPainter;
import com.belrinix.text.TextUtil;
import com.belrinix.ui.YQButton;
import com.belrinix.ui.YQClickListener;

import st.D;
import st.Font;
import st.GSPlay;
import st.GameMain;
import st.Graphics;
import st.Res;
import st.Sound;

public class Info {

	private static Font font;
	private static boolean init = false;
	private static IInfo iInfo;

	public static final byte TYPE_INFO = 0;
	public static final byte TYPE_CONFIRM = 1;
	public static final byte TYPE_OPTION = 2;
	public static final byte TYPE_CHOOSE_NUMBER = 3;
	public static final byte TYPE_CUSTOM = 4;
	public static final byte TYPE_CUSTOM_1 = 5;

	private static final int BTN_ID_OK = 900;
	private static final int BTN_ID_CANCEL = 901;
	private static final int BTN_ID_X = 902;
	private static final int BTN_ID_SHARE1 = 903;
	private static final int BTN_ID_SHARE2 = 904;
	private static final int BTN_ID_FB_LIKE = 905;
	private static final int BTN_ID_FB_MARK = 906;
	private static final int BTN_ID_FREE_COIN = 907;

	private static int borderW = 20, borderH = 35;
	/**
	 * id is -1 when the caller polls for the result; any other value routes the result to
	 * iInfo.keyOK or iInfo.keyNO once the close animation ends. multiId does the same for the end
	 * of a setMultiInfo sequence.
	 */
	private static int id = -1, multiId = -1;
	private static TextContainer text = new TextContainer();
	private static TextPainter painter = new TextPainter();
	public static int anchor;
	private static boolean usePicFont, usePalette, keepStructure;
	private static int lineMargin;
	private static String colorSplitStr, lineSplitStr;
	public static int colorTextBox, alpha;
	private static int colorConfirm, colorOption, colorSelOption;
	/**
	 * Upper bounds for the box size in the 480x800 layout used throughout; setTextBoxMaxWH clamps
	 * them to the screen.
	 */
	private static int maxW = 480, maxH = 800;
	private static Image img, imgButton;
	private static ScrollBar bar;
	/**
	 * When false, paint shrinks the box height to fit the content, but never below two lines plus
	 * borders.
	 */
	private static boolean isForced = false;
	private static String[] InfoStrs = null;
	/**
	 * True for a whole setMultiInfo sequence, including the frames between two boxes, so isShown
	 * stays true until the last string closes.
	 */
	private static boolean bMulti = false;
	private static int InfoStrsCount = 0;
	private static int MultiMax = 0;

	private static byte type;
	private static int iSel;
	private static int minNum, maxNum, curNum;
	private static int arrowCount;
	public static final int[] STEP = { 0, 1, 2, 1 };
	/**
	 * opening and closing drive the size animation in paint; isShown is cleared only when closing
	 * finishes.
	 */
	private static boolean closing, opening;
	/**
	 * Current animated box size, stepped by a seventh of the maximum each frame.
	 */
	private static int w, h;
	/**
	 * -1 means the popup waits for a button or key; any other value is the number of painted
	 * frames before it closes by itself.
	 */
	private static int countMax;
	private static int count;
	/**
	 * Becomes true only once the open animation finishes; paint draws content and handles input
	 * only while it is true.
	 */
	private static boolean isBoxOK;
	private static boolean keyYes, keyNo;
	private static boolean isShown;
	/**
	 * Raised by every setter and lowered by clearInfo.
	 */
	private static int index;
	private static int key;
	private static String strYes, strNo;
	private static String[] strOption;
	private static boolean hasTitle;
	private static int contentH;
	private static int keyDelay;
	/**
	 * Indices of images drawn in a row above the text of TYPE_INFO and TYPE_CUSTOM_1 popups;
	 * clearInfo resets it to null.
	 */
	private static int[] imgIndex;
	public static final String TAG = "Info";

	/**
	 * The init flag makes this run only once, so later calls keep the first IInfo and the buttons
	 * built here. The defaults set style, colours, split signs and box size. Each button gets its
	 * image from Res, a draw position and a separate touch rectangle in 480x800 screen space.
	 */
	public static void Init(IInfo iInfo) {
		if (!init) {
			init = true;

			Info.iInfo = iInfo;

			setUsePicFont(true);
			setLineMargin(0);
			setSplitSign("|", "\\", true, false);
			setColor(0x00ffffff, 0x00000000, 0xff, 0xff0000);
			setTextBoxMaxWH(D.TIP_W, D.TIP_H, true);
			setTextBoxStyle(null, 0, 70, 25, 55);
			setScrollBar(null);
			anchor = 17;

			int btnY = 512;
			int btnOKX = 150;
			// The Cancel and share buttons sit at the centre plus an offset, which puts them to
			// the right of OK at x 150.
			final int btnCancelX = 240 + D.TIP_BTN_OFF_X;
			btnClickListener = new BtnClickListener();
			// OK, the unlock buttons, Fight and Gold all report BTN_ID_OK, so any of them confirms
			// the popup with keyYes.
			btnOK = new YQButton(BTN_ID_OK, Res.binUi.loadRawTemp(75), btnOKX, btnY,
					94 + 10, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnUnlock1 = new YQButton(BTN_ID_OK, Res.binUi.loadRawTemp(76), 240, btnY,
					194, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnUnlock2 = new YQButton(BTN_ID_OK, Res.binUi.loadRawTemp(77), 240, btnY,
					194, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnUnlock3 = new YQButton(BTN_ID_OK, Res.binUi.loadRawTemp(78), 240, btnY,
					194, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnFight = new YQButton(BTN_ID_OK, Res.binUi.loadRawTemp(74), 240, btnY,
					194, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnGold = new YQButton(BTN_ID_OK, Res.binUi.loadRawTemp(72), btnOKX, btnY,
					94 + 10, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnCancel = new YQButton(BTN_ID_CANCEL, Res.binUi.loadRawTemp(73), btnCancelX,
					btnY, 284, 481, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnFBLike = new YQButton(BTN_ID_FB_LIKE, Res.binIap.loadRawTemp(BIap.IAP_FB_LIKE_PNG), 240, 532,
					194, 501, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			btnFBMark = new YQButton(BTN_ID_FB_MARK, Res.binIap.loadRawTemp(BIap.IAP_SCORE_PNG), 240, 532,
					194, 501, D.TIP_BTN_W, D.TIP_BTN_H, btnClickListener);
			// The free coin image is chosen by GSPlay.language. Any language not tested in this
			// chain falls back to the last image in it.
			btnFreeCoin = new YQButton(BTN_ID_FREE_COIN,
					Res.binIap.loadRawTemp((GSPlay.language == GSPlay.LAN_BR) ? BIap.IAP_BR_BTN_JIFENQIANG_PNG
							: ((GSPlay.language == GSPlay.LAN_DE) ? BIap.IAP_DE_BTN_JIFENQIANG_PNG
									: ((GSPlay.language == GSPlay.LAN_FR) ? BIap.IAP_FR_BTN_JIFENQIANG_PNG : (GSPlay.language == GSPlay.LAN_JA) ? BIap.IAP_JA_BTN_JIFENQIANG_PNG
											: ((GSPlay.language == GSPlay.LAN_KR) ? BIap.IAP_KR_BTN_JIFENQIANG_PNG : (GSPlay.language == GSPlay.LAN_CHINESE_SIMPLE) ? BIap.IAP_BTN_JIFENQIANG_PNG
													: (GSPlay.language == GSPlay.LAN_CHINESE_TRAD) ? BIap.IAP_ZT_BTN_JIFENQIANG_PNG : BIap.IAP_EN_BTN_JIFENQIANG_PNG)))), 240, btnY,
					60, 481, D.TIP_BTN_W_BIG, D.TIP_BTN_H, btnClickListener);
			
			int closeX = 411;
			int closeY = 259;
			int closeTouchW = D.TIP_CLOSE_TOUCH_W;
			int closeTouchH = D.TIP_CLOSE_TOUCH_H;
			// The close touch area is centred on the close icon. The icon is drawn at 411,259, so
			// the area's left edge is 411 minus half its width.
			int closeTouchX = closeX - closeTouchW / 2;
			int closeTouchY = closeY - closeTouchH / 2;
			btnClose = new YQButton(BTN_ID_X, Res.binUi.loadRawTemp(15), closeX,
					closeY, closeTouchX, closeTouchY, closeTouchW, closeTouchH,
					btnClickListener);
			btnShare1 = new YQButton(BTN_ID_SHARE1, Res.binUi.loadRawTemp(65),
					Res.binUi.loadRawTemp(66), btnCancelX, btnY, 284, 481, D.TIP_BTN_W,
					D.TIP_BTN_H, btnClickListener, null);
			// The first share button starts greyed out and does not react to touch.
			btnShare1.showGray(true);
			btnShare1.setTouchable(false);
			btnShare2 = new YQButton(BTN_ID_SHARE2, Res.binUi.loadRawTemp(63),
					Res.binUi.loadRawTemp(64), btnOKX, btnY, 94 + 10, 481, D.TIP_BTN_W,
					D.TIP_BTN_H, btnClickListener, null);
		}
	}
	
	/**
	 * Which share target was tapped last: 0 for the first share button, 1 for the second.
	 */
	public static int shareIndex = 0;
	public static YQButton btnOK, btnGold, btnCancel, btnClose, btnShare1, btnShare2;
	public static YQButton btnUnlock1, btnUnlock2, btnUnlock3, btnFight;
	public static YQButton btnFBLike, btnFBMark, btnFreeCoin;

	private static BtnClickListener btnClickListener;
	/**
	 * When btn_OK is true, paint shrinks scale by 0.04 each frame and calls clearInfo once scale
	 * falls below 0.8. The setters reset both flags.
	 */
	private static boolean btn_OK, btn_CLOSE;

	/**
	 * Maps a clicked button id to a result. OK and the buttons that share its id set keyYes, close
	 * and cancel set keyNo, and the iap buttons start their action and then close the popup.
	 */
	static class BtnClickListener implements YQClickListener {

		@Override
		public void clicked(int id) {
			switch (id) {
			case BTN_ID_OK:
				keyYes = true;
				keyNo = false;
				Gdx.app.log(TAG, "Clicked : id = " + id);
				// clearInfo only starts the close animation. keyYes is read by callers, or sent to
				// iInfo, after the box has shrunk.
				clearInfo();
				break;
			case BTN_ID_X:
			case BTN_ID_CANCEL:
				keyNo = true;
				keyYes = false;
				clearInfo();
				break;
			case BTN_ID_SHARE1:
			case BTN_ID_SHARE2:
				// The tapped share button is made untouchable so it cannot start a second share.
				// The popup stays open.
				if (id == BTN_ID_SHARE1) {
					shareIndex = 0;
					Info.btnShare1.setTouchable(false);
				} else if (id == BTN_ID_SHARE2) {
					shareIndex = 1;
					Info.btnShare2.setTouchable(false);
				}

				switch (shareIndex) {
				case 0:// 新浪微博
					String str = GSPlay.getShareContentText(0);
					Gdx.app.log(TAG, "str : " + str);
					GCanvas.share.shareSinaWeibo(str);
					break;
				case 1:// 腾讯微博
					str = GSPlay.getShareContentText(1);
					Gdx.app.log(TAG, "str : " + str);
					GCanvas.share.shareTencentWeibo(str);
					break;
				default:
					break;
				}
				break;
			case BTN_ID_FB_LIKE:
				GCanvas.iap.viewLike();
				clearInfo();
				break;
			case BTN_ID_FB_MARK:
				GCanvas.iap.viewScore();
				clearInfo();
				break;
			case BTN_ID_FREE_COIN:
				GCanvas.iap.showOfferWall();
				clearInfo();
				break;
			default:
				break;
			}
		}

		/**
		 * The buttons need no extra drawing from the listener.
		 */
		@Override
		public void draw(int id, float x, float y, float scale) {

		}

	}

	public static void setFont(Font _font) {
		Info.font = _font;
	}

	/**
	 * Shows the polling style with id -1. The field key remembers which popup is open, so the
	 * answer can be read once the popup has closed. For example, after the option popup for key
	 * 60, a second tap on the second row gives getSelOption() 1 and the follow-up text ends in
	 * "111".
	 */
	public static void Example() {
		final String[] str = { "000", "111", "222" };
		if (!isShown()) {
			if (isKeyYes()) {
				// The answer is cleared first so it is handled only once.
				clearKey();
				// The exit confirm (50) has no follow-up here, and the number popup (59) reports
				// the value chosen with curNum.
				if (key != 50) {
					if (key == 60) {
						setInfo("你选择了：" + str[getSelOption()], 15);
					} else if (key == 59) {
						setInfo("数量：" + getCurNum(), 15);
					}
				}
			}
			switch (Key.iKeyPress) {
			case 50:
				key = 50;
				setInfo("是否退出游戏？", "是", "否");
				break;
			case 57:
				key = 57;
				setMultiInfo(str, 20);
				break;
			case 59:
				key = 59;
				setInfo("数量", 0, 100);
				break;
			case 60:
				key = 60;
				setInfo("以下选项：", str);
				break;
			case 61:
				key = 61;
				setInfo("提示信息。按5返回", -1);
				break;
			}
		}
	}

	/**
	 * Uses ids, so results arrive through the IInfo callbacks instead of polling. The multi popup
	 * with id 3 ends with iInfo.endMultiInfo.
	 */
	public static void ExampleUseID() {
		final String[] str = { "000", "111", "222" };
		if (!isShown()) {
			switch (Key.iKeyPress) {
			case 50:
				setInfo(0, "是否返回主菜单？", "是", "否");
				break;
			case 57:
				setMultiInfo(3, str, 20);
				break;
			case 59:
				setInfo(2, "数量", 0, 100);
				break;
			case 60:
				setInfo(1, "以下选项：", str);
				break;
			case 61:
				setInfo("提示信息。按5返回", -1);
				break;
			}
		}
	}

	public static int getID() {
		return Info.id;
	}

	public static int getMultiID() {
		return Info.multiId;
	}

	public static void setUsePicFont(boolean usePicFont) {
		Info.usePicFont = usePicFont;
	}

	public static void setLineMargin(int lineMargin) {
		Info.lineMargin = lineMargin;
	}

	/**
	 * The markers are passed to TextContainer.splitByRect whenever text is wrapped, so they affect
	 * only popups opened after this call.
	 */
	public static void setSplitSign(String color, String line, boolean usePalette, boolean keepStructure) {
		Info.colorSplitStr = color;
		Info.lineSplitStr = line;
		Info.usePalette = usePalette;
		Info.keepStructure = keepStructure;
	}

	public static void setColor(int colorNormal, int colorConfirm, int colorOption, int colorSelOption) {
		text.setColor(colorNormal);
		Info.colorConfirm = colorConfirm;
		Info.colorOption = colorOption;
		Info.colorSelOption = colorSelOption;
	}

	public static void setColor(int color) {
		text.setColor(color);
	}

	public static void setScrollBar(ScrollBar bar) {
		Info.bar = bar;
	}

	/**
	 * The values are clamped to the screen: for example, a requested width of 600 becomes 480.
	 */
	public static void setTextBoxMaxWH(int maxW, int maxH, boolean isForced) {
		Info.maxW = Math.min(480, maxW);
		Info.maxH = Math.min(800, maxH);
		Info.isForced = isForced;
	}

	/**
	 * img, colorTextBox and alpha are stored, but drawTipBox as called from paint draws the box
	 * with GSPlay.drawTipBox1 alone.
	 */
	public static void setTextBoxStyle(Image img, int colorTextBox, int alpha, int borderW, int borderH) {
		Info.img = img;
		Info.colorTextBox = colorTextBox;
		Info.alpha = alpha;
		Info.borderW = borderW;
		Info.borderH = borderH;
	}

	public static void setButtonImage(Image img) {
		Info.imgButton = img;
	}

	public static boolean isShown() {
		return isShown || bMulti;
	}

	public static int getSelOption() {
		return iSel;
	}

	/**
	 * isKeyYes always returns false while an id is set, because the answer then goes to
	 * iInfo.keyOK. isKeyNo has no such check.
	 */
	public static boolean isKeyYes() {
		return id != -1 ? false : keyYes;
	}

	public static boolean isKeyNo() {
		return keyNo;
	}

	/**
	 * Callers should clear after reading; otherwise the same answer is seen again on the next
	 * poll.
	 */
	public static void clearKey() {
		keyYes = false;
		keyNo = false;
	}

	/**
	 * Runs once per frame. With no single box shown it only moves a multi sequence on. Otherwise
	 * it animates the box, draws it, and then draws content and handles input once the box is
	 * fully open.
	 */
	public static void paint(Graphics g) {
		if (!isShown) {
			paintMultiInfo();
			return;
		}
		Key.ClearBtnArea();
		int _maxW = maxW;
		int _maxH = maxH;
		if (!isForced) {
			// Non-forced height fits the content. For example, with contentH 120 and borderH 55, a
			// larger maxH is cut to 230. With a line height of 30, it is never below 170.
			if (_maxH > contentH + borderH * 2)
				_maxH = contentH + borderH * 2;
			if (_maxH < lineHeight() * 2 + borderH * 2)
				_maxH = lineHeight() * 2 + borderH * 2;
		}
		// The box grows by a seventh of the maximum each frame. With _maxH 400, the step is 57:
		// after 7 frames h is 399, and the 8th frame clamps it to 400 and marks the box open.
		if (opening) {
			isBoxOK = false;
			w += _maxW / 7;
			if (w > _maxW)
				w = _maxW;
			h += _maxH / 7;
			if (h > _maxH) {
				h = _maxH;
				isBoxOK = true;
				opening = false;
				if (GameMain.mode == GameMain.MODE_PLAY && id == D.INFO_ID_EXIT_CONFIRM) {
				}
			}
		} else if (closing) {
			isBoxOK = false;
			w -= _maxW / 7;
			if (w < 0)
				w = 0;
			h -= _maxH / 7;
			// The close ends only when h goes below zero. isShown is cleared before the callback,
			// so keyOK or keyNO may open a new popup at once.
			if (h < 0) {
				h = 0;
				closing = false;
				isShown = false;
				if (id != -1) {
					if (keyYes) {
						// The keys are cleared before the callback, so a popup opened from it
						// starts with no answer.
						clearKey();
						iInfo.keyOK();
					} else if (keyNo) {
						clearKey();
						iInfo.keyNO();
					}
				}
				Key.ClearBtn();
			}
		}

		// Dims the whole screen. alphaTuto is rescaled from 0..255 to 0..100: for example, 255
		// gives 100 and 128 gives 50.
		GCanvas.g.fillRect(0, 0, 480, 800, GameMain.colorTuto, GameMain.alphaTuto * 100 / 255);

		// Centres the box on the 480x800 screen at its current animated size.
		int x = (480 - w) / 2;
		int y = (800 - h) / 2;
		drawTipBox(g, img, colorTextBox, alpha, x, y, w, h);

		if (isBoxOK) {
			int txtY = y + borderH;
			// Short content is centred on the screen instead of starting under the top border. For
			// example, contentH 90 gives txtY (800-90)/2-15 = 340.
			if (contentH + borderH * 2 < _maxH) {
				txtY = (800 - contentH) / 2 - 15;
			}
			GCanvas.g.setFont(font);
			switch (type) {
			case TYPE_CUSTOM:
				if (anchor == 17)
					painter.drawText(text, 240, txtY, 17, lineMargin, false, true, 2, bar);
				else
					painter.drawText(text, x + borderW + 105, txtY, 20, lineMargin, false, true, 2, bar);
				btnClose.draw(g);
				btnShare1.draw(g);
				iInfo.drawCustom(g);
				break;
			case TYPE_INFO:
				// Spreads the images over a 280 pixel span. One image is drawn at x 280. Three
				// images use a space of 93: x 180, 273 and 366.
				if (imgIndex != null) {
					int len = imgIndex.length;
					int rectW = 320;
					int padding = 20;
					int space = 280 / len;
					for (int i = 0; i < len; i++) {
						int imgX;
						if (len == 1) {
							imgX = 0;
						} else {
							imgX = -rectW / 2 + i * space + padding + 40;
						}
						imgX += 280;
						GameMain.drawInfoImage(g, imgX, y + 105, imgIndex[i]);
					}
					// The text moves down 15 pixels to make room for the image row.
					txtY += 15;

				}

				if (anchor == 17)
					painter.drawText(text, 240, txtY, 17, lineMargin, false, true, 2, bar);
				else
					painter.drawText(text, x + borderW + 105, txtY, 20, lineMargin, false, true, 2, bar);
				// A waiting popup shows its buttons. A timed one counts only fully open frames, so
				// max 20 closes on the 20th of them.
				if (countMax == -1) {
					btnClose.draw(g);

					// The gold empty popup shows the Gold button in place of OK. Both report
					// BTN_ID_OK.
					if (id == D.INFO_ID_GOLD_Empty) {
						btnGold.draw(g);
					} else
						btnOK.draw(g);

					btnCancel.draw(g);
					if (btn_OK) {
						if (scale >= 0.8) {
							scale -= 0.04;
						} else {
							scale = 1;
							clearInfo();
						}
					}
				} else {
					count++;
					if (count >= countMax)
						clearInfo();
				}
				break;
			case TYPE_CUSTOM_1:
				if (imgIndex != null) {
					int len = imgIndex.length;
					int rectW = 320;
					int padding = 20;
					int space = 280 / len;
					for (int i = 0; i < len; i++) {
						int imgX;
						if (len == 1) {
							imgX = 0;
						} else {
							imgX = -rectW / 2 + i * space + padding + 40;
						}
						imgX += 280;
						GameMain.drawInfoImage(g, imgX, y + 105, imgIndex[i]);
					}
					txtY += 15;

				}

				if (anchor == 17)
					painter.drawText(text, 240, txtY, 17, lineMargin, false, true, 2, bar);
				else
					painter.drawText(text, x + borderW + 105, txtY, 20, lineMargin, false, true, 2, bar);
				// The confirm button is chosen by id; each of these buttons reports BTN_ID_OK and
				// confirms.
				if (countMax == -1) {
					if (id == D.INFO_ID_FB_LIKE) {
						btnFBLike.draw(g);
					} else if (id == D.INFO_ID_FB_MARK) {
						btnFBMark.draw(g);
					} else if (id == D.INFO_ID_FREE_COIN) {
						btnFreeCoin.draw(g);
					} else if (id == D.INFO_ID_FIGHT_EGG_COMMON) {
						btnFight.draw(g);
					} else if (id == D.INFO_ID_UNLOCK1 || id == D.INFO_ID_FIGHT_EGG_SUPER) {
						btnUnlock1.draw(g);
					} else if (id == D.INFO_ID_UNLOCK2) {
						btnUnlock2.draw(g);
					} else if (id == D.INFO_ID_UNLOCK3) {
						btnUnlock3.draw(g);
					} else
						btnOK.draw(g);

					btnClose.draw(g);
					if (btn_OK) {
						if (scale >= 0.8) {
							scale -= 0.04;
						} else {
							scale = 1;
							clearInfo();
						}
					}
				} else {
					count++;
					if (count >= countMax)
						clearInfo();
				}
				break;
			case TYPE_CONFIRM: {
				// One line of text is drawn centred at x 240; more lines start at the box's inner
				// left edge with a different anchor.
				painter.drawText(text, text.getLines() == 1 ? 240 : x + borderW, txtY,
						text.getLines() == 1 ? 17 : 20, lineMargin, true, true, 2, bar);
				g.setColor(colorConfirm);
				int x1 = x + borderW;
				int x2 = x + _maxW - borderW;
				TextUtil.drawString(strYes, x1, y + _maxH - borderH - 1 + 0, 36);
				TextUtil.drawString(strNo, x2, y + _maxH - borderH - 1 + 0, 40);
				// left half confirms, right half cancels
				Key.AddBtnAndRemoveOld(UI.KEY_SOFTKEY1, x, y, w / 2 - 1, h);
				Key.AddBtnAndRemoveOld(UI.KEY_SOFTKEY2, w / 2 + x + 1, y, w / 2 - 1, h);
				// SOFTKEY2 answers no; SOFTKEY1, SOFTKEY3 and NUM5 answer yes. Both paths set iSel
				// to -1.
				switch (Key.iKeyPress) {
				case UI.KEY_SOFTKEY2:
					keyNo = true;
					clearInfo();
					iSel = -1;
					break;
				case UI.KEY_SOFTKEY1:
				case UI.KEY_SOFTKEY3:
				case UI.KEY_NUM5:
					keyYes = true;
					clearInfo();
					iSel = -1;
					break;
				}
				break;
			}
			case TYPE_OPTION: {
				int rowY = txtY;
				if (hasTitle) {
					painter.drawText(text, text.getLines() == 1 ? 240 : x + borderW, txtY,
							text.getLines() == 1 ? 17 : 20, lineMargin, true, true, 2, bar);
					// The option rows start below the title, with 5 pixels of spacing.
					rowY += text.getLines() * lineHeight() + 5;
				}
				for (int i = 0; i < strOption.length; i++) {
					g.setColor(i == iSel ? colorSelOption : colorOption);
					TextUtil.drawString(strOption[i], 240, rowY + 0, 17);
					// option buttons use key codes starting at 1000
					Key.AddBtnAndRemoveOld(i + 1000, 240 - (int) GCanvas.g.font.stringWidth(strOption[i]) / 2 - 10,
							(lineHeight() - 13) / 2 + rowY, (int) GCanvas.g.font.stringWidth(strOption[i]) + 20,
							lineHeight());
					rowY += lineHeight();
				}
				// The first tap on a row selects it, and a second tap on the selected row
				// confirms. For example, with iSel 0, tapping code 1001 sets iSel to 1, and
				// tapping 1001 again sets keyYes.
				if (Key.iKeyPress >= 1000 && Key.iKeyPress < strOption.length + 1000) {
					if (iSel != Key.iKeyPress - 1000) {
						iSel = Key.iKeyPress - 1000;
					} else {
						keyYes = true;
						clearInfo();
					}
				}
				switch (Key.iKeyPress) {
				case UI.KEY_SOFTKEY2:
					keyNo = true;
					clearInfo();
					break;
				case UI.KEY_SOFTKEY3:
				case UI.KEY_NUM5:
					keyYes = true;
					clearInfo();
					break;
				// The down and up keys wrap around the option list at both ends.
				case UI.KEY_DOWN_ARROW:
				case UI.KEY_NUM8:
					iSel++;
					if (iSel > strOption.length - 1)
						iSel = 0;
					break;
				case UI.KEY_UP_ARROW:
				case UI.KEY_NUM2:
					iSel--;
					if (iSel < 0)
						iSel = strOption.length - 1;
					break;
				}
				break;
			}
			case TYPE_CHOOSE_NUMBER: {
				int rowY = txtY;
				if (hasTitle) {
					painter.drawText(text, text.getLines() == 1 ? 240 : x + borderW, txtY,
							text.getLines() == 1 ? 17 : 20, lineMargin, true, true, 2, bar);
					rowY += text.getLines() * lineHeight() + 5;
				}
				g.setColor(0xff00ff);
				TextUtil.drawString("" + curNum, 240, rowY + 0, 17);
				int numImageH = lineHeight();
				// The left half of the number row lowers the value and the right half raises it.
				// Each half is registered only while that direction is still within range.
				if (curNum > minNum)
					Key.AddBtnAndRemoveOld(UI.KEY_NUM4, 240 - w / 2, rowY, w / 2 - 1, numImageH);
				if (curNum < maxNum)
					Key.AddBtnAndRemoveOld(UI.KEY_NUM6, 241, rowY, w / 2 - 1, numImageH);
				// Cycles 0..3, the length of STEP.
				arrowCount = (arrowCount + 1) % 4;
				g.setColor(colorConfirm);
				int x1 = x + borderW;
				int x2 = x + _maxW - borderW;
				TextUtil.drawString("确认", x1, y + _maxH - borderH - 1 + 0, 36);
				TextUtil.drawString("返回", x2, y + _maxH - borderH - 1 + 0, 40);
				// The confirm and back touch areas are two line heights wide, sit just above the
				// bottom border, and extend inward from each side.
				Key.AddBtnAndRemoveOld(UI.KEY_SOFTKEY3, x1, y + _maxH - borderH - 1 + 0 - lineHeight(), lineHeight() * 2,
						lineHeight());
				Key.AddBtnAndRemoveOld(UI.KEY_SOFTKEY2, x2 - lineHeight() * 2, y + _maxH - borderH - 1 + 0 - lineHeight(),
						lineHeight() * 2, lineHeight());
				if (Key.iKeyUp != UI.KEY_NONE) {
					keyDelay = 0;
				}
				// a held key repeats after a few frames
				int key = Key.iKeyRepeat > 5 ? Key.iKeyDown : Key.iKeyPress;
				// While a key is held past the repeat threshold, the held key applies every frame,
				// so the value keeps moving. It is always kept within minNum..maxNum.
				switch (key) {
				case UI.KEY_SOFTKEY2:
					keyNo = true;
					clearInfo();
					break;
				case UI.KEY_SOFTKEY1:
				case UI.KEY_SOFTKEY3:
				case UI.KEY_NUM5:
					keyYes = true;
					clearInfo();
					break;
				case UI.KEY_RIGHT_ARROW:
				case UI.KEY_NUM6:
					if (curNum < maxNum)
						curNum++;
					break;
				case UI.KEY_LEFT_ARROW:
				case UI.KEY_NUM4:
					if (curNum > minNum)
						curNum--;
					break;
				}
				break;
			}
			}
		}
	}

	/**
	 * Opens a button-driven popup (countMax -1) whose confirm button depends on id. The text is
	 * wrapped to 300 pixels and to a height rounded down to whole lines: with maxH 400, borderH 55
	 * and a line height of 30, that is 290/30 = 9 lines, or 270 pixels.
	 */
	public static void setCustom_1Info(int id, String str) {
		btn_CLOSE = false;
		btn_OK = false;
		scale1 = scale = 1;
		type = TYPE_CUSTOM_1;
		Info.id = id;
		index++;
		count = 0;
		countMax = -1;
		opening = true;
		closing = false;
		isBoxOK = false;
		isShown = true;

		setTextBoxMaxWH(D.TIP_W, D.TIP_H, true);

		GCanvas.g.setFont(font);
		splitByRect(str, 300, (maxH - borderH * 2) / lineHeight() * lineHeight());
		contentH = text.getLines() * lineHeight();
		Key.ClearBtn();
		Sound.playSound(Sound.SND_SOUND_TIP);
		anchor = 17;

		int btnY = 512;
		// OK moves to the centre for this type. clearInfo moves it back to x 150 when a
		// TYPE_CUSTOM_1 popup closes.
		btnOK.setPosition(240, btnY);
		btnOK.setTouchRect(194, 481, D.TIP_BTN_W, D.TIP_BTN_H);
	}

	/**
	 * Like setCustom_1Info, but paint draws the close and first share buttons and leaves the rest
	 * to iInfo.drawCustom.
	 */
	public static void setCustomInfo(int id, String str) {
		btn_CLOSE = false;
		btn_OK = false;
		scale1 = scale = 1;
		type = TYPE_CUSTOM;
		Info.id = id;
		index++;
		count = 0;
		countMax = -1;
		opening = true;
		closing = false;
		isBoxOK = false;
		isShown = true;

		setTextBoxMaxWH(D.TIP_W, D.TIP_H, true);

		GCanvas.g.setFont(font);
		splitByRect(str, 300, (maxH - borderH * 2) / lineHeight() * lineHeight());
		contentH = text.getLines() * lineHeight();
		Key.ClearBtn();
		Sound.playSound(Sound.SND_SOUND_TIP);
		anchor = 17;
	}

	/**
	 * The images are stored before setInfo(int, String, int) is called, because that method does
	 * not change imgIndex.
	 */
	public static void setImageInfo(int _id, String str, int max, int[] imgIndex) {
		Info.imgIndex = imgIndex;
		setInfo(_id, str, max);
	}

	public static void setImageInfo(String str, int max, int[] imgIndex) {
		Info.imgIndex = imgIndex;
		setInfo(-1, str, max);
	}

	/**
	 * Clears any leftover images, since the id overload it calls keeps imgIndex as it is.
	 */
	public static void setInfo(String str, int max) {
		Info.imgIndex = null;
		setInfo(-1, str, max);
	}

	/**
	 * max is the countMax for paint: -1 waits for a button, and any other value closes after that
	 * many fully open frames.
	 */
	public static void setInfo(int _id, String str, int max) {
		btn_CLOSE = false;
		btn_OK = false;
		scale1 = scale = 1;
		type = TYPE_INFO;
		Info.id = _id;
		index++;
		count = 0;
		countMax = max;
		opening = true;
		closing = false;
		isBoxOK = false;
		isShown = true;

		setTextBoxMaxWH(D.TIP_W, D.TIP_H, true);

		GCanvas.g.setFont(font);
		splitByRect(str, 300, (maxH - borderH * 2) / lineHeight() * lineHeight());
		contentH = text.getLines() * lineHeight();
		// A button-driven popup reserves extra height for the button image, if one is set.
		if (max == -1 && imgButton != null)
			contentH += imgButton.getHeight();
		Key.ClearBtn();
		Sound.playSound(Sound.SND_SOUND_TIP);
		anchor = 17;
	}

	public static void setInfo(String str, String yes, String no) {
		setInfo(-1, str, yes, no);
	}

	/**
	 * The content height adds two lines for the yes and no row drawn at the bottom of the box.
	 */
	public static void setInfo(int _id, String str, String yes, String no) {
		type = TYPE_CONFIRM;
		Info.id = _id;
		index++;
		opening = true;
		closing = false;
		isBoxOK = false;
		isShown = true;
		strYes = yes;
		strNo = no;
		splitByRect(str, maxW - borderW * 2 + 0, (maxH - borderH * 2) / lineHeight() * lineHeight());
		contentH = text.getLines() * lineHeight() + lineHeight() * 2;
		Key.ClearBtn();
	}

	public static void setInfo(String str, String[] option) {
		setInfo(-1, str, option);
	}

	/**
	 * A null or empty title skips the heading, leaving only option rows. option must be non-null,
	 * since its length is read here and in paint. Selection starts at the first row.
	 */
	public static void setInfo(int _id, String str, String[] option) {
		type = TYPE_OPTION;
		Info.id = _id;
		index++;
		iSel = 0;
		opening = true;
		closing = false;
		isBoxOK = false;
		isShown = true;
		contentH = 0;
		hasTitle = false;
		if (str != null && !str.equals("")) {
			hasTitle = true;
			splitByRect(str, maxW - borderW * 2 + 0, (maxH - borderH * 2) / lineHeight() * lineHeight());
			contentH = text.getLines() * lineHeight() + 5;
		}
		strOption = option;
		contentH += option.length * lineHeight();
		Key.ClearBtn();
	}

	public static void setInfo(String str, int min, int max) {
		setInfo(-1, str, min, max);
	}

	/**
	 * The value starts at min. The content height covers the title, the number row, 5 pixels and
	 * two lines for the confirm and back labels.
	 */
	public static void setInfo(int _id, String str, int min, int max) {
		type = TYPE_CHOOSE_NUMBER;
		Info.id = _id;
		index++;
		opening = true;
		closing = false;
		isBoxOK = false;
		isShown = true;
		contentH = 0;
		hasTitle = false;
		if (str != null && !str.equals("")) {
			hasTitle = true;
			splitByRect(str, maxW - borderW * 2 + 0, (maxH - borderH * 2) / lineHeight() * lineHeight());
			contentH = text.getLines() * lineHeight() + 5;
		}
		contentH += lineHeight() + 5 + lineHeight() * 2;
		minNum = min;
		maxNum = max;
		curNum = minNum;
		Key.ClearBtn();
	}

	public static int getCurNum() {
		return curNum;
	}

	/**
	 * Starts the close animation; the box keeps drawing and shrinking on later frames until paint
	 * finishes the close.
	 */
	public static void clearInfo() {
		index--;
		count = 0;
		closing = true;
		isBoxOK = false;
		imgIndex = null;
		// A TYPE_CUSTOM_1 popup moved OK to the centre, so this puts OK and the other buttons back
		// to their default positions and touch areas.
		if (type == TYPE_CUSTOM_1) {

			int btnY = 512;
			int btnOKX = 150;
			btnOK.setPosition(btnOKX, btnY);
			btnOK.setTouchRect(104, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnUnlock1.setPosition(240, btnY);
			btnUnlock1.setTouchRect(194, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnUnlock2.setPosition(240, btnY);
			btnUnlock2.setTouchRect(194, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnUnlock3.setPosition(240, btnY);
			btnUnlock3.setTouchRect(194, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnFight.setPosition(240, btnY);
			btnFight.setTouchRect(194, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnGold.setPosition(btnOKX, btnY);
			btnGold.setTouchRect(104, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnFBLike.setPosition(btnOKX, btnY);
			btnFBLike.setTouchRect(104, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnFBMark.setPosition(btnOKX, btnY);
			btnFBMark.setTouchRect(104, 481, D.TIP_BTN_W, D.TIP_BTN_H);
			btnFreeCoin.setPosition(btnOKX, 492);
			btnFreeCoin.setTouchRect(-30, 461, D.TIP_BTN_W_BIG, D.TIP_BTN_H);

		}
	}

	/**
	 * Draws the box frame with GSPlay.drawTipBox1; img, color and alpha are not used.
	 */
	public static void drawTipBox(Graphics g, Image img, int color, int alpha, int x, int y, int w, int h) {
		GSPlay.drawTipBox1(g, x, y, w, h);

	}

	private static void drawButton(Graphics g, int x, int y, int width, int height, int anchor) {
	}

	/**
	 * Wraps text into the shared container using the current split markers and palette settings.
	 * Every popup type draws from this one container.
	 */
	private static void splitByRect(String str, int w, int h) {
		text.setText(str);
		text.splitByRect(w, h, lineSplitStr, colorSplitStr, usePalette, keepStructure);
	}

	/**
	 * 弹出信息
	 * <p>
	 * 本方法弹出存于字符数组中的信息，用户按键方式参见弹出单个信息相关方法。
	 * 
	 * @param t
	 *            字符数组
	 * @param max
	 *            等待自动关闭的帧数。如果为-1则该信息须关闭
	 * @see Info#setInfo(String, int)
	 * @see Info#setInfo(int, String, int)
	 * @see Info#setInfo(String, String, String)
	 * @see Info#setInfo(int, String, String, String)
	 * @see Info#setInfo(String, String[])
	 * @see Info#setInfo(int, String, String[])
	 * @see Info#setInfo(String, int, int)
	 * @see Info#setInfo(int, String, int, int)
	 */
	public static void setMultiInfo(String[] t, int max) {
		// The first string opens at once and the counter moves to 1. t needs at least one element.
		// Each box uses id -1, so only the end of the whole sequence reaches iInfo.
		multiId = -1;
		InfoStrs = t;
		bMulti = true;
		InfoStrsCount = 0;
		MultiMax = max;

		setInfo(t[InfoStrsCount], max);
		InfoStrsCount++;
	}

	/**
	 * 弹出信息
	 * <p>
	 * 本方法弹出存于字符数组中的信息，用户按键方式参见弹出单个信息相关方法。
	 * 
	 * @param t
	 *            字符数组
	 * @param max
	 *            等待自动关闭的帧数。如果为-1则该信息须关闭
	 * @see Info#setInfo(String, int)
	 * @see Info#setInfo(int, String, int)
	 * @see Info#setInfo(String, String, String)
	 * @see Info#setInfo(int, String, String, String)
	 * @see Info#setInfo(String, String[])
	 * @see Info#setInfo(int, String, String[])
	 * @see Info#setInfo(String, int, int)
	 * @see Info#setInfo(int, String, int, int)
	 */
	public static void setMultiInfo(int _id, String[] t, int max) {
		multiId = _id;
		InfoStrs = t;
		bMulti = true;
		InfoStrsCount = 0;
		MultiMax = max;

		setInfo(t[InfoStrsCount], max);
		InfoStrsCount++;
	}

	/**
	 * paint calls this only while no box is shown, so each next string opens on the frame after
	 * the previous one has finished closing. After the last string, the sequence is reset and
	 * endMultiInfo is called only when multiId was set.
	 */
	private static void paintMultiInfo() {
		if (bMulti) {
			if (InfoStrsCount < InfoStrs.length) {
				setInfo(InfoStrs[InfoStrsCount], MultiMax);
				InfoStrsCount++;
			} else {
				InfoStrs = null;
				InfoStrsCount = 0;
				bMulti = false;
				if (multiId != -1) {
					iInfo.endMultiInfo();
					Debug.print("endMultiInfo");
				}

			}
		}
	}

	/**
	 * Row height for the current font plus lineMargin, truncated to whole pixels; all the row and
	 * height maths above uses it.
	 */
	private static int lineHeight() {
		return (int) TextUtil.lineHeight(lineMargin);
	}

	/**
	 * scale shrinks while btn_OK is set and is reset to 1 by the setters.
	 */
	private static float scale = 1, scale1 = 1;
}
