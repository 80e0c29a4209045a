/*
 * Draws a scrollable cabinet of drawers, each holding four egg slots, and turns taps on those
 * slots into level hints, sell actions and challenge starts. The constructor builds a stage and a
 * ScrollPanel that calls back into drawContent, which draws the cabinet frame and then
 * drawCabinetEgg with the scrolled y. drawCabinetEgg makes several passes over the same visible
 * rows (stars, icon backgrounds, icons and buttons, tap handling, names, counts), each with its
 * own batch bracket. All images go through the shared Res.binMap.imgImageTemp, so every draw must
 * come right after the loadRawTemp call it relies on. The field cabinetIndex carries the current
 * drawer from drawCabinetEgg into drawEggIcon, which uses it for button ids and data lookups.
 */
package weldavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;
import com.belrinix.pub.Info;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.scroll.IScrollWindow;
import com.belrinix.scroll.ScrollPanel;

import st.GSPlay;
import st.GameMain;
import st.Particle;
import st.Res;
import st.Sound;
import st.data.Data;
import st.data.LevelData;

/**
 * Serves as its own IScrollWindow, so the panel created in loadScrollWindow draws through this
 * instance's callbacks.
 */
public class Cabinet  implements IScrollWindow{
	private static final String TAG = "Cabinet";

	private static Cabinet cb = null;

	public Stage stage = null;
	public ScrollPanel scrollwin = null;
	private IScrollWindow scrolldraw = null;
	/**
	 * Screen y at which the scroll panel is placed; it is also added into every row position in
	 * drawCabinetEgg.
	 */
	public final int yTop = 75;// 背景图的y值
	public int ScrollHeight = 725;// 滚动框的高度值
	private int cellH = 136;// 每行的高度
	private Particle pNewEgg; // 有新鸡蛋出现的特效

	/**
	 * Registers the stage with the canvas input handling so the scroll panel receives touches.
	 */
	public void addStageToInputProcessor() {
		GCanvas.addInputProcessor(stage);
		Gdx.app.log(TAG, "addStageToInputProcessor()");
	}

	public void removeStageFromInputProcessor() {
		GCanvas.removeInputProcessor(stage);
		Gdx.app.log(TAG, "removeStageFromInputProcessor()");

		// Clearing the registered buttons keeps stale egg hit rectangles from reacting once the
		// cabinet is no longer receiving input.
		Key.ClearBtn(); // 清楚按钮
	}

	/**
	 * The stage is created only once at a 480x800 size and reused; later calls only clear its
	 * actors.
	 */
	private void loadStage() {
		if (stage == null)
			stage = new Stage(480.0F, 800.0F, false, GCanvas.g.batch);

		// 先将stage清除
		stage.clear();
	}

	private int Height;

	/** 柜门的水平偏移 **/
	public static int xDoorOffset;

	public static int xDoorOffset1;
	public int canFightIndex;
	public int canFightIndexIncludeThisLevel;
	private boolean showScrollBar = false;
	private int alphaScrollBar;

	/**
	 * Order matters: Height must be set and the stage loaded before loadScrollWindow, since
	 * ScrollPanel.create takes the stage and setContentSize reads Height. Example: 5 drawers give
	 * (5-2)*136+398+110 = 916 content height.
	 */
	public Cabinet(int drawerNum) {
		DrawerNum = drawerNum;
		Height = (drawerNum - 2) * 136 + 398 + 110;
		loadStage();
		loadScrollWindow();

	}

	/**
	 * Both members are built only when null, so repeated calls keep the existing panel and its
	 * content size.
	 */
	private void loadScrollWindow() {

		if (scrolldraw == null) {
			scrolldraw = this;
		}
		if (scrollwin == null) {
			scrollwin = ScrollPanel.create(0, yTop, 480, ScrollHeight, stage, scrolldraw);
			scrollwin.setContentSize(480, Height);

			scrollwin.setScrollingDisabled(false, false);
			scrollwin.setOverscroll(false, false);

			scrollwin.setBarVMinWidthHeight(40, 300);
			scrollwin.setKnobVMinWidthHeight(40, 400);

		}
	}

