package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belrinix.bin.Bin;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.ui.YQButton;
import java.util.HashMap;
import java.util.Map;

import weldavex.Cabinet;
import weldavex.GameData;
import weldavex.Weldavex;

import st.data.Data;
import st.data.LevelData;

public class GameMain implements Game, Input.TextInputListener {

    private GSPlay gs; // 游戏场景

    /*************************** private ***************************/
    private Stage stageOption;   // 控制按钮

    private int[][] Drage;
    // GamePlay
    private int xCenter;   // 游戏区域中心点
    private int yCenter;
    private int penNumThisLevel;   // 游戏时间&关卡数&当前铅笔
    private int usePenNumPerLevel;
    private int levelIndex;
    public int levelSize;
    /**
     * Tick count for the current run; it is divided by 30 wherever it is stored or rated.
     */
    private int time;
    private int cntPlay;  // 计数

    public Cabinet cabinet;
    public Weldavex weldavex_2;
    private String data;
    private Particle pWin;
    private Particle pBuyMoney;
    private YQButton btnAdd;
    private YQButton btnRank;
    private YQButton btnGift;
    private int bannerTime;
    private boolean viewAds;
    private boolean needShowAds;
    private boolean isAdsShowing;
    private int alphaPlay;

    private Actor actorComplete;
    int xComplete;  // 完成字样
    private float timeComplete;
    private int cntEnd;
    private int starRecord;
    private int starNumThisLevel;
    int complexEggIndex;  // 复合彩蛋下标

    private boolean needUnlockNewEgg;
    private boolean unlockAll;
    public int needUnlockSize;
    private int cntUnlockNewEgg;
    private Particle pUnlockNewEgg;
    private boolean showDoor;

    // 每次通关累计次数
    private int playTimes5;
    /**
     * Raised by wins at sizes 1, 2 and 3, and only once tutorial step 26 is done.
     */
    private int playTimes10;
    // 新纪录
    private boolean isNewTime;
    // 评分表
    private final int[] Score_Bonus;  // 单星分数
    /**
     * Row index is levelSize 0 to 3. Column 0 is the highest time/30 for three stars, and column 1
     * the highest for two.
     */
    private static final int[][] StarLimitTime = {
            // 5*5             // 10*10
            {5, 10},{20, 45},{35, 70},{45, 100}, //15*15,20*20
    };  // 三星与两星临界值     // 三星与两星临界值
    private int[] unlockStarNum;  // 解锁新彩蛋所需星数

    private int cntEgg;
    private int cntEggUp;  // Egg上下飘动计数
    private int yEggUpOffset;

    private boolean startEgg;
    private boolean switchEggRight;
    private boolean switchEggLeft;

    private Particle pNewEgg;

    // Win
    private Particle pStarRight;
    private Particle pStarMid;
    private Particle pStarLeft;

    private int iSelEgg;   // 使用索引

    private int hasPassNum;   // 当前类型通关数
    /***************************** private *****************************/

    private TutoActor tutoActor;


    /****************************************************************************
     *                              ～　状态机　～                               *
     ****************************************************************************/
    public static int mode;
    public static int nextmode = -1;
    public static int prevmode = -1;

