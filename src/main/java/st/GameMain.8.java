package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.belrinix.bin.Bin;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;
import com.belrinix.pub.Info;
import com.belrinix.pub.Key;
import com.belrinix.pub.pool.ParticlePool;

import weldavex.Cabinet;
import weldavex.Cell;
import weldavex.GameData;
import weldavex.Weldavex;
import weldavex.Tutorial;

public class GameMain implements Game,Input.TextInputListener {
   public Weldavex weldavex;
   int complexEggIndex;// 进入完成的蛋的索引值
   public static Image imgHead;
   private int time;
   public static int prevmode=-1;
   private int[][] Drage;
   private int startX,startY,endX,endY,bannerTime,cntTouch,cntKey,cntEndDrage;
	private boolean beDrage,beEndDrage,isPause,usePen,startEgg;
	private float scalePen;
	private int alphaPlay;
   public Cabinet cabinet;
   public int    levelSize;
   private int iSelEgg,levelIndex;
   private int yCabinetBase,cntPlay,cntEnd;
   public int iSelMap;
   private Particle PSuperEgg,pEggBlast,pStarFlying,pStarBlast;
   private int rocker_Pos;
   private int shakeY;
   boolean showNPC;
   private GSPlay gs;
   private Particle[] pPass;
   public static int mode;
	private static int yMpaBase=800;
	private Particle pWin,pStartEgg;
	private Particle pNewEgg,pSmoke;//孵蛋
	private boolean useVirKey;

   private void initCellBin() {
        // The row count picks the cell size, the reveal delay and the cell image set. Each set is
        // loaded only once and then kept in Res. Any row count other than 5, 10, 15 or 20 leaves
        // CELL_WH and ShowDelay as they were before.
        switch (weldavex.getRow()) {
            case 5:
                weldavex.CELL_WH = 51;
                if (Res.binCell5 == null)
                    Res.binCell5 = Bin.getBin("cell5");
                Cell.ShowDelay = 30;
                break;
            case 10:
                weldavex.CELL_WH = 31;
                if (Res.binCell10 == null)
                    Res.binCell10 = Bin.getBin("cell10");
                Cell.ShowDelay = 20;
                break;
            case 15:
                weldavex.CELL_WH = 20;
                if (Res.binCell15 == null) {
                    Res.binCell15 = Bin.getBin("cell15");
                }
                Cell.ShowDelay = 10;
                break;
            case 20:
                weldavex.CELL_WH = 20;
                if (Res.binCell20 == null) {
                    Res.binCell20 = Bin.getBin("cell20");
                }
                Cell.ShowDelay = 10;
                break;
        }
        int w = weldavex.CELL_WH * weldavex.getCol();
        int h = weldavex.CELL_WH * weldavex.getRow();
        // The grid is right-aligned to x 475 and bottom-aligned to y 556, with a margin that
        // depends on size. For 10x10 cells, w = 310, x = 475 - 310 - 5 = 160 and y = 556 - 310 =
        // 246. For 20 rows, h = 400 and y = 556 - 400 + 30 = 186.
        final int x = 475 - w
                - (weldavex.getRow() == 5 ? 10 : (weldavex.getRow() == 10 ? 5
                        : 3));
        final int y = 556 - h + (weldavex.getRow() == 20 ? 30 : 0);
        weldavex.setBase(x, y, w, h);
    }

    public void _leaveMode() {
        switch (GSPlay.mode) {
            case 0:

                break;
            case 3:

                break;
            case 4:

                break;
        }
    }
    /**
     * This releases what the previous sub-mode created, chosen by prevmode. Fields are set to null
     * so a later visit creates them again, for example the lazy check in logicPlay.
     */
    public void _leaveSubMode() {
        switch (prevmode) {
            case 1:
                GCanvas.iap.hideBannerAds();
                if (pPass != null) {
                    for (int i = 0; i < pPass.length; i++) {
                        if (pPass[i] != null) {
                            pPass[i].dispose();
                            pPass[i] = null;
                        }
                    }
                    pPass = null;
                }
                break;
            case 2:
                if (Res.binEnd != null) {
                    Res.binEnd.dispose();
                    Res.binEnd = null;
                }
                if (pWin != null) {
                    pWin.dispose();
                    pWin = null;
                }
                break;
            case 3:
                if (pStartEgg != null) {
                    pStartEgg.dispose();
                    pStartEgg = null;
                }
                if (pNewEgg != null) {
                    pNewEgg.dispose();
                    pNewEgg = null;
                }
                if (pSmoke != null) {
                    pSmoke.dispose();
                    pSmoke = null;
                }
                if (cabinet != null) {
                    cabinet.removeStageFromInputProcessor();
                }
                break;
            case 4:
                if (pStarBlast != null) {
                    pStarBlast.dispose();
                    pStarBlast = null;
                }
                if (PSuperEgg != null) {
                    PSuperEgg.dispose();
                    PSuperEgg = null;
                }
                break;
        }
    }
    public void _init() {}
    public void _sizeChanged(int w, int h) {}
    public void _pause() {
        imgHead = null;
    }
    public void _resume() {}
    public void _dispose() {}

