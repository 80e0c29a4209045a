package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;
import st.data.LevelData;

public class GameMain implements Game, Input.TextInputListener
{
    public static int alphaTuto = 180;
    public static int colorTuto = 0x02004C;

    private String data;
    public int levelSize;
    private int levelIndex;

    private Particle pWin;
    private float timeComplete;
    private boolean needShowAds;
    private boolean isAdsShowing;
    private boolean viewAds;
    private int cntEnd;
    private int endAngle;
    private int xCenter;
    private int yCenter;
    private Particle pNewTime;
    private int starNumThisLevel;
    private final int[] Gold_Bonus = new int[]{10, 30, 90, 150};

    private Particle pStarLeft;
    private Particle pStarMid;
    private Particle pStarRight;

    private boolean isNewTime;
    private final int[] Score_Bonus;

    private int arcX;
    private int arcY;
    private int arcW;
    private int arcH;
    /**
     * Dims the 480x800 screen around a column arcW wide at arcX, then draws the highlight image
     * clipped to the arc rectangle; the arc fields are overwritten on every call, so they hold the
     * values of the last helper drawn.
     */
    private void drawLightArc2(Graphics g) {
        arcX = 315;
        arcY = 255;
        arcW = 50;
        arcH = 50;

        // The clip is widened to the full screen first so a clip left by earlier drawing cannot
        // cut off the dimming rectangles.
        g.setClip(0, 0, 480, 800);
        // The alpha passed to fillRect is on a 0-100 scale, so the 0-255 tutorial alpha is
        // rescaled; with 180 this gives 18000/255 = 70 after integer division.
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        // The lower band starts at arcY+305 = 560 rather than at arcY+arcH = 305, so the column
        // under the highlight also stays undimmed from 305 to 560.
        GCanvas.g.fillRect(arcX, arcY + 305, arcW, 800 - arcY - 305, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        // save and restore keep the narrow arc clip from applying to later drawing.
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc21(Graphics g) {
        arcX = 160;
        arcY = 456;
        arcW = 51;
        arcH = 51;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, 480, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(0, arcY, arcX, arcH, colorTuto, alphaTuto * 100 / 255);
        // Height 345 runs to 456+51+345 = 852, past the 800 screen edge, and the full-screen clip
        // trims it; the row to the right of the hole, from x 211, is left undimmed.
        GCanvas.g.fillRect(0, arcY + arcH, 480, 345, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc22(Graphics g) {
        arcX = 264;
        arcY = 255;
        arcW = 51;
        arcH = 51;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        // The band starts at arcY+253 = 508, so the column stays clear from 255 to 508.
        GCanvas.g.fillRect(arcX, arcY + 253, arcW, 800 - arcY - 253, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc23(Graphics g) {
        arcX = 315;
        arcY = 255;
        arcW = 51;
        arcH = 51;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 253, arcW, 800 - arcY - 253, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc24(Graphics g) {
        arcX = 366;
        arcY = 255;
        arcW = 51;
        arcH = 51;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 253, arcW, 800 - arcY - 253, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc31(Graphics g) {
        arcX = 264;
        arcY = 215;
        arcW = 51;
        arcH = 90;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 345, arcW, 800 - arcY - 345, colorTuto, alphaTuto * 100 / 255);
        // Re-dims a 50-pixel band at y 355..405 inside the clear column, leaving two separate
        // openings: 215..355 and 405..560.
        GCanvas.g.fillRect(arcX, arcY + 140, arcW, 50, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc32(Graphics g) {
        g.setClip(0, 0, 480, 800);
        arcX = 366;
        arcY = 215;
        arcW = 51;
        arcH = 90;

        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 345, arcW, 800 - arcY - 345, colorTuto, alphaTuto * 100 / 255);
        // Same band shifted down 102 pixels, to y 457..507.
        GCanvas.g.fillRect(arcX, arcY + 140 + 102, arcW, 50, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc33(Graphics g) {
        arcX = 315;
        arcY = 172;
        arcW = 51;
        arcH = 130;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        // Starts at 172+385 = 557 with height 800-172-370 = 258, ending at 815; the clip trims the
        // part below 800.
        GCanvas.g.fillRect(arcX, arcY + 385, arcW, 800 - arcY - 370, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void logicEnd() {
        // When purchase 0 is owned, the ad is never requested and the check below never holds the
        // animation.
        boolean noAds = GCanvas.iap.hasPay(0);
        timeComplete -= Gdx.graphics.getDeltaTime();
        if (timeComplete <= 0)
        {
            timeComplete = 0;
            // viewAds limits the ad request to once per ending, even though timeComplete stays
            // clamped at 0 on later frames.
            if (!noAds && needShowAds && !viewAds)
            {
                viewAds = true;
                GCanvas.iap.viewAds(0);
                isAdsShowing = true;
            }
        }

        // hold the end animation while the ad is pending or still on screen
        if (!noAds && (needShowAds && timeComplete > 0
                || needShowAds && isAdsShowing && GCanvas.iap.isAdsShowing())) return;

        cntEnd ++;
        // From frame 30 the rays turn one degree per frame, and a full-screen button with id 11 is
        // registered again every frame.
        if (cntEnd >= 30) {
            endAngle ++;
            Key.AddBtnAndRemoveOld(11, 0, 0, 480, 800);
        }

        // Star effects fire 10 frames apart (60, 70, 80), one per earned star; each particle is
        // created on first use and reset so it replays on every ending.
        if (cntEnd == 60 && starNumThisLevel >= 1) {
            if (pStarLeft == null) pStarLeft = ParticlePool.createParticle("GetStarLeft");
            pStarLeft.reset();
            Sound.playSound(24);
        }

        if (cntEnd == 70 && starNumThisLevel >= 2) {
            if (pStarMid == null) pStarMid = ParticlePool.createParticle("GetStarMid");
            pStarMid.reset();
            Sound.playSound(25);
        }

        if (cntEnd == 80 && starNumThisLevel >= 3) {
            if (pStarRight == null) pStarRight = ParticlePool.createParticle("GetStarRight");
            pStarRight.reset();
            Sound.playSound(26);
        }
    }

    private Actor actorComplete;
    private void drawEnd() {
        GCanvas.g.fillRect(0, 0, 480, 800, 0x02004C, 50);

        //title
        int topY = yCenter;
        // The title actor is advanced here, so its movement depends on drawEnd being called every
        // frame.
        actorComplete.act(Gdx.graphics.getDeltaTime());
        com.belrinix.pub.Image img = Res.binEnd.loadRawTemp(4);
        GCanvas.g.drawImage(img, actorComplete.getX(), actorComplete.getY(), 17);

        if (cntEnd > 20)
        {
            if (cntEnd > 20)
            {
                // Fades in over frames 21..45: alpha (cntEnd-20)*10 goes 10, 20 ... 250, staying
                // within 255; after that full alpha is restored.
                if (cntEnd <= 45) Res.binBg.loadRawTemp(1).setAlpha((cntEnd-20)*10);
                else Res.binBg.loadRawTemp(1).resetAlpha();

                // Batched drawing is bracketed by setBuffer and batch begin/end; the same pairing
                // is repeated for each number run below.
                GCanvas.g.setBuffer(true);
                GCanvas.g.batch.begin();
                // 12 rays at 30-degree steps (i*360/12); each rotates about its bottom centre,
                // which is placed at xCenter, yCenter.
                for (int i=0; i<12; i++)
                    GCanvas.g.drawImageRotation(Res.binBg.imgImageTemp,
                            xCenter - Res.binBg.imgImageTemp.getWidth()/2,
                            yCenter - Res.binBg.imgImageTemp.getHeight(),
                            Res.binBg.imgImageTemp.getWidth(),
                            Res.binBg.imgImageTemp.getHeight(),
                            Res.binBg.imgImageTemp.getWidth()/2,
                            Res.binBg.imgImageTemp.getHeight(),
                            endAngle + i * 360/12, false, false);
                GCanvas.g.batch.end();
                GCanvas.g.setBuffer(false);
            }

            GCanvas.stage.act(Gdx.graphics.getDeltaTime());
            GCanvas.stage.draw();

            //thumb
            if (cntEnd > 25)
            {
                drawThumb(data, xCenter, topY+10, 60);
                GCanvas.g.setFont(GSPlay.font_Name);
                GCanvas.g.drawString(LevelData.getLevelName(levelSize, levelIndex), xCenter, topY - 70, 17);
            }
            // Each section sits at a fixed offset below the previous one: +100 gold, +50 time, +85
            // stars, +60 score, +50 rank.
            topY += 100;
            //gold
            if (cntEnd > 40)
            {
                Res.binUi.loadRawTemp(28);
                GCanvas.g.drawImage(Res.binUi.imgImageTemp, 225, topY, 10);
                Res.binEnd.loadRawTemp(0);
                GCanvas.g.drawImage(Res.binEnd.imgImageTemp, 245, topY, 3);

                Res.binUi.loadRawTemp(37);
                // levelSize indexes a four-entry table, so it must be 0..3, the range
                // getSizeFromMap returns.
                int gold = Gold_Bonus[levelSize];
                Tools.drawNumber(Res.binUi.imgImageTemp, gold, 10, 265, topY+5, 6);

                // Fires only on frame 41, the first frame this block draws, so the gold animation
                // starts once.
                if (cntEnd == 41) GSPlay.startGoldAnimation(gold, 210, topY-20, topY+40, -1);
            }
            topY += 50;

            //time
            if (cntEnd > 50) drawTime(240, topY);
            
            //newtime
            if (isNewTime && cntEnd > 50)
            {
                Res.binEnd.loadRawTemp(15);
                GCanvas.g.drawImage(Res.binEnd.imgImageTemp, 360.0F, topY + 10, 36);
                // Frame 51 is the first frame the record badge is shown, so the particle is reset
                // there exactly once.
                if (cntEnd == 51) {
                    if (pNewTime == null) pNewTime = ParticlePool.createParticle("newrecord");
                    pNewTime.reset();
                }
                if (pNewTime != null) GCanvas.g.drawParticle(pNewTime, 390, topY - 10);
            }
            topY += 85;

            //star
            if (cntEnd > 60)
            {
                int starW = 100;
                for (int i=0; i<3; i++)
                {
                    // Star i turns filled at frame 61+10*i, in step with the particle timing, and
                    // only for earned stars.
                    if (cntEnd > 60 + i*10 && i < starNumThisLevel)
                       Res.binUi.loadRawTemp(67);
                    else Res.binUi.loadRawTemp(68);
                    GCanvas.g.drawImage(Res.binUi.imgImageTemp, 140 + (starW*i), topY, 3);
                }
                if (pStarLeft != null) GCanvas.g.drawParticle(pStarLeft, 140, topY);
                if (pStarMid != null) GCanvas.g.drawParticle(pStarMid, 140+100, topY);
                if (pStarRight != null) GCanvas.g.drawParticle(pStarRight, 140+200, topY);

            }
            topY += 60;

            //score
            if (cntEnd > 70)
            {
                // Languages 3..7, 1 and 2 each pick their own label image in binEnd; any other
                // value falls back to 8.
                int idx = GSPlay.language == 3 ? 3:
                        GSPlay.language == 4 ? 6:
                                GSPlay.language == 5 ? 10:
                                        GSPlay.language == 6 ? 12:
                                                GSPlay.language == 7 ? 14:
                                                        GSPlay.language == 1 ? 17:
                                                                GSPlay.language == 2 ? 19:
                                                                        8;
                int textW = Res.binEnd.loadRawTemp(idx).getWidth();
                // The digit strip holds 10 glyphs, so each digit is a tenth of its width; a bonus
                // of 150 takes three tenths.
                int numberWidth = new String(Score_Bonus[levelSize] + "").length() * Res.binUi.loadRawTemp(38).getWidth() / 10;
                // The star suffix is two cells of a 12-cell strip and appears only for more than
                // one star.
                int starWidth = starNumThisLevel > 1 ? Res.binUi.loadRawTemp(69).getWidth() * 2 / 12 : 0;
                int width = textW + numberWidth + starWidth;

                idx = GSPlay.language == 3 ? 3:
                        GSPlay.language == 4 ? 6:
                                GSPlay.language == 5 ? 10:
                                        GSPlay.language == 6 ? 12:
                                                GSPlay.language == 7 ? 14:
                                                        GSPlay.language == 1 ? 17:
                                                                GSPlay.language == 2 ? 19:
                                                                        8;
                Res.binEnd.loadRawTemp(idx);
                // Label, number and star suffix are laid out as one run centred on x 240, using
                // the widths measured above.
                GCanvas.g.drawImage(Res.binEnd.imgImageTemp, 240 - width/2, topY, 6);

                GCanvas.g.setBuffer(true);
                GCanvas.g.batch.begin();
                Res.binUi.loadRawTemp(38);
                Tools.drawNumber(Res.binUi.imgImageTemp,
                        Score_Bonus[levelSize],
                        10,
                        240 - width/2 + textW,
                        topY,
                        6);
                GCanvas.g.batch.end();
                GCanvas.g.setBuffer(false);

                if (starNumThisLevel > 1)
                {
                    Res.binUi.loadRawTemp(69);
                    GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 240 - width/2 + textW + numberWidth, topY + 3,
                            Res.binUi.imgImageTemp.getWidth()*10/12, 0,
                            Res.binUi.imgImageTemp.getWidth()/12, Res.binUi.imgImageTemp.getHeight(),
                            6);

                    // The second cell is chosen by starNumThisLevel, so the strip must hold a cell
                    // at that index.
                    GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 240 - width/2 + textW + numberWidth + Res.binUi.imgImageTemp.getWidth()/12, topY + 3,
                            Res.binUi.imgImageTemp.getWidth()*starNumThisLevel/12, 0,
                            Res.binUi.imgImageTemp.getWidth()/12, Res.binUi.imgImageTemp.getHeight(),
                            6);
                }
            }
            topY += 50;


            //rank
            if (cntEnd > 80)
            {
                int rank = (int)GCanvas.iap.getPlayerRank();
                // Rank digits come from an 11-cell strip, one cell per digit.
                int w2 = (rank+"").length() * Res.binMap.loadRawTemp(21).getWidth()/11;
                // Languages 1 and 2 share image 16 here; other unlisted values fall back to 7.
                int idx = GSPlay.language == 3 ? 2:
                        GSPlay.language == 4 ? 5:
                                GSPlay.language == 5 ? 9:
                                        GSPlay.language == 6 ? 11:
                                                GSPlay.language == 7 ? 13:
                                                        GSPlay.language == 1 ? 16:
                                                                GSPlay.language == 2 ? 16:
                                                                        7;
                int w1 = Res.binEnd.loadRawTemp(idx).getWidth();
                idx = GSPlay.language == 3 ? 2:
                        GSPlay.language == 4 ? 5:
                                GSPlay.language == 5 ? 9:
                                        GSPlay.language == 6 ? 11:
                                                GSPlay.language == 7 ? 13:
                                                        GSPlay.language == 1 ? 16:
                                                                GSPlay.language == 2 ? 16:
                                                                        7;
                Res.binEnd.loadRawTemp(idx);
                GCanvas.g.drawImage(Res.binEnd.imgImageTemp, 240 - (w1+w2)/2, topY, 6);

                GCanvas.g.setBuffer(true);
                GCanvas.g.batch.begin();
                Res.binMap.loadRawTemp(21);
                Tools.drawNumber(Res.binMap.imgImageTemp,
                        (int)GCanvas.iap.getPlayerRank(),
                        11,
                        240 - (w1+w2)/2 + w1,
                        topY,
                        6);
                GCanvas.g.batch.end();
                GCanvas.g.setBuffer(false);
            }

            if (pWin != null)
                GCanvas.g.drawParticle(pWin, 240, 400);


        }
    }

    /**
     * Maps a grid size to the level-size index; any size other than 10, 15 or 20 yields 0.
     */
    public static int getSizeFromMap(int size) {
        int i = 0;
        switch(size)
        {
            case 10: i=1; break;
            case 15: i=2; break;
            case 20: i=3; break;
        }
        return i;
    }
}