    public void _changeSubMode(){
        // Only switches while GSPlay.mode is 3. Clearing nextmode to -1 means one request causes
        // exactly one switch.
        if(GSPlay.mode == 3 && nextmode >= 0) {
            Key.ClearBtn();

            prevmode = mode;
            mode = nextmode;
            nextmode = -1;

// 进入此场景都要初始化
            _leaveSubMode();
            switch(mode) {
                case 1:
                    Sound.playMusic(0, true);
                    bannerTime = 0;
                    GCanvas.iap.loadBannerAds();
                    break;
                case 2:      // 游戏胜利
                    isAdsShowing = false;
                    if(pWin == null) { pWin = ParticlePool.createParticle("win"); }
                    pWin.reset();
                    pWin.start();
                    Sound.stopMusic();
                    Sound.playSound(1);
                    if(Res.binEnd == null) { Res.binEnd = Bin.getBin("end"); }
                    cntEnd = 0;
                    xComplete = 680;
                    timeComplete = 0.6f;

                    GCanvas.stage.clear();
                    actorComplete.clearActions();
                    actorComplete.setPosition(680,150);
                    actorComplete.setScale(1);
                    actorComplete.setColor(1, 1, 1, 1);
                    // The complete label slides from x 680 to 240 in 0.5 s. xComplete starts at
                    // the same 680.
                    actorComplete.addAction(Actions.moveTo(240, 150, 0.5f));
                    saveEnd();
                    complexEggIndex = LevelData.getComplexEggIndex(levelSize, levelIndex);
                    // Slot is the base plus the size, e.g. size 2 loads 10 for a complex egg and
                    // 16 otherwise.
                    Res.binMap.loadRawTemp((complexEggIndex >= 0 ? 8 : 14) + levelSize);
                    ActorManger.initActor(Res.binMap.imgImageTemp, (byte) 1, xCenter, yCenter, 3);
                    // Comes after saveEnd, which has already raised this level's play count and
                    // may have replaced its record.
                    cabinet.canFightIndexIncludeThisLevel = cabinet.getFightIndex(levelSize, levelIndex);

// 是否需要提供广告选择
                    needShowAds = false;
                    viewAds = false;
                    // playTimes5 is fed only by 5*5 wins, and playTimes10 by every larger size.
                    // When both are due, only playTimes5 is reset, so playTimes10 stays pending
                    // for the next win.
                    if(playTimes5 >= 2){
                        playTimes5 = 0;
                        needShowAds = true;
                    }else if(playTimes10 >= 1){
                        playTimes10 = 0;
                        needShowAds = true;
                    }
                    // 提交积分
                    GCanvas.iap.submitScore(GameData.score);
                    GCanvas.iap.loadPlayerRank();

                    // Star particles are dropped on every win, so they are created fresh for this
                    // result.
                    if (pStarLeft != null) { pStarLeft.dispose(); pStarLeft = null; }
                    if (pStarMid != null) { pStarMid.dispose(); pStarMid = null; }
                    if (pStarRight != null) { pStarRight.dispose(); pStarRight = null; }

                    // 统计
                    Map<String, String> data = new HashMap<>();
                    // Size index maps to the grid edge; any value other than 0, 1 or 2 reports as
                    // 20.
                    data.put("Size", levelSize == 0 ? "5" : levelSize == 1 ? "10" : levelSize == 2 ? "15" : "20");
                    data.put("Level", "" + (levelIndex+1));
                    // time counts ticks; every stored or compared time is time/30, e.g. 1350 ticks
                    // gives 45.
                    data.put("Time", "" + time/30);
                    data.put("UsePen", "" + usePenNumPerLevel);
                    GCanvas.iap.onEvent(32, data);

                    break;
                case 3:
                    if(gs.optionActor != null) { gs.optionActor.clear(); gs.optionActor.remove();}
                    Drage = null;
                    // Tutorial steps 7 and 13 are shown only after steps 6 and 12 are done, and
                    // only once.
                    if (GameData.tutorial[6] && !GameData.tutorial[7]) { setTutoID(7); }
                    if (GameData.tutorial[12] && !GameData.tutorial[13]) { setTutoID(13); }
                    Sound.playMusic(0, true);
                    yEggUpOffset = 0;
                    startEgg = false;
                    switchEggLeft = false;
                    switchEggRight = false;
                    cntEgg = 0;
                    GCanvas.stage.clear();

                    initUIBtn();

                    if(Res.binMap == null) { Res.binMap = Bin.getBin("map"); }
                    if(Res.binUi == null) { Res.binUi= Bin.getBin("ui"); }
                    if(pNewEgg == null) { pNewEgg = ParticlePool.createParticle("newegg"); }
                    // Created once per GameMain and kept on later returns to this mode.
                    if(cabinet == null) { cabinet = new Cabinet(Data.picrossname0.length); }
                    cabinet.addStageToInputProcessor();
                    cabinet.canFightIndex = cabinet.getFightIndex();
                    hasPassNum = LevelData.getPassedNum(iSelEgg);
                    if (!GameData.tutorial[1]) {
                        if(Res.binTutorial == null) { Res.binTutorial= Bin.getBin("tutorial"); }
                        initTutoStage(); }
                    break;
                case 4:
                    Sound.stopMusic();
                    Sound.playSound(19);
                    if(Res.binNewEgg == null) { Res.binNewEgg = Bin.getBin("newegg"); }
                    initNewEggStage();
                    // An even draw plays sound 12 and an odd draw plays 13.
                    Sound.playSound((Tools.NextInt(10)%2 == 0)?12:13);
                    break;
            }
        }
    }