    // Touch Event
    @Override
    public boolean _touchDown(int x, int y) {
        // Touches start a drag only in play sub-mode 1 of GSPlay mode 3. Info must not be showing
        // and tutorial step 24 must not be active. During a tutorial the NPC must also be hidden.
        if (!Info.isShown() && GSPlay.mode == 3
                && Tutorial.TuTo_ID != 24
                && (Tutorial.TuTo_ID < 0 || !showNPC)) {
            switch (mode) {
                case 1:
                    startDrage(x, y);
                    cntTouch = cntKey = 0;
                    // Key 39 shrinks the pen to 0.95 while it is held. _touchUp always sets it
                    // back to 1.
                    if (!usePen && Key.iKeyDown == 39) scalePen = 0.95f;
                    break;
            }
        }
        return false;
    }
    @Override
    public boolean _touchDragged(int x, int y) {
        if (GSPlay.mode == 3) {
            switch (mode) {
                case 1:
                    logicDrage(x, y);
                    break;
            }
        }
        return false;
    }
    @Override
    public boolean _touchUp(int x, int y) {
        if (GSPlay.mode == 3) {
            scalePen = 1;
            // While a tutorial step is active, normal play input is not handled. Each step marks
            // itself done in GameData.tutorial and then advances or clears the id. Steps that test
            // Key.iKeyUp ignore a release on any other key.
            if (Tutorial.TuTo_ID >= 0) {
                switch (Tutorial.TuTo_ID) {
                    case 2:
                        if (Key.iKeyUp == 12) {
                            levelIndex = 0;
                            startEgg();
                            GameData.tutorial[2] = true;
                            setTutoID(-1);
                        }
                        break;
                    case 7:
                        if (Key.iKeyUp == 12) {
                            levelIndex = 1;
                            startEgg();
                            GameData.tutorial[7] = true;
                            setTutoID(-1);
                        }
                        break;
                    case 5:
                    case 6:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                    case 19:
                    case 20:
                    case 21:
                        // In these steps the first release only dismisses the NPC. Later releases
                        // end the drag as in normal play.
                        if (showNPC) showNPC = false;
                        else endDrage(x, y);
                        break;
                    case 9:
                        GameData.tutorial[9] = true;
                        setTutoID(10);
                        break;
                    case 4:
                        GameData.tutorial[4] = true;
                        setTutoID(5);
                        break;
                    case 3:
                        GameData.tutorial[3] = true;
                        setTutoID(4);
                        break;
                    case 13:
                        if (Key.iKeyUp == 13) {
                            GameData.tutorial[13] = true;
                            switchMap();
                            setTutoID(-1);
                        }
                        break;
                    case 14:
                        GameData.tutorial[14] = true;
                        setTutoID(15);
                        break;
                    case 15:
                        GameData.tutorial[15] = true;
                        setTutoID(16);
                        break;
                    case 16:
                        if (Key.iKeyUp == 13) {
                            switchMap();
                            setTutoID(17);
                            GameData.tutorial[16] = true;
                        }
                        break;
                    case 17:
                        if (Key.iKeyUp == 12) {
                            levelIndex = 2;
                            startEgg();
                            GameData.tutorial[17] = true;
                            setTutoID(-1);
                        }
                        break;
                    case 18:
                        GameData.tutorial[18] = true;
                        setTutoID(19);
                        break;
                    case 22:
                        if (Key.iKeyUp == 15) {
                            GameData.tutorial[22] = true;
                            setTutoID(-1);
                            GSPlay.stage.clear();
                            enterCabinet(cabinet.getFightIndex(levelSize,
                                    levelIndex));
                        }
                        break;
                    case 24:
                        if (showNPC) showNPC = false;
                        else if (Key.iKeyUp == 39) {
                            Sound.playSound(0);
                            usePen();
                            GameData.tutorial[24] = true;
                            setTutoID(-1);
                        }
                        break;
                    case 25:
                        GameData.tutorial[25] = true;
                        setTutoID(-1);
                        break;
                    case 27:
                        if (Key.iKeyUp == 16 && !beEndDrage) switchVirKey();
                        GameData.tutorial[27] = true;
                        setTutoID(-1);
                        break;
                }
            }
            else {
                switch (mode) {
                    case 1:
                        // Releases are ignored until the previous ended drag has been processed.
                        if (!beEndDrage) {
                            gs.key_Option();
                            endDrage(x, y);
                            switch (Key.iKeyUp) {
                                case 16:
                                    if (!beEndDrage) switchVirKey();
                                    break;
                                case 37:
                                    Sound.playSound(0);
                                    // Without the virtual keys, keys 37 and 38 only set the status
                                    // used by later marking. With them, the selected cell is
                                    // marked at once. Only mark 1 is followed by updatePass.
                                    if (!useVirKey) {
                                        weldavex.Sel_Status = 1;
                                    } else {
                                        weldavex.Deal(weldavex.Sel_Row,
                                                weldavex.Sel_Col, (byte) 1);
                                        updatePass();
                                    }
                                    break;
                                case 38:
                                    Sound.playSound(0);
                                    if (!useVirKey) {
                                        weldavex.Sel_Status = 0;
                                    } else {
                                        weldavex.Deal(weldavex.Sel_Row,
                                                weldavex.Sel_Col, (byte) 0);
                                    }
                                    break;
                                case 39:
                                    if (!usePen) {
                                        Sound.playSound(0);
                                        usePen();
                                    }
                                    break;
                            }
                        }
                        break;
                    case 2:
                        // The end screen ignores taps until it has run for 91 ticks, the same
                        // threshold endBack uses. A release on key 268435455 is also ignored.
                        if (cntEnd > 90 && Key.iKeyUp != 268435455) {
                            if (complexEggIndex >= 0) {
                                enterCabinet(complexEggIndex);
                            } else if (cabinet.canFightIndexIncludeThisLevel < 0) {
                                Window.show(3, 0, 0x00ffffff);
                            } else {
                                setMode(4);
                            }
                        }
                        break;
                    case 3:
                        // The egg screen takes no input until tutorial step 1 is done.
                        if (GameData.tutorial[1]) {
                            switch (Key.iKeyUp) {
                                case 13:
                                    switchMap();
                                    Sound.playSound(0);
                                    break;
                                case 12:
                                    levelIndex = getLogicIndex(iSelEgg);
                                    startEgg();
                                    Sound.playSound(0);
                                    break;
                                case 36:
                                    switchEgg(true);
                                    Sound.playSound(0);
                                    break;
                                case 35:
                                    switchEgg(false);
                                    Sound.playSound(0);
                                    break;
                                case 48:
                                    Gdx.input.getTextInput(this, "Name",
                                            "Player0");
                                    break;
                            }
                            gs.key_Option();
                        }
                        break;
                    case 4:
                        if (Key.iKeyUp == 15) {
                            enterCabinet(cabinet.getFightIndex(levelSize,
                                    levelIndex));
                        } else if (Key.iKeyUp == 10) {
                            Window.show(3, 0, 0x00ffffff);
                        }
                        break;
                }
            }
        }
        return false;
    }
    public void enterCabinet(int fightIndex) {
        Window.show(3, 0, 0x00ffffff);
        yMpaBase = 1500;
        yCabinetBase = 800;
        Cabinet.xDoorOffset1 = 90;
        Cabinet.xDoorOffset = 480;
        iSelMap = 1;
        rocker_Pos = 2;
        Key.ClearBtn();
        // A negative index leaves the cabinet scroll where it was. Otherwise the stage is drawn
        // once before the scroll is set to that fight.
        if (fightIndex >= 0) {
            cabinet.stage.draw();
            cabinet.scrollwin.setScrollY(cabinet.getFightScrollY(fightIndex));
        }
    }
    /**
     * This is true once the end screen may be left, which uses the same 90-tick threshold as the
     * tap handling.
     */
    public boolean endBack() {
        return cntEnd > 90;
    }

