package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Info;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;

import weldavex.Cabinet;
import weldavex.GameData;
import st.data.LevelData;

public class GameMain implements Game, Input.TextInputListener {

    /**
     * Static. logicRocker moves it between 800 (egg machine open) and 1500.
     */
    private static int yMpaBase = 800;

    private int hasPassNum;// 当前蛋已通过地图数
    private int levelIndex; // 当前关卡

    /**
     * These positions are computed once from the starting yMpaBase of 800, so drawing adds
     * yMpaBase - 800 to move them. Example: slot 0 is at y 417, and with yMpaBase at 1500 it is
     * drawn at 1117. Slot 0 is the front egg and slot 2 the back one.
     */
    public static final int[][] EggPos = {{240, yMpaBase - 383},
            {240 + 115, yMpaBase - 383 - 20},
            {240, yMpaBase - 383 - 35 - 20},
            {240 - 115, yMpaBase - 383 - 20},};// 蛋机上四个蛋的位置

    private int[] TurnRightIndex;// 向右切换时依次处理的位置


    public int iSelMap;

    private int yCabinetBase;// 柜子的高度，可开关

    private int cntRocker;
    private int rocker_Pos;

    private boolean openCabinet;
    private boolean closeCabinet;
    private int cntCabinet;

    private boolean opendoor; //打开柜子门

    public Cabinet cabinet;
    private int cntEgg;

    private boolean openEggMachine;
    private boolean closeEggMachine;// 当前是否在打开关闭蛋
    private boolean swithMap;
    private boolean switchEggLeft, switchEggRight;
    private int iSelEgg;// 当前选中哪个蛋,0~3
    private int yEggUpOffset;// 选中后蛋上升 高度累计
    private boolean startEgg;
    private Particle pStartEgg, pStarFlying, pNewEgg;
    private Particle pSmoke;


