/*
 * Shows a vertically scrolling list of up to eight purchase and reward entries, each a row with an
 * image and a button, and is itself the IScrollWindow that draws that list. The constructor builds
 * one YQButton for each entry enabled at that moment. updateShopItem recomputes which entries are
 * enabled from GameData flags, rebuilds the Stage, registers it for input and creates a
 * ScrollPanel. Each frame the panel calls back into drawContent and the vertical bar methods. The
 * static enable array and item count are shared by every Shop instance and drive both the row
 * layout and the touch areas.
 */
package weldavex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Image;
import com.belrinix.pub.Key;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.scroll.IScrollWindow;
import com.belrinix.scroll.ScrollPanel;
import com.belrinix.ui.YQButton;

import st.GSPlay;
import st.Particle;
import st.Res;

public class Shop implements IScrollWindow
{
	private static final String TAG = "Shop";

	public static final int Shop_Item_JiFenQiang = 0;
	public static final int Shop_Item_Mark = 1;
	public static final int Shop_Item_Like = 2;
	public static final int Shop_Item_Gold0 = 3;
	public static final int Shop_Item_Gold1 = 4;
	public static final int Shop_Item_NoAds = 5;
	public static final int Shop_Item_Share = 6;
	public static final int Shop_Item_Invite = 7;

	/**
	 * Shared by all instances: index i matches the Shop_Item_ constant with value i, and only
	 * enabled entries get a button and a row.
	 */
	private static boolean Shop_Item_Enable[] = { true, true, true, true, true, true, true, true };

	public static int Shop_Item_Num = Shop_Item_Enable.length;
	/**
	 * Starts at 200 per entry; updateShopItem replaces it with 100 per enabled entry, matching the
	 * row height used in drawContent.
	 */
	private static int ContentHeight = Shop_Item_Enable.length * 200;

	/**
	 * Loaded when the Shop is created; the first image depends on GSPlay.language and the rest are
	 * fixed indexes into Res.binIap.
	 */
	private Image Shop_Img[] = new Image[]
	{

			Res.binIap.loadRawTemp(GSPlay.language == 3 ? 3 : GSPlay.language == 4 ? 14 : GSPlay.language == 5 ? 24 : (GSPlay.language == 1 ? 10 : (GSPlay.language == 2 ? 44 : 16))),
			Res.binIap.loadRawTemp(39),
			Res.binIap.loadRawTemp(19),
			Res.binIap.loadRawTemp(26),
			Res.binIap.loadRawTemp(27),
			Res.binIap.loadRawTemp(20),
			Res.binIap.loadRawTemp(21),
			Res.binIap.loadRawTemp(18),
	};
	/**
	 * One button image per entry, in the order of the Shop_Item_ constants; several entries pick
	 * their image by GSPlay.language.
	 */
	private Image Shop_Btn[] = new Image[]
	{

	Res.binIap.loadRawTemp(GSPlay.language == 3 ? 3 : GSPlay.language == 4 ? 14 : GSPlay.language == 5 ? 24 : GSPlay.language == 6 ? 33 : (GSPlay.language == 7 ? 37 : (GSPlay.language == 1 ? 10 : (GSPlay.language == 2 ? 44 : 16)))),
			Res.binIap.loadRawTemp(GSPlay.language == 3 ? 2 : GSPlay.language == 4 ? 13 : GSPlay.language == 5 ? 23 : GSPlay.language == 6 ? 32 : (GSPlay.language == 7 ? 36 : 7)),
			Res.binIap.loadRawTemp(GSPlay.language == 3 ? 1 : GSPlay.language == 4 ? 12 : GSPlay.language == 5 ? 22 : GSPlay.language == 6 ? 31 : (GSPlay.language == 7 ? 35 : 5)),
			Res.binIap.loadRawTemp(8),
			Res.binIap.loadRawTemp(9),
			Res.binIap.loadRawTemp(9),
			Res.binIap.loadRawTemp(GSPlay.language == 3 ? 1 : GSPlay.language == 4 ? 12 : GSPlay.language == 5 ? 22 : GSPlay.language == 6 ? 31 : (GSPlay.language == 7 ? 35 : 5)),
			Res.binIap.loadRawTemp(GSPlay.language == 3 ? 1 : GSPlay.language == 4 ? 12 : GSPlay.language == 5 ? 22 : GSPlay.language == 6 ? 31 : (GSPlay.language == 7 ? 35 : 5)),
	};