    /**********Key Event**************/
    @Override
    public boolean _keyDown(int keycode) {
        return false;
    }
    @Override
    public boolean _keyUp(int keycode) {
        return false;
    }
    // TimeLogic
    @Override
    public void _timerTicker() {
        switch (mode) {
            case 1:
                // Play logic is frozen while a screen switch is running. The play timer counts
                // only when not paused and with no tutorial active.
                if (GSPlay.cntSwitchScreen == 0) {
                    if (!isPause && Tutorial.TuTo_ID < 0) time++;
                    logicPlay();
                    logicEndDrage();
							logicPen();
                    logicTouch();//电脑按键逻辑
                    // While a banner is shown, it is refreshed every 900 ticks.
                    if(GCanvas.iap.isBannerAdsShown())
                        if(++bannerTime >= 900){
                            bannerTime = 0;
                            GCanvas.iap.refreshBannerAds();
                        }
                }
                break;
            case 2:
                logicEnd();
                break;
            case 3:
                logicEgg();
                logicRocker();
                break;
            case 4:
                logicNewEgg();
                break;
        }
    }
    private void logicPlay() {
       //particle
        switch (cntPlay) {
            case 1:
                Sound.playSound(11);
                break;
            case 12:
                if (pEggBlast == null)	pEggBlast = ParticlePool.createParticle("eggblast");
                pEggBlast.reset();
                break;
        }
        shakeY = 0;
        if(cntPlay == 12 || cntPlay == 15 || cntPlay == 18) shakeY = 5;
        if(cntPlay < 300)	cntPlay ++;
        // Once the fade-in passes 255, it is clamped and any pending tutorial step is started. If
        // several conditions hold, setTutoID runs for each in this order. The block runs again
        // only if alphaPlay rises past 255 again.
        if(alphaPlay > 255){
            alphaPlay = 255;
            if(!GameData.tutorial[3] && GameData.tutorial[2]) setTutoID(3);
            if(!GameData.tutorial[8] && GameData.tutorial[7]) setTutoID(8);
            if(!GameData.tutorial[18] && GameData.tutorial[17]) setTutoID(18);
            if(!GameData.tutorial[24] && GameData.tutorial[23]) setTutoID(24);
            if(!GameData.tutorial[27] && levelSize == 2)setTutoID(27);
            if(pStarFlying != null){
                pStarFlying.dispose();
                pStarFlying = null;
            }
        }
    }
    private void logicTouch(){
        //逻辑
        if(beDrage){
            // cntTouch ramps between 0 and 6 as dragging starts and stops.
            if(cntTouch < 6)cntTouch ++;
        }else {
            if(cntTouch>0) cntTouch --;
        }
//键盘
        if(cntKey%4 == 0){
            switch (Key.iKeyDown) {
                case 36:
                    weldavex.Sel_Col++;
                    if (weldavex.Sel_Col > weldavex.getCol() - 1) {
                        weldavex.Sel_Col = 0;
                    }
                    break;
                case 35:
                    weldavex.Sel_Col--;
                    if (weldavex.Sel_Col < 0) {
                        weldavex.Sel_Col = weldavex.getCol() - 1;
                    }
                    break;
                case 34:
                    weldavex.Sel_Row++;
                    if (weldavex.Sel_Row > weldavex.getRow() - 1) {
                        weldavex.Sel_Row = 0;
                    }
                    break;
                case 33:
                    weldavex.Sel_Row--;
                    if (weldavex.Sel_Row < 0) {
                        weldavex.Sel_Row = weldavex.getRow() - 1;
                    }
                    break;
            }
        }
        cntKey++;
    }

