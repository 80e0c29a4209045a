package st;
import com.badlogic.gdx.Input;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Info;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;

import weldavex.Cabinet;
import weldavex.GameData;
import weldavex.Weldavex;
import weldavex.Tutorial;

public class GameMain implements Game, Input.TextInputListener {

	public static int mode;
	private static int yMpaBase = 800;
	/**
	 * Computed once when the class loads, while yMpaBase is still 800; later changes to yMpaBase
	 * do not move these positions.
	 */
	public static final int[][] EggPos = new int[][]{
									{240,yMpaBase-383},
									{240+115,yMpaBase-383-20},
									{240,yMpaBase-383-35-20},
									{125,yMpaBase-383-20}
									};

	private int[][] Drage;
	private boolean beEndDrage;
	public Cabinet cabinet;
	private int cntEgg;
	private int cntEndDrage;
	private int[] cntPass;
	private int cntTuto;
	private int cntUnlockNewEgg;
	private int iSelEgg;
	private boolean needUnlockNewEgg;
	private boolean opendoor;
	private Particle[] pPass;
	private Particle pSmoke;
	private Particle pStarFlying;
	private Particle pStartEgg;
	private int penCol;
	private int[][] penFill;
	private int penNumThisLevel;
	private int penRow;
	public Weldavex weldavex_2;
	private int rocker_Pos;
	private boolean swithMap;
	private TutoActor tutoActor;
	private int usePenNumPerLevel;
	private final int[] Pen_Price_New = {10, 20, 30, 50, 80};
	private int xCenter;
	private int yCenter;
	private int[] unlockStarNum;
	private final int[] EnterPrice;
	private final int offset;
	private boolean usePen;
	private int cntPen;
	private int yEggUpOffset;
	private int yCabinetBase;
	private boolean startEgg;
	private boolean switchEggLeft;
	private boolean switchEggRight;
	private GSPlay gs;