    private void initUIBtn() {
        if(pBuyMoney == null) { pBuyMoney = ParticlePool.createParticle("starfloat3"); }
        int w = 60;
        btnAdd = new YQButton(806, Res.binUi.loadRawTemp(10), 200, 30, 170, 0, w, w, gs);

        if(stageOption == null) { stageOption = new Stage(480, 800, false, GCanvas.g.batch); }
        gs.optionActor = new OptionActor((byte) 1);
        gs.optionActor.setPosition(450, 32);
        gs.optionActor.setAnchor(3);
        stageOption.addActor(gs.optionActor);

        btnRank = new YQButton(814, Res.binUi.loadRawTemp(8), 390, 32, 360, 2, w, w, gs);
        btnGift = new YQButton(812, Res.binUi.loadRawTemp(27), 330, 32, 300, 2, w, w, gs);
    }

    private void initTutoStage() {
        GSPlay.stage.clear();
        tutoActor = new TutoActor();
        tutoActor.setPosition(-200, 140);
        tutoActor.setAnchor(20);
        // Slides in from x -200 to -10 in 1 s, then bobs between y 140 and 130 twice (4 × 0.5 s).
        // It waits 1.5 s and slides out in 1 s, 5.5 s in all.
        tutoActor.addAction(Actions.sequence(
                Actions.moveTo(-10, 140, 1f, Interpolation.pow2In),
                Actions.moveTo(-10, 130, 0.5f, Interpolation.linear),
                Actions.moveTo(-10, 140, 0.5f, Interpolation.linear),
                Actions.moveTo(-10, 130, 0.5f, Interpolation.linear),
                Actions.moveTo(-10, 140, 0.5f, Interpolation.linear),
                Actions.delay(1.5f, Actions.moveTo(-200, 140, 1f, Interpolation.pow2Out))));
        GSPlay.stage.addActor(tutoActor);
        // Flags are reset after the actor is staged, so every new tutorial run starts unfinished.
        tutoActor.isEggDown = false;
        tutoActor.isFinished = false;
    }

    private void drawTuto() {
        GSPlay.stage.act(Gdx.graphics.getDeltaTime());
        GSPlay.stage.draw();
    }

    // 获取关卡星级
    public static int getStarNum(int levelSize, int levelIndex) {
        // A size outside 0 to 3 falls through and returns 1.
        int star = 1;
        switch(levelSize) {
            case 0:
                // A record of 0 or less means not yet cleared and gives 0 stars. For size 1, 20
                // gives 3 stars, 45 gives 2 and 46 gives 1.
                if(GameData.timeRec5[levelIndex] <= 0) { star = 0; }
                else if(GameData.timeRec5[levelIndex] <= StarLimitTime[0][0]) { star = 3; }
                else if(GameData.timeRec5[levelIndex] <= StarLimitTime[0][1]) { star = 2; }
                else { star = 1; }
                break;
            case 1:
                if(GameData.timeRec10[levelIndex] <= 0) { star = 0; }
                else if(GameData.timeRec10[levelIndex] <= StarLimitTime[1][0]) { star = 3; }
                else if(GameData.timeRec10[levelIndex] <= StarLimitTime[1][1]) { star = 2; }
                else { star = 1; }
                break;
            case 2:
                if(GameData.timeRec15[levelIndex] <= 0) { star = 0; }
                else if(GameData.timeRec15[levelIndex] <= StarLimitTime[2][0]) { star = 3; }
                else if(GameData.timeRec15[levelIndex] <= StarLimitTime[2][1]) { star = 2; }
                else { star = 1; }
                break;
            case 3:
                if(GameData.timeRec20[levelIndex] <= 0) { star = 0; }
                else if(GameData.timeRec20[levelIndex] <= StarLimitTime[3][0]) { star = 3; }
                else if(GameData.timeRec20[levelIndex] <= StarLimitTime[3][1]) { star = 2; }
                else { star = 1; }
                break;
        }
        return star;
    }