	/**
	 * Top edge of the scroll panel; together with ScrollHeight it bounds the screen band from 190
	 * to 590 where buttons accept touches.
	 */
	public final int yTop = 190;

	public int ScrollHeight = 400;

	public Stage stage = null;
	public ScrollPanel scrollwin = null;
	private IScrollWindow scrolldraw = null;
    private GSPlay gs;
	public Shop(GSPlay gs)
	{
	    this.gs = gs;
		btn_Shop = new YQButton[Shop_Item_Enable.length];
		int tmpI = 0;
		for (int i = 0; i < btn_Shop.length; i++)
		{
			if (Shop_Item_Enable[i])
			{
				int x = 370;
				// 按已启用项目的序号排列，避免按钮重叠
				int y = 246 + tmpI * 102;
				// Ids are 820 plus the entry index, not the visible position, so an entry keeps
				// its id whether or not earlier entries are hidden.
				btn_Shop[i] = new YQButton(820 + i, Shop_Btn[i], x, y, 320, y - 32, 100, 65, gs);
				tmpI++;
			}
		}

		if (pJiFenQiang == null)
		{
			pJiFenQiang = ParticlePool.createParticle("starfloat6");
		}
		if (pVideo == null)
		{
			pVideo = ParticlePool.createParticle("starfloat7");
		}
		if (pBtnJFQ == null)
		{
			pBtnJFQ = ParticlePool.createParticle("buttonlight1");
		}
		if (pBtnVideo == null)
		{
			pBtnVideo = ParticlePool.createParticle("buttonlight2");
		}

	}

	private YQButton btn_Shop[];
	private Particle pJiFenQiang;
	private Particle pVideo;
	private Particle pBtnJFQ;
	private Particle pBtnVideo;

	public void updateShopItem()
	{

		// Entries 1, 2, 5, 6 and 7 are hidden once their GameData flag is set and shown again if
		// it is cleared; entries 0, 3 and 4 keep whatever value they already have.
		Shop_Item_Enable[1] = !GameData.fb_mark;
		Shop_Item_Enable[2] = !GameData.fb_liked;
		Shop_Item_Enable[5] = !GameData.fb_noads;
		Shop_Item_Enable[6] = !GameData.fb_shared;
		Shop_Item_Enable[7] = !GameData.fb_invited;
		int temp = 0;
		for (int i = 0; i < Shop_Item_Enable.length; i++)
			if (Shop_Item_Enable[i])
				temp++;

		Shop_Item_Num = temp;
		// Uses the same 100-pixel row height as drawContent; for example, six enabled entries give
		// 600 of content for the 400-high panel.
		ContentHeight = Shop_Item_Num * 100;
		// The stage must exist before loadScrollWindow, which passes it to ScrollPanel.create.
		loadStage();
		loadScrollWindow();
		System.out.println("Shop_Item_Num ================== " + Shop_Item_Num);
	}

	private void loadStage()
	{
		if (stage == null)
		{
			// The 480 by 800 stage is created once and draws through the shared canvas batch;
			// later calls only clear its actors and register it again.
			stage = new Stage(480, 800, false, GCanvas.g.batch);
		}

		stage.clear();
		addStageToInputProcessor();
	}

	/*
	 * 把Stage加入输入处理器
	 */
	public void addStageToInputProcessor()
	{
		GCanvas.addInputProcessor(stage);
		Gdx.app.log(TAG, "addStageToInputProcessor().");
	}

	/*
	 * 把Stage移出输入处理器
	 */
	public void removeStageFromInputProcessor()
	{
		GCanvas.removeInputProcessor(stage);
		Gdx.app.log(TAG, "removeStageFromInputProcessor().");

		// Also clears Key button state after the stage stops receiving input.
		Key.ClearBtn();
	}

	private void loadScrollWindow()
	{
		if (scrolldraw == null)
			scrolldraw = this;
		// The panel spans the full 480 width, so x works out to 0 and the panel covers y 190 to
		// 590.
		int x = (480 - 480) / 2;
		scrollwin = ScrollPanel.create(x, yTop, 480, ScrollHeight, stage, scrolldraw);
		scrollwin.setContentSize(480, ContentHeight);
		scrollwin.setScrollingDisabled(false, false);
		scrollwin.setOverscroll(false, false);
		scrollwin.setBarVMinWidthHeight(50, 300);
		scrollwin.setKnobVMinWidthHeight(50, 50);
	}