	// 画抽屉柜
	public void drawCabinet(int x, int y, int DrawerNum, boolean canInsertEgg) {
		// Fewer than three drawers are drawn as three, so at least one middle piece appears
		// between the top and bottom pieces.
		DrawerNum = (DrawerNum < 3) ? 3 : DrawerNum;

		int yStart = y;

		// mainbg
		{
			Res.binMap.loadRawTemp(22);
		}
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x, y, 17);
		// Each following piece starts one pixel before the previous one ends, so adjacent pieces
		// overlap by a single row.
		y += Res.binMap.imgImageTemp.getHeight() - 1;

		{
			Res.binMap.loadRawTemp(20);
		}

		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		// Pieces entirely above the screen are skipped but still advance y, so later pieces stay
		// in place; the loop stops once y passes 800, since every later piece lies lower.
		for (int i = 0; i < DrawerNum - 2; i++) {
			if (y < 0 - Res.binMap.imgImageTemp.getHeight()) {
				y += Res.binMap.imgImageTemp.getHeight() - 1;
			} else if (y > 800) {
				break;
			} else {

				GCanvas.g.drawImage(Res.binMap.imgImageTemp, x, y, 17);
				y += Res.binMap.imgImageTemp.getHeight() - 1;

			}
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);

		{
			Res.binMap.loadRawTemp(4);
		}
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, y + 20, 17);
		{
			Res.binMap.loadRawTemp(19);
		}
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x, y, 17);

		// The doors are drawn last, from the starting y, so they cover the drawers while
		// xDoorOffset is below 480.
		drawCabinetDoor(x, yStart);
	}

	/**
	 * 柜子合页
	 * 
	 * @param x
	 * @param y
	 */
	public void drawCabinetDoor(int x, int y) {
		// Once the offset reaches the screen width the doors are fully out of view and nothing is
		// drawn.
		if (Cabinet.xDoorOffset >= 480)
			return;
		{
			// Alpha falls as the offset grows; at offset 100 the door pieces draw with alpha 155.
			Res.binMap.loadRawTemp(25).setAlpha(255 - xDoorOffset);
		}
		// The first two pieces also move by xDoorOffset1, while the last two move only by
		// xDoorOffset.
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x
				- Cabinet.xDoorOffset - Cabinet.xDoorOffset1, y + 70 , 17);
		{
			Res.binMap.loadRawTemp(26).setAlpha(255 - xDoorOffset);
		}
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x
				+ Cabinet.xDoorOffset + Cabinet.xDoorOffset1, y + 180, 17);

		{
			Res.binMap.loadRawTemp(24).setAlpha(255 - xDoorOffset);
		}
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x - 60
				- Cabinet.xDoorOffset,  y + 70, 24);
		{
			Res.binMap.loadRawTemp(27).setAlpha(255 - xDoorOffset);
		}
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x + 60
				+ Cabinet.xDoorOffset, y + 70, 20);
	}

	/**
	 * Set per drawer in the icon pass of drawCabinetEgg and read by drawEggIcon, which must run
	 * after it is set for the same row.
	 */
	int cabinetIndex = 0;

	public void drawCabinetEgg(int y) {
		drawCabinetEgg(y, DrawerNum);
	}
	
	/**
	 * Row i sits at y + yTop + 70 + cellH*i; e.g. y = -200 and i = 1 gives 81. Rows outside
	 * -40..800 are skipped in each pass. Slots 0..2 are centred at x 85, 185 and 285, and slot 3
	 * at 395.
	 */
	public void drawCabinetEgg(int y, int DrawerNum) {
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		{
			Res.binMap.loadRawTemp(52);
		}
		int yIcon = 0;
		for (int i = 0; i < DrawerNum; i++) {
			yIcon = y + yTop + 70 + cellH * i;
			if (yIcon < -40 || yIcon > 800) {
				continue;
			}
			for (int j = 0; j < 4; j++) {
				String name = (j == 0 ? Data.picrossname0[i]
						: (j == 1 ? Data.picrossname1[i]
								: (j == 2 ? Data.picrossname2[i]
										: Data.picrossname3[i])));
				int mapsize = GameMain
						.getSizeFromMap(j == 0 ? Data.picrosssize0[i]
								: (j == 1 ? Data.picrosssize1[i]
										: (j == 2 ? Data.picrosssize2[i]
												: Data.picrosssize3[i])));
				int levelnum = LevelData
						.getLevelIndex(
								name,
								(j == 0 ? Data.picrosssize0[i]
										: (j == 1 ? Data.picrosssize1[i]
												: (j == 2 ? Data.picrosssize2[i]
														: Data.picrosssize3[i]))));
				// Star count for the level in this slot; the loop below draws three marks, taking
				// the left half of the image for the first star frames and the right half for the
				// rest.
				int star = GameMain.getStarNum(mapsize, levelnum);
				for (int k = 0; k < 3; k++) {
					GCanvas.g
							.drawPartImage(
									Res.binMap.imgImageTemp,
									(j == 3 ? 395 : j * 100 + 85)
											+ Res.binMap.imgImageTemp
													.getWidth() * (k - 1) / 2,
									yIcon + 57,
									k < star ? 0 : Res.binMap.imgImageTemp
											.getWidth() / 2, 0,
									Res.binMap.imgImageTemp.getWidth() / 2,
									Res.binMap.imgImageTemp.getHeight(),
									3);
				}
			}
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);

		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		{
			// drawEggIconBg draws from imgImageTemp, so this load must precede the loop.
			Res.binMap.loadRawTemp(32);
		}
		yIcon = 0;
		// 绘制底图
		for (int i = 0; i < DrawerNum; i++) {
			yIcon = y + yTop + 70 + cellH * i;
			if (yIcon < -40 || yIcon > 800) {
				continue;
			}
			for (int j = 0; j < 4; j++) {

				int mapsize = GameMain
						.getSizeFromMap(j == 0 ? Data.picrosssize0[i]
								: (j == 1 ? Data.picrosssize1[i]
										: (j == 2 ? Data.picrosssize2[i]
												: Data.picrosssize3[i])));
				drawEggIconBg(j == 3 ? 395 : j * 100 + 85, yIcon,
						j == 3 ? 1 : 0, mapsize);
			}
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);

		yIcon = 0;
		for (int i = 0; i < DrawerNum; i++) {
			yIcon = y + yTop + 70 + cellH * i;
			if (yIcon < -40 || yIcon > 800) {
				continue;
			}
			// Reset per drawer; it becomes false when any of slots 0..2 has a level count of zero
			// or less, and since slot 3 is handled last it sees the result of all three.
			boolean canFight = true;
			cabinetIndex = i;
			for (int j = 0; j < 4; j++) {
				String param = "";
				param = j == 0 ? LevelData.getLevelDataString(
						Data.picrossname0[i], Data.picrosssize0[i])
						: (j == 1 ? LevelData.getLevelDataString(
								Data.picrossname1[i], Data.picrosssize1[i])
								: (j == 2 ? LevelData.getLevelDataString(
										Data.picrossname2[i],
										Data.picrosssize2[i])
										: LevelData.getLevelDataString(
												Data.picrossname3[i],
												Data.picrosssize3[i])));
				String name = (j == 0 ? Data.picrossname0[i]
						: (j == 1 ? Data.picrossname1[i]
								: (j == 2 ? Data.picrossname2[i]
										: Data.picrossname3[i])));
				int levelNum = j == 0 ? LevelData.getLevelNum(
						Data.picrossname0[i], Data.picrosssize0[i])
						: (j == 1 ? LevelData.getLevelNum(Data.picrossname1[i],
								Data.picrosssize1[i])
								: (j == 2 ? LevelData.getLevelNum(
										Data.picrossname2[i],
										Data.picrosssize2[i])
										: LevelData.getLevelNum(
												Data.picrossname3[i],
												Data.picrosssize3[i])));
				int mapsize = GameMain
						.getSizeFromMap(j == 0 ? Data.picrosssize0[i]
								: (j == 1 ? Data.picrosssize1[i]
										: (j == 2 ? Data.picrosssize2[i]
												: Data.picrosssize3[i])));
				if (j < 3 && levelNum <= 0) {
					canFight = false;
				}
				drawEggIcon(param, name, levelNum, (j == 3 ? 395 : j * 100 + 85),
						yIcon, j == 3 ? 1 : 0, mapsize, j == 3 ? canFight
								: false);
				// 玩家点击了鸡蛋，显示对应的提示面板
				if (j < 3 || (j == 3 && levelNum <= 0 && !canFight)) {
					int w = 80;
					int h = 100;
					// Buttons are registered only when yIcon + yTop lies strictly between 110 and
					// 650, so rows near the panel edges cannot be tapped.
					if (yIcon + yTop + h / 2 < 700
							&& yIcon + yTop - h / 2 > 60)
						Key.AddBtnAndRemoveOld(cabinetIndex * 4 + 4096 + j,
								(j == 3 ? 395 : j * 100 + 85) - w / 2, yIcon
										+ yTop - h / 2, w, h);
				}
			}
		}
		// Hint taps are handled only after tutorial step 26 and only while the panel is not
		// moving.
		if (GameData.tutorial[26]) {
			if (!scrollwin.isPanning() && !scrollwin.isFlinging()
					&& !scrollwin.isDragging()) {
				// 容错，如果touchDown 和touchUp超过20像素，则按钮操作无效
				if (Math.abs(GSPlay.downX - GSPlay.upX) <= 20
						&& Math.abs(GSPlay.downY - GSPlay.upY) <= 20) {

					// Sell and challenge buttons use ids 256 + drawer, which are below 4096, so
					// they never enter this branch.
					if (Key.iKeyUp >= 4096 && Key.iKeyUp < 268435455) {
						// Decodes the id built above: 4107 gives drawer (11)/4 = 2 and slot 11%4 =
						// 3.
						int drawer = (Key.iKeyUp - 4096) / 4;
						int slot = (Key.iKeyUp - 4096) % 4;
						String name = (slot == 0 ? Data.picrossname0[drawer]
								: (slot == 1 ? Data.picrossname1[drawer]
										: (slot == 2 ? Data.picrossname2[drawer]
												: Data.picrossname3[drawer])));
						int mapsize = GameMain
								.getSizeFromMap(slot == 0 ? Data.picrosssize0[drawer]
										: (slot == 1 ? Data.picrosssize1[drawer]
												: (slot == 2 ? Data.picrosssize2[drawer]
														: Data.picrosssize3[drawer])));
						int levelnum = LevelData
								.getLevelIndex(
										name,
										(slot == 0 ? Data.picrosssize0[drawer]
												: (slot == 1 ? Data.picrosssize1[drawer]
														: (slot == 2 ? Data.picrosssize2[drawer]
																: Data.picrosssize3[drawer]))));
						Info.setCustom_1Info(slot < 3 ? 15 : 16,
								GSPlay.getString("Tip_EggPress"));
						// Records the tapped level's size and index in GSPlay.
						GSPlay.fightLevelSize = mapsize;
						GSPlay.fightLevelIndex = levelnum;
						System.out.println("本次挑战：" + (Key.iKeyUp - 4096) / 4
								+ " : " + (Key.iKeyUp - 4096) % 4
								+ " levelSize : " + mapsize
								+ "levelIndex : " + levelnum);
					}
				}
			}
		}

		yIcon = 0;
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();

		GCanvas.g.setFont(GSPlay.font_Name);
		// 绘制名字
		for (int i = 0; i < DrawerNum; i++) {
			yIcon = y + yTop + 70 + cellH * i;
			// Rows grow downward, so the first row below 800 ends this pass with break instead of
			// continue.
			if (yIcon < -40)
				continue;
			if (yIcon > 800)
				break;
			for (int j = 0; j < 4; j++) {
				String name = j == 0 ? Data.picrossname0[i]
						: (j == 1 ? Data.picrossname1[i]
								: (j == 2 ? Data.picrossname2[i]
										: Data.picrossname3[i]));
				int levelNum = j == 0 ? LevelData.getLevelNum(
						Data.picrossname0[i], Data.picrosssize0[i])
						: (j == 1 ? LevelData.getLevelNum(Data.picrossname1[i],
								Data.picrosssize1[i])
								: (j == 2 ? LevelData.getLevelNum(
										Data.picrossname2[i],
										Data.picrosssize2[i])
										: LevelData.getLevelNum(
												Data.picrossname3[i],
												Data.picrosssize3[i])));
				// In slot 1 the name is lifted 20 pixels whenever needNameOff returns true.
				drawEggIconName(name, levelNum, (j == 3 ? 395 : j * 100 + 85),
						yIcon - (j == 1 && needNameOff() ? 20 : 0),
						(j == 3 ? 1 : 0));
			}
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);

		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for (int i = 0; i < DrawerNum; i++) {
			yIcon = y + yTop + 70 + cellH * i;
			if (yIcon < -40)
				continue;
			if (yIcon > 800)
				break;

			// Only slots 0..2 get a count; slot 3 shows none.
			for (int j = 0; j < 3; j++) {
				int levelNum = j == 0 ? LevelData.getLevelNum(
						Data.picrossname0[i], Data.picrosssize0[i])
						: (j == 1 ? LevelData.getLevelNum(Data.picrossname1[i],
								Data.picrosssize1[i])
								: LevelData.getLevelNum(Data.picrossname2[i],
										Data.picrosssize2[i]));
				drawCabinetNum(levelNum, j == 3 ? 395 : j * 100 + 85 + 20,
						yIcon + 20, 20);
			}
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
	}

	/**
	 * Resource 21 holds 11 equal frames; zero draws frame index 10 directly (width 220 would give
	 * w = 20 and source x 200), positive values go through Tools.drawNumber, and negative values
	 * draw nothing.
	 */
	private void drawCabinetNum(int num, int x, int y, int anchor) {
		Image img = Res.binMap.loadRawTemp(21);
		if (num == 0) {
			int w = img.getWidth() / 11;
			int h = img.getHeight();
			GCanvas.g.drawPartImage(img, x, y, w * 10, 0, w, h, anchor);
			return;
		}
		if (num > 0) {
			Tools.drawNumber(img, num, 11, x, y, anchor);
		}
	}

	/**
	 * 
	 * @param x
	 *            居中绘制
	 * @param y
	 * @param type
	 *            0 小的白色鸡蛋，1：大的特殊色彩的鸡蛋
	 * @param mapsize
	 *            鸡蛋种类 0, 1, 2, 3
	 */
	public void drawEggIconBg(int x, int y, int type, int mapsize) {
		int bigw = 105;
		int smallw = 77;
		// Small frames begin at source x 420, 77 wide each, so mapsize 2 reads from x 574; large
		// frames start at 0, 105 wide. Both read imgImageTemp, which the caller must have loaded.
		if (type == 0) {
			GCanvas.g.drawPartImage(Res.binMap.imgImageTemp, x, y, smallw
					* mapsize + 420, 0, smallw, Res.binMap.imgImageTemp
					.getHeight(), 3);
		} else if (type == 1) {
			GCanvas.g.drawPartImage(Res.binMap.imgImageTemp, x, y - 10, bigw
					* mapsize, 0, bigw, Res.binMap.imgImageTemp.getHeight(),
					3);
		}
	}

	/**
	 * 
	 * @param x
	 *            绘制锚点是居中绘制
	 * @param y
	 * @param type
	 *            0 小的白色鸡蛋，1：大的特殊色彩的鸡蛋
	 */
	public void drawEggIcon(String param, String name, int levelNum, int x,
			int y, int type, int mapsize, boolean canFight) {

		// Type 0: a negative count shows a grey layer with a lock, zero shows the thumbnail under
		// a grey layer, and a positive count shows only the thumbnail.
		if (type == 0) {
			if (levelNum < 0) {
				{
					// 画原图的灰度层
					Res.binMap.loadRawTemp(18);
				}
				GCanvas.g
						.drawImage(Res.binMap.imgImageTemp, x, y, 3);
				// 画锁
				{
					Res.binMap.loadRawTemp(53);
				}
				GCanvas.g
						.drawImage(Res.binMap.imgImageTemp, x, y, 3);
			} else {
				GameMain.drawThumb(param, x, y + 5, 42);
				if (levelNum == 0) {
					// 画原图的灰度层
					Res.binMap.loadRawTemp(18);

					GCanvas.g
							.drawImage(Res.binMap.imgImageTemp, x, y, 3);
				}
			}
		} else if (type == 1) {
			// Type 1 icons are drawn 10 pixels higher, matching the offset used in drawEggIconBg.
			y = y - 10;
			if (levelNum < 0) {
				{
					Res.binMap.loadRawTemp(12);
				}
				GCanvas.g
						.drawImage(Res.binMap.imgImageTemp, x, y, 3);
				// 画锁
				{
					Res.binMap.loadRawTemp(53);
				}
				GCanvas.g
						.drawImage(Res.binMap.imgImageTemp, x, y, 3);
			} else if (levelNum == 0) {
				GameMain.drawThumb(param, x, y + 5, 42);
				// 画盒子口
				{
					Res.binMap.loadRawTemp(12);
				}
				GCanvas.g
						.drawImage(Res.binMap.imgImageTemp, x, y, 3);
			}

			else if (levelNum >= 1) {
				GameMain.drawThumb(param, x, y + 5, 42);
				// 绘制“消除”按钮
				{
					Res.binMap.loadRawTemp(0);
				}
				GCanvas.g.drawPartImage(Res.binMap.imgImageTemp, x, y + 36, 0,
						0, Res.binMap.imgImageTemp.getWidth(),
						Res.binMap.imgImageTemp.getHeight() / 2,
						17);
				int offsetY = 60;
				// Same id as the challenge button below; the two never register together, because
				// this branch needs a count of at least 1 and that one a count below 1.
				Key.AddBtnAndRemoveOld(256 + cabinetIndex, x - 40,
						y + 36 + offsetY, 80, 50);
				if (Key.iKeyUp == 256 + cabinetIndex) {
					// 消除鸡蛋
					if (GSPlay.showGoldAnimation

							|| GSPlay.showGoldAnimation1

							|| GSPlay.showGoldAnimation2) {

						return;
					}
					Sound.playSound(Sound.SND_SOUND_CLICK);
					int getGold = Data.picrossprice[cabinetIndex];
					// Selling takes one from slot 3's level, starts the gold animation with that
					// drawer's price, saves the level data, and completes tutorial step 26 the
					// first time.
					LevelData.Reduce(Data.picrossname3[cabinetIndex],
							Data.picrosssize3[cabinetIndex], 1);

					GSPlay.startGoldAnimation(getGold, x, y + offsetY, y + 30
							+ offsetY + 30, cabinetIndex);

					GameData.saveLevelData();
					System.out.println("卖出获得金币" + getGold);

					if (!GameData.tutorial[26]) {
						GameData.tutorial[26] = true;
						GSPlay.gm.setTutoID(-1);
						GameData.saveTutorial();
					}
				}
			}

			// 绘制“挑战”按钮
			if (levelNum < 1 && canFight) {
				{
					Res.binMap.loadRawTemp(0);
				}
				GCanvas.g.drawPartImage(Res.binMap.imgImageTemp, x, y + 36, 0,
						Res.binMap.imgImageTemp.getHeight() / 2,
						Res.binMap.imgImageTemp.getWidth(),
						Res.binMap.imgImageTemp.getHeight() / 2,
						17);
				int offsetY = 60;
				Key.AddBtnAndRemoveOld(256 + cabinetIndex, x - 40,
						y + 36 + offsetY, 80, 50);
				if (Key.iKeyUp == 256 + cabinetIndex) {
					Sound.playSound(Sound.SND_SOUND_CLICK);
					// Starting a challenge takes one from each of slots 0..2, then starts the game
					// on slot 3's level size and index.
					LevelData.Reduce(Data.picrossname0[cabinetIndex],
							Data.picrosssize0[cabinetIndex], 1);
					LevelData.Reduce(Data.picrossname1[cabinetIndex],
							Data.picrosssize1[cabinetIndex], 1);
					LevelData.Reduce(Data.picrossname2[cabinetIndex],
							Data.picrosssize2[cabinetIndex], 1);

					// 挑战当前关卡
					GSPlay.gm.startGame(
							GameMain
									.getSizeFromMap(Data.picrosssize3[cabinetIndex]),
							LevelData.getLevelIndex(
									Data.picrossname3[cabinetIndex],
									Data.picrosssize3[cabinetIndex]));
					if (!GameData.tutorial[23]) {

						GameData.tutorial[23] = true;

						GSPlay.gm.setTutoID(-1);

					}

					Gdx.app.log(TAG, "挑战第" + cabinetIndex);

				}
			}

			// A single particle instance serves every qualifying drawer, so it is drawn at each
			// drawer's position in turn within one frame.
			if (levelNum == 1 || canFight) {
				// 新鸡蛋的闪烁特效，首次只创建不绘制

				if (pNewEgg == null) {

					// On the first qualifying call the particle is only created and reset; drawing
					// begins on later calls.
					pNewEgg = ParticlePool.createParticle("starfloat2");

					pNewEgg.reset();

				}

				else {
					GCanvas.g.drawParticle(pNewEgg, x, y);

				}
			}

		}
	}

	/**
	 * 
	 * @param name
	 * @param x
	 *            锚点:居中
	 * @param y
	 */
	public void drawEggIconName(String name, int levelNum, int x, int y, int type) {
		// Locked eggs (negative count) show no name.
		if (levelNum < 0)
			return;
		if (type == 1) {
			// Large-egg names are lifted 20 pixels and pushed left so their right edge stays at or
			// before x 440; a 120-wide name at x 395 would reach 455, so x becomes 380.
			y -= 20;
			float w = GCanvas.g.font.stringWidth(name);
			if (x + w / 2 > 440) // 超出屏幕
			{
				x = (int) (440 - w / 2);
			}
		}

		GCanvas.g.drawString(name, x, y - 55, 17, true);

	}

	/**
	 * True for every language value except 1 and 2.
	 */
	private boolean needNameOff() {
		if (!(GSPlay.language == 2 || GSPlay.language == 1))
			return true;
		return false;
	}

	/**
	 * 
	 * @param index
	 *            鸡蛋柜子的索引 <br>
	 * @return all drawer not empty
	 */
	public boolean canFight(int index) {
		boolean canFight = true;
		for (int i = 0; i < 3; i++) {
			int levelNum = i == 0 ? LevelData.getLevelNum(
					Data.picrossname0[index], Data.picrosssize0[index])
					: (i == 1 ? LevelData.getLevelNum(Data.picrossname1[index],
							Data.picrosssize1[index])
							: LevelData.getLevelNum(Data.picrossname2[index],
									Data.picrosssize2[index]));
			if (levelNum <= 0) {
				canFight = false;
				break;
			}
		}
		return canFight;
	}

	/**
	 * 
	 * @return the first suitable level for fight
	 */
	public int getFightIndex() {
		int index = -1;
		for (int i = 0; i < getDrawerNum(); i++) {
			if (canFight(i)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 
	 * @param levelSize
	 * @param levelIndex
	 * @return the first levelIndex fight
	 */
	public int getFightIndex(int levelSize, int levelIndex) {
		int index = -1;
		for (int i = 0; i < getDrawerNum(); i++) {
			if (canFight(i)) {
				boolean isRight = false;
				if ((levelSize == GameMain.getSizeFromMap(Data.picrosssize0[i]))
						&& levelIndex == LevelData.getLevelIndex(
								Data.picrossname0[i], Data.picrosssize0[i]))
					isRight = true;
				if ((levelSize == GameMain.getSizeFromMap(Data.picrosssize1[i]))
						&& levelIndex == LevelData.getLevelIndex(
								Data.picrossname1[i], Data.picrosssize1[i]))
					isRight = true;
				if ((levelSize == GameMain.getSizeFromMap(Data.picrosssize2[i]))
						&& levelIndex == LevelData.getLevelIndex(
								Data.picrossname2[i], Data.picrosssize2[i]))
					isRight = true;
				if (isRight) {
					index = i;
					break;
				}
			}
		}
		return index;
	}

	private int DrawerNum;

	public int getDrawerNum() {
		return DrawerNum;
	}

	@Override
	public void setY(int y) {
	}


		@Override
		public void drawContent(int x,int y,int w,int h,int parentalpha) {
			if (!GameData.tutorial[26]) {
				scrollwin.setFlickScroll(false);
			} else {
				scrollwin.setFlickScroll(true);
			}

			drawCabinet(240, y, DrawerNum, false);

			drawCabinetEgg(y);

			// The thin bar appears only once the doors are fully open; with Height 916 it is 566
			// pixels long.
			if (Cabinet.xDoorOffset >= 480 && alphaScrollBar > 0) {

				GCanvas.g.setColor(49151);
				GCanvas.g.setAlpha(alphaScrollBar);
				GCanvas.g.fillRect(452, y + 110, 2, Height - 350);
			}

		}
	

	@Override
	public void drawBackGround(int x, int y, int w, int h, int alpha) {
		
	}

	@Override
	public void drawScrollBarH(int x, int y, int w, int h, int alpha) {
		
	}

	@Override
	public void drawScrollKnobH(int x, int y, int w, int h, int alpha) {
		
	}

	@Override
	public void drawScrollBarV(int x, int y, int w, int h, int alpha) {
		
	}

	/**
	 * Alpha rises by 10 per call while the panel moves, capped at 255, and falls by 10 otherwise;
	 * from 255 it steps down to 5 and then -5, where it stops, so readers test for values above 0.
	 */
	private void logicScroll()
	{
		showScrollBar = scrollwin.isFlinging() || scrollwin.isDragging()
				|| scrollwin.isPanning();
		if (showScrollBar) {
			alphaScrollBar += 10;
			if (alphaScrollBar >= 255) {
				alphaScrollBar = 255;
			}
		} else {
			if (alphaScrollBar > 0) {
				alphaScrollBar -= 10;
			}
		}
	}
	
	@Override
	public void drawScrollKnobV(int x, int y, int w, int h, int alpha) {
		// The fade advances once per knob draw, so its speed follows the panel's redraw rate.
		logicScroll();
		int yoffset = 100;
		int xoffset = 14;
		if (alphaScrollBar > 0) {
			{
				Res.binMap.loadRawTemp(1).setAlpha(alphaScrollBar);
			}
			// The knob image is drawn 14 pixels right of x and 105 pixels below y.
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, x + xoffset, y
					+ yoffset + 75 - 70, 17);
		}
	}

	/**
	 * Drawer 0 maps to 0, drawer 1 to 192, and each further drawer adds one row of 136; drawer 3
	 * gives 192 + 272 = 464.
	 */
	public int getFightScrollY(int fightLevelIndexIncludeThisLevel2) {

		if (fightLevelIndexIncludeThisLevel2 == 0) {
			return 0;
		}
		if (fightLevelIndexIncludeThisLevel2 == 1) {
			return (192);
		}
		return (192 + 136 * (fightLevelIndexIncludeThisLevel2 - 1));
		

	}

}