    private void drawEggProgress() {

        if (switchEggLeft || switchEggRight || startEgg) //蛋进行动画阶段，返回
            return;

        int curEggLevelCount =
                iSelEgg == 0 ? LevelData.LevelData5.length
                        : iSelEgg == 1 ? LevelData.LevelData10.length
                        : iSelEgg == 2 ? LevelData.LevelData15.length
                        : iSelEgg == 3 ? LevelData.LevelData20.length : 0;

        if (GameData.levelUnlock[iSelEgg]) {

            int starNum = getStarNumThisSize(iSelEgg);
            // Each level is worth three stars. A selection outside 0 to 3 counts 0 levels.
            int totalStarNum = curEggLevelCount * 3;

            int baseY = yMpaBase + yEggUpOffset - 255 - 130 + 5 + 10 + 3 - 220;
            int starWidth = 25;
            int starStrInter = 5;
            // Image 69 is a strip of 12 equal glyphs, so one glyph is width / 12 and glyph 11 is
            // the slash. The row holds the digits of both counts plus one slash. With 7 of 60
            // stars that is 4 glyphs, plus the star icon and the gap. The row is centred on x 240.
            int totalWidth = (Res.binUi.loadRawTemp(69).getWidth() * (("" + starNum).length() + ("" + totalStarNum).length() + 1)) / 12 + starWidth + starStrInter;

            // 星星位置
            Res.binUi.loadRawTemp(67);
            // loadRawTemp fills the shared imgImageTemp, so each image is loaded just before the
            // call that uses it.
            GCanvas.g.drawImage(Res.binUi.imgImageTemp, 240 - totalWidth / 2 - 10, baseY - 2, 50, 50, 6, 0);

            //绘制当前收集的星星数
            Res.binUi.loadRawTemp(69);
            Tools.drawNumber(Res.binUi.imgImageTemp, starNum, 12, 240 - totalWidth / 2 + starWidth + starStrInter, baseY, 6);
            // "/"
            GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 240 - totalWidth / 2 + starWidth + starStrInter + Res.binUi.loadRawTemp(69).getWidth() * ("" + starNum).length() / 12, baseY, Res.binUi.imgImageTemp.getWidth() * 11 / 12, 0, Res.binUi.imgImageTemp.getWidth() / 12, Res.binUi.imgImageTemp.getHeight(), 6);
            // 绘制总的星星数
            Tools.drawNumber(Res.binUi.imgImageTemp, totalStarNum, 12, 240 - totalWidth / 2 + starWidth + starStrInter + Res.binUi.loadRawTemp(69).getWidth() * (("" + starNum).length() + 1) / 12, baseY, 6);


        }
    }


    /**
     * Ignored while a switch is under way. cntRocker restarts so the rocker moves on the next
     * frame.
     */
    public void switchMap() {

        if (!swithMap) {

            this.swithMap = true;
            cntRocker = 0;
            Sound.playSound(8);

        }
    }

    private void logicRocker() {

        cntRocker++;

        // The counter wraps before Integer.MAX_VALUE so it never overflows to a negative value.
        if (cntRocker >= 2147483647 - 1)
            cntRocker = 0;

        //摇,硬切
        if (swithMap) {
            // Frame 1 after switchMap puts the rocker in the middle. Frame 2 flips iSelMap, moves
            // the rocker to the matching side and starts closing the screen being left.
            if (cntRocker >= 1 && cntRocker < 2) {

                rocker_Pos = 1;
            } else if (cntRocker == 2) {

                iSelMap = iSelMap == 0 ? 1 : 0;
                rocker_Pos = iSelMap == 0 ? 0 : 2;

                if (iSelMap == 0) {

                    closeCabinet();

                } else if (iSelMap == 1) {

                    closeEggMachine();

                }
            }

        }

        // 蛋上下动
        if (closeEggMachine) {
            // While closing, the egg machine moves 70 per frame, so going from 800 to 1500 takes
            // exactly 10 frames. Reaching 1500 calls openCabinet, which chains the second slide
            // onto the first.
            yMpaBase += 70;
            if (yMpaBase >= 1500) {
                closeEggMachine = false;
                yMpaBase = 1500;
                openCabinet();
            }
        } else if (openEggMachine) {
            yMpaBase -= 70;
            if (yMpaBase <= 800) {
                yMpaBase = 800;
                openEggMachine = false;
                // The switch back to the egg machine ends only here. swithMap has stayed true
                // through both slides, so switchMap() ignores taps until now.
                swithMap = false;

            }
        }

        // 柜子上下动
        if (openCabinet) {
            yCabinetBase -= 70;
            if (yCabinetBase <= 800) {
                yCabinetBase = 800;
                openCabinet = false;
            }
        } else if (closeCabinet) {
            // This mirrors the egg machine. The cabinet moves from 800 to 1500 in 10 steps of 70,
            // then openEggMachine takes over.
            yCabinetBase += 70;
            if (yCabinetBase >= 1500) {
                closeCabinet = false;
                yCabinetBase = 1500;
                openEggMachine();
            }
        }

        // cntCabinet counts frames while the cabinet rests at 800. The door opens only on the 10th
        // frame, and openCabinet resets the count for the next visit.
        if (yCabinetBase == 800) {
            cntCabinet++;
            if (cntCabinet == 10) {
                opendoor();
            }


        }

        //开门
        if (opendoor) {
            // The inner door offset grows 10 per frame and reaches 90 after 9 frames. From that
            // same frame the outer offset grows 20 per frame. After 8 steps it is 160, which
            // exceeds 140, so it jumps to 480 and the switch to the cabinet ends.
            Cabinet.xDoorOffset1 += 10;
            if (Cabinet.xDoorOffset1 >= 90) {
                Cabinet.xDoorOffset1 = 90;
                Cabinet.xDoorOffset += 20;
            }

            if (Cabinet.xDoorOffset > 140) {
                Cabinet.xDoorOffset = 480;
                opendoor = false;
                swithMap = false;
            }
        }


        if (iSelMap == 1) {

            // This runs every frame on the cabinet screen. Each check fires its step only while
            // the later flag is unset.
            if (GameData.tutorial[21] && !GameData.tutorial[23])
                setTutoID(23);


            if (GameData.tutorial[24] && !GameData.tutorial[26])
                setTutoID(26);
        }

    }

    private void closeEggMachine() {
        this.closeEggMachine = true;
    }

    private void openEggMachine() {
        this.openEggMachine = true;
    }

    private void closeCabinet() {
        this.closeCabinet = true;
    }

    /**
     * The cabinet restarts at 1500 with the door offsets and cntCabinet reset, so every visit
     * replays the slide and the door.
     */
    private void openCabinet() {
        this.openCabinet = true;
        cntCabinet = 0;
        this.yCabinetBase = 1500;

        Cabinet.xDoorOffset = 0;
        Cabinet.xDoorOffset1 = 0;

    }

    private void opendoor() {
        this.opendoor = true;

        //开门烟雾
        if (pSmoke == null)
            pSmoke = ParticlePool.createParticle("smoke");
        // The smoke particle is created once and reset for each door opening.
        pSmoke.reset();
        Sound.playSound(9);
        Sound.playSound(10);

        //新手引导第十四步
        if (!GameData.tutorial[14])
            setTutoID(14);
    }

    private void drawRocker(int pos) {

        int xBall = 0, yBall = 0;

        Res.binMap.loadRawTemp(46);
        GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, 800 + yEggUpOffset, 33);


        // 绘制摇杆
        switch (pos) {
            case 0: // 在左边
                Res.binMap.loadRawTemp(47);
                GCanvas.g.drawImageRotation(Res.binMap.imgImageTemp, 240 - Res.binMap.imgImageTemp.getWidth() + 10, 800 + yEggUpOffset - Res.binMap.imgImageTemp.getHeight(), Res.binMap.imgImageTemp.getWidth(), Res.binMap.imgImageTemp.getHeight(), Res.binMap.imgImageTemp.getWidth(), Res.binMap.imgImageTemp.getHeight(), 0.0F, false, false);
                xBall = 180;
                yBall = 800 + yEggUpOffset - 85;
                break;
            case 1: // 在中间上方
                Res.binMap.loadRawTemp(47);
                GCanvas.g.drawImageRotation(Res.binMap.imgImageTemp, 240 - Res.binMap.imgImageTemp.getWidth() + 5, 800 + yEggUpOffset - Res.binMap.imgImageTemp.getHeight(), Res.binMap.imgImageTemp.getWidth(), Res.binMap.imgImageTemp.getHeight(), Res.binMap.imgImageTemp.getWidth(), Res.binMap.imgImageTemp.getHeight(), 38.0F, false, false);
                xBall = 240;
                yBall = 800 + yEggUpOffset - 100;
                break;
            case 2: // 在右边 镜像
                Res.binMap.loadRawTemp(47);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, 270, 800 + yEggUpOffset, 33, 2);
                xBall = 300;
                yBall = 800 + yEggUpOffset - 85;
                break;
        }
        // The ball is drawn after the stick and before cover image 48, so the cover is painted
        // over both.
        Res.binMap.loadRawTemp(49);
        GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBall, yBall, 3);

        Res.binMap.loadRawTemp(48);
        GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, 800 + yEggUpOffset, 33);


        // The new-egg particle follows the rocker ball. It is drawn only when
        // cabinet.canFightIndex is not -1 and the particle exists.
        if (cabinet.canFightIndex > -1 && pNewEgg != null) {
            GCanvas.g.drawParticle(pNewEgg, xBall, yBall);
        }

    }

    private void drawEggBase(int pos, boolean isOpen) {
        Res.binMap.loadRawTemp(isOpen ? 34 : 33);
        if (pos == 0) {
            GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[pos][0], EggPos[pos][1] + yMpaBase - 800 + yEggUpOffset, 3);
        } else {
            // The bases for slots 1 to 3 are drawn at 70% size and 15 less in y than slot 0's
            // full-size base.
            GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[pos][0], EggPos[pos][1] + yMpaBase - 800 + yEggUpOffset - 15, Res.binMap.imgImageTemp.getWidth() * 7 / 10, Res.binMap.imgImageTemp.getHeight() * 7 / 10, 3, 0);


        }
    }


    private void drawEgg(int type, int pos) {

        int xBase = EggPos[pos][0], yBase = EggPos[pos][1] + yMpaBase - 800 + yEggUpOffset;

        switch (pos) {
            case 0: //中间最大的放在开盖子
                // Locked eggs use images 38 to 41 and unlocked eggs 28 to 31, indexed by type.
                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type);
                } else {
                    Res.binMap.loadRawTemp(28 + type);
                }

                if (startEgg) {
                    GCanvas.stage.act(Gdx.graphics.getDeltaTime());
                    GCanvas.stage.draw();
                } else {
                    // The front egg bobs by GSPlay.CntLoop, indexed by the frame count modulo the
                    // table length.
                    GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, GSPlay.CntLoop[(GSPlay.count) % GSPlay.CntLoop.length] + yBase, 33);
                }

                //蛋插
                Res.binMap.loadRawTemp(36);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase + 10, 33);

                break;
            case 1:


                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type);
                } else {
                    Res.binMap.loadRawTemp(28 + type);
                }
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase, Res.binMap.imgImageTemp.getWidth() * 7 / 10, Res.binMap.imgImageTemp.getHeight() * 7 / 10, 33, 0);
                break;
            case 2:

                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type);
                } else {
                    Res.binMap.loadRawTemp(28 + type);
                }
                // The back slot is drawn at 60% size, the side slots at 70%.
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase, Res.binMap.imgImageTemp.getWidth() * 6 / 10, Res.binMap.imgImageTemp.getHeight() * 6 / 10, 33, 0);
                break;
            case 3:

                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type);
                } else {
                    Res.binMap.loadRawTemp(28 + type);
                }
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase, Res.binMap.imgImageTemp.getWidth() * 7 / 10, Res.binMap.imgImageTemp.getHeight() * 7 / 10, 33, 0);
                break;
        }
    }

    /**
     * Like drawEgg, but each image gets an extra y offset and an alpha. Here the front egg always
     * bobs and never uses the stage, and the back slot is drawn at half size.
     */
    private void drawEgg(int type, int pos, int yOffset, int alpha) {

        int xBase = EggPos[pos][0], yBase = EggPos[pos][1] + yMpaBase - 800 + yEggUpOffset + yOffset;

        switch (pos) {
            case 0: //中间最大的放在开盖子
                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type).setAlpha(alpha);
                } else {
                    Res.binMap.loadRawTemp(28 + type).setAlpha(alpha);
                }
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, GSPlay.CntLoop[(GSPlay.count) % GSPlay.CntLoop.length] + yBase, 33);

                //蛋插
                Res.binMap.loadRawTemp(36).setAlpha(alpha);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase + 10, 33);
                break;
            case 1:

                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type).setAlpha(alpha);
                } else {
                    Res.binMap.loadRawTemp(28 + type).setAlpha(alpha);
                }
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase, Res.binMap.imgImageTemp.getWidth() * 7 / 10, Res.binMap.imgImageTemp.getHeight() * 7 / 10, 33, 0);
                break;
            case 2:

                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type).setAlpha(alpha);
                } else {
                    Res.binMap.loadRawTemp(28 + type).setAlpha(alpha);
                }
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase, Res.binMap.imgImageTemp.getWidth() * 1 / 2, Res.binMap.imgImageTemp.getHeight() * 1 / 2, 33, 0);
                break;
            case 3:

                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type).setAlpha(alpha);
                } else {
                    Res.binMap.loadRawTemp(28 + type).setAlpha(alpha);
                }
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBase, yBase, Res.binMap.imgImageTemp.getWidth() * 7 / 10, Res.binMap.imgImageTemp.getHeight() * 7 / 10, 33, 0);
                break;
        }
    }

    private void drawEggs() {


        if (switchEggLeft || switchEggRight) //切换蛋
        {
            GCanvas.stage.act(Gdx.graphics.getDeltaTime());
            GCanvas.stage.draw();

            //蛋插
            if (cntEgg < 11) {
                // The holder fades out over frames 0 to 10 (alpha 255 down to 25). It is hidden on
                // frame 11, then fades back in from 25 at frame 12 to 250 at frame 21.
                Res.binMap.loadRawTemp(36).setAlpha(255 - cntEgg * 23);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[0][0], EggPos[0][1] + 10, 33);
            } else if (cntEgg > 11) {
                Res.binMap.loadRawTemp(36).setAlpha((cntEgg - 11) * 25);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[0][0], EggPos[0][1] + 10, 33);
            }

            return;
        } else {
            // Slots are drawn from 3 down to 0 so the front egg is painted last. Slot i shows type
            // (iSelEgg + i) % 4. With iSelEgg 2, slots 0 to 3 show types 2, 3, 0, 1.
            for (int i = 4 - 1; i >= 0; i--) {
                int curType_ = (iSelEgg + i) % 4;
                int curPos_ = i;

                drawEgg(curType_, curPos_);
            }
        }
    }

    private void startEgg() {

        // Ignored during any egg animation. Gold is charged only once tutorial step 26 is set, so
        // starting before that costs nothing. A locked egg only shows its unlock tip.
        if (switchEggLeft || switchEggRight || startEgg) //蛋进行动画阶段，返回
            return;

        //当前蛋已解锁则开启，否则显示解锁需求
        if (GameData.levelUnlock[iSelEgg]) {

            //新手引导 只有成功引导到扣钱了，才可以有下一步
            if (GameData.tutorial[26]) {
                //判断金币是否足够
                if (GameData.Gold >= getEggGold(iSelEgg)) {
                    //扣金币
                    GameData.addGold(-getEggGold(iSelEgg));

                } else {
                    // Without enough gold nothing starts. The free-gold tip is shown if free gold
                    // is available, otherwise the shortage message.
                    if (GameData.canGetFreeGold()) {
                        Info.setCustom_1Info(2, GSPlay.getString("Tip_GetFreeGold"));
                        return;
                    } else {
                        Info.setInfo(3, GSPlay.getGoldNotEnoughStr(), -1);
                        return;
                    }
                }
            }

            //启动动画，等N帧后转场
            startEgg = true;
            cntEgg = 0;

            if (pStartEgg == null) {
                pStartEgg = ParticlePool.createParticle("starfloat");
            }
            pStartEgg.reset();

            if (pStarFlying == null) {
                pStarFlying = ParticlePool.createParticle("starflying");
            }
            pStarFlying.reset();

            // 进入游戏动画
            Res.binMap.loadRawTemp(28 + iSelEgg);
            // The stage is cleared and one actor is built for the chosen egg at slot 0. While
            // startEgg is set, drawEgg draws the stage in place of the front egg.
            GCanvas.stage.clear();
            ActorManger.initActor(Res.binMap.imgImageTemp, (byte) 4, EggPos[0][0], EggPos[0][1], 33);
            Sound.playSound(4);
        } else {

            switch (iSelEgg) {
                case 1:
                    Info.setCustom_1Info(7, GSPlay.getString("Tip_EggLock"));
                    break;

                case 2:
                    Info.setCustom_1Info(8, GSPlay.getString("Tip_EggLock"));
                    break;

                case 3:
                    Info.setCustom_1Info(9, GSPlay.getString("Tip_EggLock"));
                    break;

                // Egg 0 lands here and shares tip 9 with egg 3.
                default:
                    Info.setCustom_1Info(9, GSPlay.getString("Tip_EggLock"));
                    break;
            }
        }

    }

    private void switchEgg(boolean dir) {

        if (switchEggLeft || switchEggRight) //蛋进行动画阶段，返回
            return;

        Sound.playSound(6);
        // dir true means a left switch. The old actors are cleared and one actor is built per
        // slot. Slot 0 is offset by 5 in y and the other slots by 29. Left builds slots from back
        // to front, while right takes its order from TurnRightIndex.
        GCanvas.stage.clear();
        switchEggLeft = dir;
        switchEggRight = !dir;

        cntEgg = 0;

        if (dir) {

            for (int i = 4 - 1; i >= 0; i--) {

                int curType_ = (iSelEgg + i) % 4;//当前蛋对应的类型
                if (GameData.levelUnlock[curType_]) {
                    Res.binMap.loadRawTemp(28 + curType_);
                } else {
                    Res.binMap.loadRawTemp(38 + curType_);
                }
                if (i == 0) {
                    ActorManger.initActor(Res.binMap.imgImageTemp, (byte) 2, EggPos[i][0], EggPos[i][1] + 5, 33, i);
                } else {
                    ActorManger.initActor(Res.binMap.imgImageTemp, (byte) 2, EggPos[i][0], EggPos[i][1] + 29, 33, i);
                }
            }

        } else {
            for (int i = 0; i < 4; i++) {

                int curPos_ = TurnRightIndex[i];//对应位置
                int curType_ = (iSelEgg + curPos_) % 4;//当前蛋对应的类型
                if (GameData.levelUnlock[curType_]) {
                    Res.binMap.loadRawTemp(28 + curType_);
                } else {
                    Res.binMap.loadRawTemp(38 + curType_);
                }
                if (curPos_ == 0) {
                    ActorManger.initActor(Res.binMap.imgImageTemp, (byte) 3, EggPos[curPos_][0], EggPos[curPos_][1] + 5, 33, curPos_);
                } else {
                    ActorManger.initActor(Res.binMap.imgImageTemp, (byte) 3, EggPos[curPos_][0], EggPos[curPos_][1] + 29, 33, curPos_);
                }
            }
        }


    }

    private void logicEgg() {
        if (startEgg) {
            cntEgg++;
            // For frames 11 to 19 the egg rises. (cntEgg - 10) * 20 gives 20 at frame 11 and 180
            // at frame 19.
            if (cntEgg > 10 && cntEgg < 20) {
                yEggUpOffset = (cntEgg - 30 + 20) * 20;
            }

            // This is checked before the frame 10 and frame 20 cues, and cntEgg is zeroed here, so
            // frame 30 cannot fire them again. The order is: sound at 10, screen switch at 20,
            // game start at 30.
            if (cntEgg >= 30) { //N帧转场
                startGame(iSelEgg, levelIndex);
                startEgg = false;
                cntEgg = 0;
            }

            if (cntEgg == 10) {
                Sound.playSound(7);
            }

            if (cntEgg == 20) {
                GSPlay.switchScreen();
            }

            // Returning here keeps egg switching from advancing during the start animation.
            return;
        }

        if (switchEggLeft) {
            cntEgg++;
            // A switch lasts 22 frames, which matches the holder fade in drawEggs. Left moves the
            // selection up one, wrapping 3 to 0. Right moves it down one, wrapping 0 to 3. The
            // pass count is then reloaded for the new egg.
            if (cntEgg >= 22) {
                iSelEgg++;
                if (iSelEgg >= 4) {
                    iSelEgg = 0;
                }

                switchEggLeft = false;
                cntEgg = 0;

                GameMain.this.hasPassNum = LevelData.getPassedNum(iSelEgg);
            }
        } else if (switchEggRight) {
            cntEgg++;
            if (cntEgg >= 22) {
                iSelEgg--;
                if (iSelEgg < 0) {
                    iSelEgg = 3;
                }

                switchEggRight = false;
                cntEgg = 0;

                GameMain.this.hasPassNum = LevelData.getPassedNum(iSelEgg);
            }
        }
    }


    @Override
    public void input(String input) {

        // Surrounding whitespace is trimmed before the name is stored, so an all-blank entry
        // becomes an empty name.
        String name = input.trim();

        GCanvas.iap.setUserName(name);

        System.out.println(" GCanvas.iap.getUserName() =========== " + GCanvas.iap.getUserName());

    }

    /**
     * Cancelling leaves the stored name as it was.
     */
    @Override
    public void canceled() {

    }
}