	@Override
	public void setY(int y)
	{
	}

	@Override
	public void drawContent(int x, int y, int w, int h, int alpha)
	{
		// Each enabled entry takes a 100-pixel row; tmpI counts visible rows so hidden entries
		// leave no gap.
		int H_shop = 100;

		int tmpI = 0;
		for (int i = 0; i < Shop_Item_Enable.length; i++)
		{
			if (Shop_Item_Enable[i])
			{
				int btnX = 480 - 120;
				int btnY = y + 50 + H_shop * tmpI;
				// Entry 0 has no side image: its button is centred at x 240 with a 360-wide touch
				// area. Other entries show their image at x 115 and a button at x 360 with a
				// 100-wide touch area.
				if (i == 0)
				{
					btnX = 240;
					btn_Shop[i].setPosition(btnX, btnY);
					if (pBtnJFQ != null)
					{
						// The light effect plays only while the panel is at rest; any movement
						// resets it, so it restarts once scrolling stops.
						if (!scrollwin.isPanning() && !scrollwin.isFlinging() && !scrollwin.isDragging())
							GCanvas.g.drawParticle(pBtnJFQ, btnX, btnY);
						else
							pBtnJFQ.reset();
					}
					// Touch rectangles use screen coordinates, 200 below the row's content y. A
					// rectangle whose top falls outside yTop to yTop + ScrollHeight is moved to y
					// -100, so buttons scrolled out of view cannot be pressed. For the first row
					// with y 0, btnY is 50 and the top is 218, inside 190 to 590.
					if ((btnY - 32 + 200 > yTop) && (btnY - 32 + 200 < yTop + ScrollHeight))
						btn_Shop[i].setTouchRect(80 - 20, btnY - 32 + 200, 360, 65);
					else
						btn_Shop[i].setTouchRect(80-20 , -100, 360, 65);
					btn_Shop[i].draw(GCanvas.g);

				}
				else
				{
					btnX = 480 - 120;
					GCanvas.g.drawImage(Shop_Img[i], 115, y + 50 + H_shop * tmpI, 3);
					btn_Shop[i].setPosition(btnX, btnY);
					if ((btnY - 32 + 200 > yTop) && (btnY - 32 + 200 < yTop + ScrollHeight))
						btn_Shop[i].setTouchRect(320 - 10, btnY - 32 + 200, 100, 65);
					else
						btn_Shop[i].setTouchRect(320 - 10, -100, 100, 65);
					btn_Shop[i].draw(GCanvas.g);
				}
				// Draws divider image 41 on the bottom edge of the row; the test is on the array
				// index, so only the entry at index 7 skips it.
				if (i < Shop_Item_Enable.length - 1)
				{
					Res.binIap.loadRawTemp(41);
					GCanvas.g.drawImage(Res.binIap.imgImageTemp, 240, ((tmpI + 1) * H_shop) + y, 3);
				}
				tmpI++;
			}

		}
	}

	@Override
	public void drawBackGround(int x, int y, int w, int h, int alpha)
	{

	}

	@Override
	public void drawScrollBarH(int x, int y, int w, int h, int alpha)
	{

	}

	@Override
	public void drawScrollKnobH(int x, int y, int w, int h, int alpha)
	{

	}

	@Override
	public void drawScrollBarV(int x, int y, int w, int h, int alpha)
	{
		// The vertical track is drawn only with more than four entries, since four 100-pixel rows
		// already fill the 400-high panel.
		if (Shop_Item_Num > 4)
		{
			GCanvas.g.setColor(0x8b16d3);
			GCanvas.g.fillRect(444, yTop + 235, 2, 362);
		}

	}

	@Override
	public void drawScrollKnobV(int x, int y, int w, int h, int alpha)
	{
		if (Shop_Item_Num > 4)
		{
			Res.binIap.loadRawTemp(40);
			// The knob image keeps its own width but is stretched to the height h supplied by the
			// panel.
			GCanvas.g.drawImage(Res.binIap.imgImageTemp, 444, y + 10, Res.binIap.imgImageTemp.getWidth(), h, 17, 0);
		}

	}

}