    // DrawImage
    public static void drawTipBox(Graphics g, int px, int py, int w, int h){

    }
    public static void drawDCString(Graphics g, String str, int x, int y, int anchor,int colorUp,int colorBack,int alpha) {
    }
    public static void drawInfoImage(Graphics g, int id, int bx, int by) {

    }
    public static void fillAlphaRect(Graphics g,int x,int y,int w,int h,int cColor,int a) {
        g.setColor(cColor);
        // a is a percentage from 0 to 100, scaled to 0 to 255 with integer division. For example,
        // 50 gives 127.
        g.setAlpha(a*255/100);
        g.fillRect(x, y, w, h);
    }

// Drage
    private void startDrage(int x, int y) {
        if (!beEndDrage) {
            // Key codes from 256 up stand for grid cells in row-major order. With 10 columns, code
            // 279 is index 23, which is row 2, column 3. New drags are ignored while an ended drag
            // is still being handled.
            if (Key.iKeyDown >= 256
                    && Key.iKeyDown < weldavex.getRow() * weldavex.getCol() + 256) {
                beDrage = true;
                startX = x;
                startY = y;
                int row = (Key.iKeyDown - 256) / weldavex.getCol();
                int col = (Key.iKeyDown - 256) % weldavex.getCol();
                weldavex.Sel_Row = row;
                weldavex.Sel_Col = col;
                Drage = new int[1][];
                Drage[0] = new int[] { row, col };
            }
        }
    }
    private void logicDrage(int x, int y) {
        if (beDrage) {
            // Reaching y 700 or below stops the drag, but this event still updates the line. Later
            // drag events are then ignored until a new touch down.
            if (y >= 700) {
                beDrage = false;
            }
            endX = x;
            endY = y;
            if (Drage != null) {
                int startRow = Drage[0][0];
                int startCol = Drage[0][1];
                // The drag snaps to one straight line along whichever axis moved further. On a tie
                // it is treated as horizontal. Drage is rebuilt from the start cell on every move
                // event, so shortening the drag also shortens the list.
                if (Math.abs(endX - startX) < Math.abs(endY - startY)) { //竖线
                    // Movement of half a cell or less keeps the single start cell. With CELL_WH 31
                    // that means 15 px or less.
                    if (Math.abs(endY - startY) > weldavex.CELL_WH / 2) {
                        int endRow = 0;
                        // Below the grid the drag clamps to the last row. Above the grid no row
                        // matches, so endRow stays 0.
                        if (endY > weldavex.BaseY + weldavex.CELL_WH * weldavex.getRow()) {
                            endRow = weldavex.getRow() - 1;
                        } else {
                            // Neighbouring rows share an edge pixel, and the later row wins there.
                            // With CELL_WH 31, endY = BaseY + 62 matches both i = 1 and i = 2, so
                            // endRow is 2.
                            for (int i = 0; i < weldavex.getRow(); i++) {
                                if (endY >= weldavex.BaseY + weldavex.CELL_WH * i
                                        && endY <= weldavex.BaseY + (i + 1) * weldavex.CELL_WH) {
                                    endRow = i;
                                }
                            }
                        }
                        weldavex.Sel_Row = endRow;
                        weldavex.Sel_Col = startCol;
                        // Cells are listed from the start cell outward in either direction. Start
                        // row 7 and end row 3 give 5 entries: 7, 6, 5, 4, 3.
                        int length = Math.abs(endRow - startRow) + 1;
                        Drage = new int[length][];
                        if (endRow > startRow) {
                            for (int i = startRow; i <= endRow; i++) {
                                Drage[i - startRow] = new int[] { i, startCol };
                            }
                        } else {
                            for (int i = startRow; i >= endRow; i--) {
                                Drage[startRow - i] = new int[] { i, startCol };
                            }
                        }
                    }
                } else {
                    if (Math.abs(endX - startX) > weldavex.CELL_WH / 2) {
                        int endCol = 0;
                        // This mirrors the vertical case. Past the right edge it clamps to the
                        // last column, left of the grid endCol stays 0, and a shared edge pixel
                        // goes to the higher column.
                        if (endX > weldavex.BaseX + weldavex.CELL_WH * weldavex.getCol()) {
                            endCol = weldavex.getCol() - 1;
                        } else {
                            for (int i = 0; i < weldavex.getCol(); i++) {
                                if (endX >= weldavex.BaseX + weldavex.CELL_WH * i
                                        && endX <= weldavex.BaseX + (i + 1) * weldavex.CELL_WH) {
                                    endCol = i;
                                }
                            }
                        }
                        weldavex.Sel_Row = startRow;
                        weldavex.Sel_Col = endCol;
                        int length = Math.abs(endCol - startCol) + 1;
                        Drage = new int[length][];
                        if (endCol > startCol) {
                            for (int i = startCol; i <= endCol; i++) {
                                Drage[i - startCol] = new int[] { startRow, i };
                            }
                        } else {
                            for (int i = startCol; i >= endCol; i--) {
                                Drage[startCol - i] = new int[] { startRow, i };
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * This has an effect only during a drag. It starts the end-of-drag phase and restarts its
     * counter. Until that phase clears beEndDrage, startDrage and the play-mode release handling
     * do nothing.
     */
    private void endDrage(int x, int y) {
        if (beDrage) {
            endX = x;
            endY = y;
            beDrage = false;
            beEndDrage = true;
            cntEndDrage = 0;
        }
    }
}