	/**
	 * fills the dragged cells one per frame and checks the tutorial steps done by dragging
	 */
	private void logicEndDrage()
	{
		if (beEndDrage)
		{
			if (cntEndDrage % 1 == 0)
			{
				if (Drage != null)
				{
					weldavex_2.Deal(Drage[cntEndDrage / 1][0], Drage[cntEndDrage / 1][1], weldavex_2.Sel_Status);
				}
				if (cntEndDrage / 1 == Drage.length - 1)
				{
					beEndDrage = false;
					Drage = null;
				}
				updatePass();

				// finished is shared by every case the switch falls through, so a later step can
				// only complete in the same frame if each earlier step's check also passed.
				boolean finished = true;
				// steps of one tutorial run on into each other
				switch (Tutorial.TuTo_ID) {
				case 5:
					for (int i = 0; i < weldavex_2.getCol(); i++)
					{
						if (weldavex_2.dataCell[2][i].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[5] = true;
						setTutoID(6);
						cntTuto = 0;
					}
				case 6:
					for (int i = 0; i < weldavex_2.getRow(); i++)
					{
						if (weldavex_2.dataCell[i][2].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[6] = true;
						setTutoID(-1);
						cntTuto = 0;
					}
					break;
				case 8:
					for (int i = 0; i < weldavex_2.getCol(); i++)
					{
						if (weldavex_2.dataCell[3][i].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[8] = true;
						setTutoID(9);
						cntTuto = 0;
					}
				case 10:
					for (int i = 0; i < 2; i++)
					{
						if (weldavex_2.dataCell[i + 1][1].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[10] = true;
						setTutoID(11);
						cntTuto = 0;
					}
				case 11:
					for (int i = 0; i < 2; i++)
					{
						if (weldavex_2.dataCell[i + 1][2].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[11] = true;
						setTutoID(12);
						cntTuto = 0;
					}
				case 12:
					for (int i = 0; i < 2; i++)
					{
						if (weldavex_2.dataCell[i + 1][3].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[12] = true;
						setTutoID(-1);
						cntTuto = 0;
					}
					break;
				case 19:
					if (weldavex_2.dataCell[0][1].status != 1)
						finished = false;
					for (int i = 0; i < 3; i++)
					{
						if (weldavex_2.dataCell[i + 2][1].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[19] = true;
						setTutoID(20);
						cntTuto = 0;
					}
				case 20:
					if (weldavex_2.dataCell[4][3].status != 1)
						finished = false;
					for (int i = 0; i < 3; i++)
					{
						if (weldavex_2.dataCell[i][3].status != 1)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[20] = true;
						setTutoID(21);
						cntTuto = 0;
					}
				case 21:
					for (int i = 0; i < weldavex_2.getRow(); i++)
					{
						for (int j = 0; j < weldavex_2.getCol(); j++)
						{
							if (weldavex_2.rightData[i][j] == 1 && weldavex_2.dataCell[i][j].status != 1)
								finished = false;
						}
					}
					if (finished)
					{
						GameData.tutorial[21] = true;
						setTutoID(-1);
						cntTuto = 0;
					}
					break;
				default:
					break;
				}
			}
			cntEndDrage++;
		}
	}

	/**
	 * pen animation: random selection first, then fills the chosen cells one per frame
	 */
	private void logicPen()
	{
		if (usePen)
		{
			// Frames 0 to 19 jump the cursor to random cells, frames 20 to 29 hold it on
			// penRow/penCol, and from frame 30 one cell is filled per frame, penFill[cntPen - 30].
			if (cntPen >= 30)
			{
				if (cntPen % 1 == 0)
				{
					weldavex_2.Deal(penFill[(cntPen - 30) / 1][0], penFill[(cntPen - 30) / 1][1], (byte) 1);
					if ((cntPen - 30) / 1 == penFill.length - 1)
					{
						usePen = false;
						// Set to -1 so that the increment at the end of this method leaves it at
						// 0.
						cntPen = -1;
						if (!GameData.tutorial[25] && GameData.tutorial[24])
							setTutoID(25);
						if (GameData.tutorial[26])
						{
							int penPrice = Pen_Price_New[penNumThisLevel];
							// The price index stops at the last entry, so every use after the
							// fifth in a level costs 80.
							if (penNumThisLevel < Pen_Price_New.length - 1)
								penNumThisLevel++;
							usePenNumPerLevel++;
						}
					}
					updatePass();
				}
			}
			else if (cntPen % 1 == 0)
			{
				if (cntPen < 20)
				{
					weldavex_2.Sel_Row = Tools.NextInt(0, weldavex_2.getRow() - 1);
					weldavex_2.Sel_Col = Tools.NextInt(0, weldavex_2.getCol() - 1);
					Sound.playSound(20);
				}
				else
				{
					weldavex_2.Sel_Row = penRow;
					weldavex_2.Sel_Col = penCol;
				}
			}
			cntPen++;
		}
	}

	private void updatePass()
	{
		int i;
		int j;
		for (i = 0; i < weldavex_2.getRow(); i++)
		{
			boolean pass = true;
			for (j = 0; j < weldavex_2.getCol(); j++)
			{
				// A row passes once every cell marked 1 in rightData has status 1; other cells in
				// the row are not checked.
				if (weldavex_2.rightData[i][j] == 1 && weldavex_2.rightData[i][j] != weldavex_2.dataCell[i][j].status)
					pass = false;
			}
			// The particle and sound fire only when a row changes from not passed to passed, not
			// on every call.
			if (pass && !weldavex_2.passRow[i])
			{
				startPassParticle(i);
				Sound.playSound(4);
			}
			weldavex_2.passRow[i] = pass;
		}
		for (j = 0; j < weldavex_2.getCol(); j++)
		{
			boolean pass = true;
			for (i = 0; i < weldavex_2.getRow(); i++)
			{
				if (weldavex_2.rightData[i][j] == 1 && weldavex_2.rightData[i][j] != weldavex_2.dataCell[i][j].status)
					pass = false;
			}
			if (pass && !weldavex_2.passCol[j])
			{
				// Column particles sit after the row particles, at index getRow() + j.
				startPassParticle(weldavex_2.getRow() + j);
				Sound.playSound(4);
			}
			weldavex_2.passCol[j] = pass;
		}
	}

	private void initPassParticle()
	{
		// One slot per row and one per column, rows first.
		pPass = new Particle[weldavex_2.getRow() + weldavex_2.getCol()];
		cntPass = new int[weldavex_2.getRow() + weldavex_2.getCol()];
	}

	private void startPassParticle(int index)
	{
		// The pooled particle is created on first use and reused when the same row or column
		// passes again.
		if (pPass[index] == null)
			pPass[index] = ParticlePool.createParticle("fullstar");
		pPass[index].reset();
		pPass[index].start();
	}

	/**
	 * rows come first in the index, then the columns
	 */
	private void drawPassParticle(int index)
	{
		cntPass[index]++;
		int x;
		int y;
		if (index < weldavex_2.getRow())
		{
			// The particle slides 10 px per frame from the grid origin; for example, on its fifth
			// frame it is 50 px right of BaseX.
			x = weldavex_2.BaseX + cntPass[index] * 10;
			y = weldavex_2.BaseY + weldavex_2.CELL_WH * index + weldavex_2.CELL_WH / 2;
		}
		else
		{
			x = weldavex_2.BaseX + weldavex_2.CELL_WH * (index - weldavex_2.getRow()) + weldavex_2.CELL_WH / 2;
			y = weldavex_2.BaseY + cntPass[index] * 10;
		}
		// Once the particle leaves this area it is disposed and its slot cleared.
		if (x < 530 && y < weldavex_2.BaseY + weldavex_2.BaseH + 50)
		{
			GCanvas.g.drawParticle(pPass[index], x, y);
		}
		else
		{
			pPass[index].dispose();
			pPass[index] = null;
			// game over once the level is complete and no pass particle is left
			if (mode != 2 && weldavex_2.complete())
			{
				boolean canEnd = true;
				for (int i = 0; i < pPass.length; i++)
				{
					if (pPass[i] != null)
						canEnd = false;
				}
				if (canEnd)
					setMode(2);
				return;
			}
		}
	}

	private void paintPassParticle()
	{
		for (int i = 0; i < pPass.length; i++)
		{
			if (pPass[i] != null)
				drawPassParticle(i);
		}
	}

	/**
	 * picks the row and the column with the most missing cells and fills them
	 */
	public void usePen()
	{
		if (!weldavex_2.complete())
		{
			int penPrice = Pen_Price_New[penNumThisLevel];
			// Before tutorial step 26 the pen is free; after that step the current price is taken
			// from the gold.
			if (!GameData.tutorial[26] || GameData.Gold >= penPrice)
			{
				if (GameData.tutorial[26] && GameData.Gold >= penPrice)
					GameData.addGold(-penPrice);
				int numRow = 0;
				int i;
				int j;
				for (i = 0; i < weldavex_2.getRow(); i++)
				{
					int powerThisRow = 0;
					if (!weldavex_2.passRow[i])
					{
						for (j = 0; j < weldavex_2.getCol(); j++)
						{
							if (weldavex_2.rightData[i][j] == 1 && weldavex_2.dataCell[i][j].status != 1)
								powerThisRow++;
						}
						// The strict comparison keeps the first row among ties.
						if (powerThisRow > numRow)
						{
							penRow = i;
							numRow = powerThisRow;
						}
					}
				}
				int numCol = 0;
				for (j = 0; j < weldavex_2.getCol(); j++)
				{
					int powerThisCol = 0;
					if (!weldavex_2.passCol[j])
					{
						for (i = 0; i < weldavex_2.getRow(); i++)
						{
							if (weldavex_2.rightData[i][j] == 1 && weldavex_2.dataCell[i][j].status != 1)
								powerThisCol++;
						}
						if (powerThisCol > numCol)
						{
							penCol = j;
							numCol = powerThisCol;
						}
					}
				}
				// A cell that lies in both the chosen row and the chosen column is counted in
				// numRow and in numCol, so it appears twice in penFill and is dealt twice.
				penFill = new int[numRow + numCol][2];
				int index = 0;
				for (j = 0; j < weldavex_2.getCol(); j++)
				{
					if (weldavex_2.rightData[penRow][j] == 1 && weldavex_2.dataCell[penRow][j].status != 1)
					{
						penFill[index] = new int[]{penRow, j};
						index++;
					}
				}
				for (i = 0; i < weldavex_2.getRow(); i++)
				{
					if (weldavex_2.rightData[i][penCol] == 1 && weldavex_2.dataCell[i][penCol].status != 1)
					{
						penFill[index] = new int[]{i, penCol};
						index++;
					}
				}
				cntPen = 0;
				usePen = true;
				return;
			}
			// Reached only when the pen cannot be paid for.
			if (GameData.canGetFreeGold())
				Info.setCustom_1Info(2, GSPlay.getString("Tip_GetFreeGold"));
			else
				Info.setInfo(3, GSPlay.getGoldNotEnoughStr(), -1);
		}
	}

	private int getEggGold(int level)
	{
		return EnterPrice[level];
	}

	private void drawMap()
	{
		Res.binBg.loadRawTemp(0);
		GCanvas.g.drawImage(Res.binBg.imgImageTemp, 240.0F, yEggUpOffset - 400 - 200, 17);
		Res.binMap.loadRawTemp(2);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yEggUpOffset + 800, 33);
		Res.binMap.loadRawTemp(3);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yEggUpOffset + 800 - 170, 33);
		Res.binMap.loadRawTemp(4);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 170 - 103, 17);
		// The map is skipped once it has slid to 1500 or beyond.
		if (yMpaBase < 1500)
		{
			Res.binMap.loadRawTemp(42).resetAlpha();
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 45, 33);
			// The button image is hidden while its key is held down.
			if (Key.iKeyDown != 12)
			{
				Res.binMap.loadRawTemp(7);
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 240 + 2, 3);
			}
			// Hit areas are registered again every frame because their y follows yEggUpOffset.
			Key.AddBtnAndRemoveOld(12, 180, yMpaBase + yEggUpOffset - 240 - 50, 120, 100);

			/** left and right arrows **/
			Res.binMap.loadRawTemp(6);
			if (Key.iKeyDown != 35)
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 129, yMpaBase + yEggUpOffset - 257, 3, 2);
			Key.AddBtnAndRemoveOld(35, 93, yMpaBase + yEggUpOffset - 255 - 35, 70, 70);
			if (Key.iKeyDown != 36)
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 351.0F, yMpaBase + yEggUpOffset - 257, 3);
			Key.AddBtnAndRemoveOld(36, 317, yMpaBase + yEggUpOffset - 255 - 35, 70, 70);

			// Drawn from slot 3 down to 0, so slot 0 is painted last and lies on top.
			for (int i = 3; i >= 0; i--)
			{
				boolean withEgg = true;
				if (switchEggLeft || switchEggRight || !GameData.tutorial[1])
					withEgg = false;
				drawEggBase(i, withEgg);
			}
			if (GameData.tutorial[1])
			{
				drawEggs();
				drawEggProgress();
			}

			/** stars needed to unlock, or gold to enter **/
			if (GameData.tutorial[26] && getEggGold(iSelEgg) > 0)
			{
				if (!GameData.levelUnlock[iSelEgg])
				{
					int y = yMpaBase + yEggUpOffset - 230 + 50;
					// Star counts start at egg 1, so unlockStarNum has no entry for egg 0 and
					// levelUnlock[0] has to be true here.
					int unlockNeedStar = unlockStarNum[iSelEgg - 1];
					int wStar = 25;
					int off = 5;
					// Star width plus gap plus one twelfth of the digit strip per digit; halving
					// it centres the star and the number on x = 240.
					int w = Res.binUi.loadRawTemp(69).getWidth() * ("" + unlockNeedStar).length() / 12 + wStar + off;
					Res.binUi.loadRawTemp(67);
					GCanvas.g.drawImage(Res.binUi.imgImageTemp, 240 - w / 2 - 10, y, 50, 50, 6, 0);
					Res.binUi.loadRawTemp(69);
					Tools.drawNumber(Res.binUi.imgImageTemp, unlockNeedStar, 12, 240 - w / 2 + wStar + off, y, 6);
				}
				else
				{
					int wGold = 40;
					int w = wGold + Res.binUi.loadRawTemp(38).getWidth() * ("" + getEggGold(iSelEgg)).length() / 10;
					Res.binUi.loadRawTemp(28).resetAlpha();
					GCanvas.g.drawImage(Res.binUi.imgImageTemp, 240 - w / 2, yMpaBase + yEggUpOffset - 230 + 50, 40.0F,
							40.0F, 6, 0);
					Res.binUi.loadRawTemp(38).resetAlpha();
					Tools.drawNumber(Res.binUi.imgImageTemp, getEggGold(iSelEgg), 10, 240 - w / 2 + wGold,
							yMpaBase + yEggUpOffset - 230 + 50, 6);
				}
			}
			Res.binMap.loadRawTemp(35);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 255 - 130, 33);
			Res.binMap.loadRawTemp(43);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 635, 33);
			if (startEgg)
			{
				Res.binMap.loadRawTemp(37).setAlpha(cntEgg * 10);
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 662, 33);
			}
			if (!GameData.tutorial[1])
			{
				drawTuto();
				if (tutoActor.isEggDown)
				{
					Res.binMap.loadRawTemp(43);
					GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMpaBase + yEggUpOffset - 635, 33);
				}
				// eggs fade in after the tutorial actor is done
				if (tutoActor.isFinished && tutoActor.cntShowEgg > 0)
				{
					// Alpha reaches 255 at cntShowEgg 51, when the offset has risen from -100 to
					// 2; tutorial[1] is then set and drawEggs takes over.
					int alpha = tutoActor.cntShowEgg * 5;
					int offset = tutoActor.cntShowEgg * 2 - 100;
					for (int i = 3; i >= 0; i--)
						drawEgg((iSelEgg + i) % 4, i, offset, alpha);
					if (alpha >= 255)
						GameData.tutorial[1] = true;
				}
			}
			if (GameData.tutorial[1] && !GameData.tutorial[2])
				setTutoID(2);
			if (tutoActor != null && tutoActor.pEggBlast != null)
				GCanvas.g.drawParticle(tutoActor.pEggBlast, xCenter, yCenter - 150);
			// The unlock prompt appears only while the map sits at its rest position of 800.
			if (yMpaBase == 800)
			{
				if (needUnlockNewEgg && cntUnlockNewEgg < 0 && !Info.isShown())
					Info.setCustom_1Info(11, GSPlay.getString("Tip_EggUnlock"));
				if (!Info.isShown())
					paintUnlockNewEgg();
			}
		}

		/** cabinet **/
		if (yCabinetBase < 1500)
		{
			if (!swithMap)
			{
				// Keeps the scrolling cabinet stage inside the area below y = 75.
				GCanvas.g.setClip(0, 75, 480, cabinet.ScrollHeight);
				cabinet.stage.act();
				cabinet.stage.draw();
			}
			else
			{
				cabinet.drawCabinet(240, yCabinetBase - 800 + 75, cabinet.getDrawerNum(), true);
				cabinet.drawCabinetEgg(yCabinetBase - 800 + 75, opendoor ? 5 : 4);
				cabinet.drawCabinetDoor(240, yCabinetBase - 800 + 75);
			}
			Res.binMap.loadRawTemp(23);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, 800.0F, 33);
		}
		Res.binMap.loadRawTemp(5);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yEggUpOffset + 800, 33);
		drawRocker(rocker_Pos);
		Key.AddBtnAndRemoveOld(13, 90, 690, 300, 110);
		if (pStartEgg != null)
			GCanvas.g.drawParticle(pStartEgg, 240, 400);
		if (pStarFlying != null)
			GCanvas.g.drawParticle(pStarFlying, 240,
					EggPos[0][1] - (cntEgg < 15 ? yEggUpOffset + 80 : yEggUpOffset + (cntEgg - 15) * 10));
		if (pSmoke != null)
			GCanvas.g.drawParticle(pSmoke, 240, 480);
		if (!GameData.tutorial[1] && gs.btnSkip != null)
			gs.btnSkip.draw(GCanvas.g);
	}
}