    // 当前关卡所有星数
    public int getStarNumThisSize(int levelSize) {
        int totalStar = 0;
        int levelNum = 0;
        // A size outside 0 to 3 has no levels and yields 0.
        if(levelSize == 0) { levelNum = LevelData.LevelData5.length; }
        else if(levelSize == 1) { levelNum = LevelData.LevelData10.length; }
        else if(levelSize == 2) { levelNum = LevelData.LevelData15.length; }
        else if(levelSize == 3) { levelNum = LevelData.LevelData20.length; }
        for(int i = 0; i < levelNum; i ++) { totalStar += getStarNum(levelSize, i); }
        return totalStar;
    }

    // 总星数
    private int getStarNumTotal() {
        int totalStar = 0;
        for(int i = 0; i < 4; i ++) { totalStar += getStarNumThisSize(i); }
        return totalStar;
    }

    // 根据时间获取等级
    public int getStarNumThisTime(int time) {
        int starNumerThisTime;
        switch(levelSize) {
            case 0:
                if(time <= 0) { starNumerThisTime = 0; }
                else if(time <= StarLimitTime[0][0]) { starNumerThisTime = 3; }
                else if(time <= StarLimitTime[0][1]) { starNumerThisTime = 2; }
                else { starNumerThisTime = 1; }
                break;
            case 1:
                if(time <= 0) { starNumerThisTime = 0; }
                else if(time <= StarLimitTime[1][0]) { starNumerThisTime = 3; }
                else if(time <= StarLimitTime[1][1]) { starNumerThisTime = 2; }
                else { starNumerThisTime = 1; }
                break;
            case 2:
                if(time <= 0) { starNumerThisTime = 0; }
                else if(time <= StarLimitTime[2][0]) { starNumerThisTime = 3; }
                else if(time <= StarLimitTime[2][1]) { starNumerThisTime = 2; }
                else { starNumerThisTime = 1; }
                break;
            case 3:
                if(time <= 0) { starNumerThisTime = 0; }
                else if(time <= StarLimitTime[3][0]) { starNumerThisTime = 3; }
                else if(time <= StarLimitTime[3][1]) { starNumerThisTime = 2; }
                else { starNumerThisTime = 1; }
                break;
            default:
                starNumerThisTime = 1;
                break;
        }
        return starNumerThisTime;
    }

    private void saveEnd() {
        // Stars for this run come from this run's time, not from the stored record.
        starNumThisLevel = getStarNumThisTime(time/30);
        needUnlockNewEgg = false;
        isNewTime = false;
        switch(levelSize) {
            case 0:
                // A negative count marks a level never cleared, so the first clear sets it to 1
                // and later clears add one.
                if (GameData.levelNum5[levelIndex] < 0) { GameData.levelNum5[levelIndex] = 1; }
                else { GameData.levelNum5[levelIndex] += 1; }

                // A record of 0 counts as no record, so the first clear is always stored as a new
                // time.
                if (time/30 < GameData.timeRec5[levelIndex]
                        || GameData.timeRec5[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec5[levelIndex] = time/30;           // 记录
                    // Each size writes its record and play count under its own pair of keys. A key
                    // must not be shared between sizes.
                    RMS.writeRMSValue(GameData.timeRec5[levelIndex], 18740, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum5[levelIndex], 1138, levelIndex);

                if(GameData.tutorial[26]) { playTimes5 ++; }
                break;
            case 1:
                if (GameData.levelNum10[levelIndex] < 0) { GameData.levelNum10[levelIndex] = 1; }
                else { GameData.levelNum10[levelIndex] += 1; }

                if (time/30 < GameData.timeRec10[levelIndex]
                        || GameData.timeRec10[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec10[levelIndex] = time/30;
                    RMS.writeRMSValue(GameData.timeRec10[levelIndex], 25140, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum10[levelIndex], 4338, levelIndex);

                if(GameData.tutorial[26]) { playTimes10 ++; }
                break;
            case 2:
                if (GameData.levelNum15[levelIndex] < 0) { GameData.levelNum15[levelIndex] = 1; }
                else { GameData.levelNum15[levelIndex] += 1; }

                if (time/30 < GameData.timeRec15[levelIndex]
                        || GameData.timeRec15[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec15[levelIndex] = time/30;
                    RMS.writeRMSValue(GameData.timeRec15[levelIndex], 34740, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum15[levelIndex], 9138, levelIndex);

                if(GameData.tutorial[26]) { playTimes10 ++; }
                break;
            case 3:
                if (GameData.levelNum20[levelIndex] < 0) { GameData.levelNum20[levelIndex] = 1; }
                else { GameData.levelNum20[levelIndex] += 1; }

                if (time/30 < GameData.timeRec20[levelIndex]
                        || GameData.timeRec20[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec20[levelIndex] = time/30;
                    RMS.writeRMSValue(GameData.timeRec20[levelIndex], 44340, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum20[levelIndex], 13938, levelIndex);

                if(GameData.tutorial[26]) { playTimes10 ++; }
                break;
        }

        // Adds the per-size bonus once for each star, so a 0-star run adds nothing.
        GameData.score += (Score_Bonus[levelSize] * starNumThisLevel);
        RMS.writeRMSValue(GameData.score, 276, 0);
        Gdx.app.log("GameMain", "-------------------------------------------------------------------");
        Gdx.app.log("GameMain", "saveEnd : getScore = " + Score_Bonus[levelSize] * starNumThisLevel);
        Gdx.app.log("GameMain", "saveEnd : score = " + GameData.score );
        Gdx.app.log("GameMain", "-------------------------------------------------------------------");
        // 总星数达到要求时解锁下一类彩蛋
        if(levelSize >= 0 && levelSize < 3 && !GameData.levelUnlock[levelSize + 1]) {
            int total = unlockStarNum[levelSize];
            if(getStarNumTotal() >= total) {
                needUnlockNewEgg = true;
                // Starts at -1 so the first paint tick brings it to 0, the same start as a turned
                // unlock.
                cntUnlockNewEgg = -1;
                Gdx.app.log("GameMain",
                        "\u6709\u65b0\u5f69\u86cb\u7c7b\u578b\u89e3\u9501\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            }
        }
    }

    public void initUnlockNewEgg(int unlockSize, boolean needTrun, boolean unlockAllEgg) {
        needUnlockNewEgg = true;
        unlockAll = unlockAllEgg;
        needUnlockSize = unlockSize;  // 彩蛋解锁翻转动画需要知道是那一类解锁
        if(needTrun) {
            cntUnlockNewEgg = 0;
        } else {
            // Starting at 55 skips the switch at tick 10, but still reaches the blast at 80 and
            // the unlock at 100.
            cntUnlockNewEgg = 55;
        }
    }

    // 新的彩蛋解锁提示
    private void paintUnlockNewEgg() {
        if(needUnlockNewEgg) {
            cntUnlockNewEgg ++;

            // The counter keeps rising past 100, so each of these steps fires once per unlock.
            if(cntUnlockNewEgg == 10) {
                switchEgg(true);
            }
            else if(cntUnlockNewEgg == 80) {
                if(pUnlockNewEgg == null) { pUnlockNewEgg = ParticlePool.createParticle("eggblast"); }
                pUnlockNewEgg.reset();
            }
            else if(cntUnlockNewEgg == 100) {
                if(unlockAll){
                    // Unlocking all sets sizes 1 to 3; size 0 is left as it is.
                    for (int i = 1; i < 4; i++) {
                        GameData.levelUnlock[i] = true;
                    }
                }else
                    GameData.levelUnlock[needUnlockSize] = true;  // 通用
                // Event id is size plus 9, e.g. size 2 sends 11.
                GCanvas.iap.onEvent(needUnlockSize + 10 - 1);
            }
            if(pUnlockNewEgg != null) { GCanvas.g.drawParticle(pUnlockNewEgg, 240, 330);}
        }
    }

    // 随机选取关卡索引
    private int getLogicIndex(int size) {
        int num = LevelData.getPassedNum(size);
        int[] tempNum = GameData.levelNum5;
        switch(size) {
            case 0: tempNum = GameData.levelNum5; break;
            case 1: tempNum = GameData.levelNum10; break;
            case 2: tempNum = GameData.levelNum15; break;
            case 3: tempNum = GameData.levelNum20; break;
        }
        int index = 0;
        // Once the passed count reaches the level count, any index from 0 to num-1 can come back.
        if(num >= tempNum.length) {
            index = Tools.NextInt(0, num-1);
        } else {
            if(Tools.NextInt(1, 100) <= 95) {  //   95%概率生成 新图
                index = getNewIndex(tempNum);
            } else {
                index = getOldIndex(tempNum);     //   5%概率生成 旧图
            }
        }
        return index;
    }

    public int getNewIndex(int[] levelNums) {
        boolean withOutNew = true;
        for(int i = 0; i < levelNums.length; i ++) {
            if(levelNums[i] >= 0 ){
                withOutNew = false;
                break;
            }
        }
        // When every entry is negative, any index is returned at once, since every level is
        // unplayed.
        int index = Tools.NextInt(0, levelNums.length-1);
        if(!withOutNew) {
            // If any entry is 0 or more, this loop retries until it hits a negative (unplayed)
            // entry, so it only ends when at least one entry is still negative.
            while(levelNums[index] >= 0) {
                index = Tools.NextInt(0, levelNums.length-1);
            }
            return index;
        } else {
            return index;
        }
    }

    public int getOldIndex(int[] levelNums) {
        boolean withOutOld = true;
        for(int i = 0; i < levelNums.length; i ++) {
            if(levelNums[i] >= 0) {
                withOutOld = false;
                break;
            }
        }
        int index = Tools.NextInt(0, levelNums.length-1);

        if(!withOutOld) {
            // Retries until it reaches a played entry; the check above has already shown that at
            // least one exists.
            while(levelNums[index] < 0) {
                index = Tools.NextInt(0, levelNums.length-1);
            }
            return index;
        } else {
            return index;
        }
    }

    public void startGame(int size, int levelIndex) {
        this.levelIndex = levelIndex;
        levelSize = size;
        showDoor = false;

        // 根据关卡索引 和 关卡类型 获取 关卡string数据
        switch(levelSize) {
            // A size outside 0 to 3 leaves data from the previous game.
            case 0: data = LevelData.LevelData5[levelIndex]; break;
            case 1: data = LevelData.LevelData10[levelIndex]; break;
            case 2: data = LevelData.LevelData15[levelIndex]; break;
            case 3: data = LevelData.LevelData20[levelIndex]; break;
            default: break;
        }

        if(Res.binUi == null) { Res.binUi = Bin.getBin("ui"); }
        weldavex_2 = new Weldavex();
        // Rows and columns come from the parsed string, so parsing has to happen before init
        // below.
        weldavex_2.initFromString(data);

        initCellBin(); // 关卡资源
        initPassParticle(); //确认关卡对应的烟花

        weldavex_2.init(weldavex_2.getRow(), weldavex_2.getCol());

        time = 0;
        cntPlay = 0;
        cntEggUp = 0;
        alphaPlay = 0;
        penNumThisLevel = 0;
        usePenNumPerLevel = 0;
        // Read before play, so it holds the star level of the best time from before this run.
        starRecord = getStarNum(levelSize, levelIndex);

        // On a first game, key 1 is written and saved at once.
        if(GameData.isFirstGame) {
            RMS.writeRMSValue(1, 1, 0);
            RMS.SaveRMS();
        }

        // Requested last, after every per-run counter has been reset.
        setMode(1);
    }

}
