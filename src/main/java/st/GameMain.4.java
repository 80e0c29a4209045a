package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;
import com.belrinix.pub.Key;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;

import weldavex.Cabinet;
import weldavex.GameData;
import weldavex.Weldavex;

import st.data.Data;

public class GameMain
  implements Game, Input.TextInputListener
{
  private Particle PSuperEgg;
  private int cntEnd;
  private Particle pStarBlast;
  private boolean isAniFinished;
  public Cabinet cabinet;
  public Weldavex weldavex_2;
  private int xCenter;
  private int yCenter;
  private int shakeY;
  private int time;
  private boolean useVirKey;
  private int cntPlay;
  private int alphaPlay;
  private int cntTouch;
  private boolean beDrage;
  private int[][] Drage;
  private int cntPen;
  private void initNewEggStage()
  {
    // Cleared first so entering again starts from an empty stage. isAniFinished is false until the
    // landing action runs.
    this.isAniFinished = false;
    GSPlay.stage.clear();
    

    Image npc = Res.binNewEgg.loadRawTemp(2);
    DCActor actor = npc.actor;
    actor.setPosition(240.0F, 800.0F);
    actor.setAnchor(17);
    actor.addAction(
      Actions.moveTo(240.0F, 800 - npc.getHeight(), 0.3F, Interpolation.pow2In));
    GSPlay.stage.addActor(actor);
    

    Image egg = Res.binMap.loadRawTemp(getSizeFromMap(Data.picrosssize3[this.cabinet.getFightIndex()]) + 28);
    // runs once when the egg lands: starts the particles and the tutorial hint
    Action action = new Action()
    {
      @Override
      public boolean act(float delta)
      {
        if (!GameMain.this.isAniFinished)
        {
          // Particles are created once and reused on later entries. reset restarts them each time.
          if (GameMain.this.pStarBlast == null) {
            GameMain.this.pStarBlast = ParticlePool.createParticle("starblast");
          }
          GameMain.this.pStarBlast.reset();
          if (GameMain.this.PSuperEgg == null) {
            GameMain.this.PSuperEgg = ParticlePool.createParticle("superegg");
          }
          GameMain.this.PSuperEgg.reset();
          GameMain.this.isAniFinished = true;
          if (!GameData.tutorial[22])
          {
            GameMain.this.setTutoID(22);
          }
        }
        // Returning true ends the action after its first call.
        return true;
      }
    };
    actor = egg.actor;
    actor.setScale(1.0F);
    actor.setPosition(240.0F, 880.0F);
    actor.setOrigin(egg.getWidth() / 2, egg.getHeight() / 2);
    actor.setAnchor(3);
    // The egg drops to y 50 in 0.5 s, then bounces to 340. The landing action runs 0.3 s into the
    // bounce, 0.8 s after the start.
    actor.addAction(Actions.sequence(Actions.moveTo(240.0F, 50.0F, 0.5F, Interpolation.pow2Out), Actions.parallel(Actions.moveTo(240.0F, 340.0F, 1.0F, Interpolation.bounceOut), Actions.delay(0.3F, action))));
    GSPlay.stage.addActor(actor);
    

    Image unknow = Res.binNewEgg.loadRawTemp(4);
    actor = unknow.actor;
    actor.setPosition(240.0F, 880.0F);
    actor.setOrigin(unknow.getWidth() / 2, unknow.getHeight() / 2);
    actor.setAnchor(3);
    actor.addAction(
      Actions.sequence(Actions.moveTo(240.0F, 50.0F, 0.5F, Interpolation.pow2Out), Actions.moveTo(240.0F, 340.0F, 1.0F, Interpolation.bounceOut)));
    GSPlay.stage.addActor(actor);
    


    Image title = Res.binNewEgg.loadRawTemp(3);
    actor = title.actor;
    actor.setPosition(240.0F, 340.0F);
    actor.setAnchor(17);
    actor.setScale(0.0F);
    actor.setOrigin(title.getWidth() / 2, 0.0F);
    // The title starts at scale 0. After 0.5 s it grows to 1.2 while rising to y 120, then settles
    // at 1.0.
    actor.addAction(
      Actions.sequence(Actions.delay(0.5F, Actions.parallel(Actions.moveTo(240.0F, 120.0F, 0.3F), Actions.scaleTo(1.2F, 1.2F, 0.5F))), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
    GSPlay.stage.addActor(actor);
    

    Image Btn_Fight = Res.binNewEgg.loadRawTemp(1);
    actor = Btn_Fight.actor;
    actor.clearActions();
    actor.setPosition(240.0F, 480.0F);
    actor.setAnchor(3);
    actor.setScale(0.0F);
    actor.setOrigin(Btn_Fight.getWidth() / 2, Btn_Fight.getHeight() / 2);
    // The button appears 1.5 s in and then pulses forever.
    actor.addAction(
      Actions.sequence(Actions.delay(1.5F, Actions.scaleTo(1.2F, 1.2F, 0.3F)), 
      Actions.forever(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.2F), Actions.delay(1.0F), 
      Actions.scaleTo(1.2F, 1.2F, 0.1F), Actions.scaleTo(0.8F, 0.8F, 0.2F), Actions.scaleTo(1.2F, 1.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.1F)))));
    GSPlay.stage.addActor(actor);
  }
  
  private void drawNewEgg()
  {
    // Draws nothing unless GSPlay.mode is 3.
    if (GSPlay.mode != 3) {
      return;
    }
    GCanvas.g.fillRect(0, 0, 480, 800, 131148, 50);
    

    Res.binNewEgg.loadRawTemp(0);
    GCanvas.g.drawImage(Res.binNewEgg.imgImageTemp, 470.0F, 10.0F, 24);
    


    // Hit area for the image drawn near the top-right corner.
    Key.AddBtnAndRemoveOld(10, 420, 0, 60, 60);
    

    Res.binBg.loadRawTemp(1);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    for (int i1 = 0; i1 < 12; i1++) {
      // Draws 12 copies of the ray image, 30 degrees apart (i * 360 / 12), plus cntEnd as a shared
      // offset. Each copy pivots on its bottom-center, so all of them turn about one point 60
      // above yCenter.
      GCanvas.g.drawImageRotation(Res.binBg.imgImageTemp, this.xCenter - 
        Res.binBg.imgImageTemp.getWidth() / 2, 
        this.yCenter - 60 - 
        Res.binBg.imgImageTemp.getHeight(), 
        Res.binBg.imgImageTemp.getWidth(), 
        Res.binBg.imgImageTemp.getHeight(), 
        Res.binBg.imgImageTemp.getWidth() / 2, 
        Res.binBg.imgImageTemp.getHeight(), this.cntEnd + i1 * 360 / 12, 
        false, false);
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    if (this.pStarBlast != null) {
      GCanvas.g.drawParticle(this.pStarBlast, 240, 420);
    }
    if (this.PSuperEgg != null) {
      GCanvas.g.drawParticle(this.PSuperEgg, 240, 340);
    }
    GSPlay.stage.act(Gdx.graphics.getDeltaTime());
    GSPlay.stage.draw();
    

    // This hit area is 160 x 120 centered on (240, 480), where the fight button sits.
    Key.AddBtnAndRemoveOld(15, 160, 420, 160, 120);
  }
  
  private void logicNewEgg()
  {
    // The rays only start turning once the egg has landed. cntEnd grows by one each tick and is
    // used as degrees.
    if (this.isAniFinished) {
      this.cntEnd += 1;
    }
  }
  
  private void drawBG()
  {
    Res.binBg.loadRawTemp(0);
    // shakeY moves the whole background vertically.
    GCanvas.g.drawImage(Res.binBg.imgImageTemp, 240.0F, 400 + this.shakeY, 3);
  }
  
  private void drawTime(int x, int y)
  {
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    

    Res.binEnd.loadRawTemp(18);
    // Takes 15/22 of the strip width and shifts x left by half of it, so the time centers on the x
    // passed in. A 220-pixel-wide strip gives w = 150, so x moves left by 75.
    int w = Res.binEnd.imgImageTemp.getWidth() * 15 / 22;
    x -= w / 2;
    // time is divided by 30 to get whole seconds, then split into hours, minutes and seconds. For
    // example, 5400 gives 180 seconds, which is 0 h, 3 min, 0 s.
    Tools.drawTime(Res.binEnd.imgImageTemp, 11, this.time / 30 / 3600, this.time / 30 / 60, this.time / 30 % 60, x, y);
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
  }
  
  private void drawReduceGold()
  {
    for (int i = 0; i < this.weldavex_2.getRow(); i++) {
      for (int j = 0; j < this.weldavex_2.getCol(); j++)
      {
        // Cells with status 2 get no reduce-gold overlay.
        if (this.weldavex_2.dataCell[i][j].status != 2) {
          this.weldavex_2.dataCell[i][j].paintReduceGold();
        }
      }
    }
  }
  
  private void drawSelectShadow(int row, int col)
  {
    // The column image is chosen by row count. Any count other than 5, 10, 15 or 20 draws no
    // image, only the strips and the cell mark.
    switch (this.weldavex_2.getRow())
    {
    case 5: 
      Res.binCell5.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
      break;
    case 10: 
      Res.binCell10.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell10.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
      break;
    case 15: 
      Res.binCell15.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell15.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
      break;
    case 20: 
      Res.binCell20.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell20.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
    }
    // The four strips form a cross through the selected cell. They cover the row to its left, the
    // row from its right edge to the screen width of 480, the column below it, and the column
    // above it.
    GCanvas.g.fillRect(0, this.weldavex_2.BaseY + 2 + this.weldavex_2.CELL_WH * row, 
      this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col, 
      this.weldavex_2.CELL_WH + 1, 255, 30);
    

    GCanvas.g.fillRect(this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * (col + 1), this.weldavex_2.BaseY + 2 + this.weldavex_2.CELL_WH * row, 
      480 - (this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * (col + 1)), 
      this.weldavex_2.CELL_WH + 1, 255, 30);
    


    GCanvas.g.fillRect(this.weldavex_2.BaseX + 2 + this.weldavex_2.CELL_WH * col, this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * (row + 1), 
      this.weldavex_2.CELL_WH, this.weldavex_2.CELL_WH * (this.weldavex_2.getRow() - row - 1), 255, 30);
    

    GCanvas.g.fillRect(this.weldavex_2.BaseX + 2 + this.weldavex_2.CELL_WH * col, this.weldavex_2.BaseY, 
      this.weldavex_2.CELL_WH, this.weldavex_2.CELL_WH * row, 255, 30);
    



    drawSelectCell(row, col, 255);
  }
  
  private void drawSelectShadow(int row, int col, int alpha)
  {
    if (this.useVirKey) {
      // The virtual-key cursor always shows at full strength, whatever the fade.
      alpha = 255;
    }
    switch (this.weldavex_2.getRow())
    {
    case 5: 
      Res.binCell5.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
      break;
    case 10: 
      Res.binCell10.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell10.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
      break;
    case 15: 
      Res.binCell15.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell15.imgImageTemp, 
        2 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
      break;
    case 20: 
      Res.binCell20.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell20.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY, 33);
    }
    GCanvas.g.fillRect(0, this.weldavex_2.BaseY + 2 + this.weldavex_2.CELL_WH * row, 
      this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col, 
      this.weldavex_2.CELL_WH + 1, 255, alpha / 8);
    

    GCanvas.g.fillRect(this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * (col + 1), this.weldavex_2.BaseY + 2 + this.weldavex_2.CELL_WH * row, 
      480 - (this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * (col + 1)), 
      this.weldavex_2.CELL_WH + 1, 255, alpha / 8);
    


    GCanvas.g.fillRect(this.weldavex_2.BaseX + 2 + this.weldavex_2.CELL_WH * col, this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * (row + 1), 
      this.weldavex_2.CELL_WH, this.weldavex_2.CELL_WH * (this.weldavex_2.getRow() - row - 1) + 3, 255, alpha / 8);
    


    GCanvas.g.fillRect(this.weldavex_2.BaseX + 2 + this.weldavex_2.CELL_WH * col, this.weldavex_2.BaseY, 
      this.weldavex_2.CELL_WH, this.weldavex_2.CELL_WH * row, 255, alpha / 8);
    



    drawSelectCell(row, col, alpha);
  }
  
  private void drawSelectCell(int row, int col, int alpha)
  {
    switch (this.weldavex_2.getRow())
    {
    case 5: 
      Res.binCell5.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
        2 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, 
        2 + this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * row + this.weldavex_2.CELL_WH / 2, 3);
      break;
    case 10: 
      Res.binCell10.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell10.imgImageTemp, 
        3 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, 
        2 + this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * row + this.weldavex_2.CELL_WH / 2, 3);
      break;
    case 15: 
      Res.binCell15.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell15.imgImageTemp, 
        0 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, 
        1 + this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * row + this.weldavex_2.CELL_WH / 2, 3);
      break;
    case 20: 
      Res.binCell20.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell20.imgImageTemp, 
        0 + this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * col + this.weldavex_2.CELL_WH / 2, 
        2 + this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * row + this.weldavex_2.CELL_WH / 2, 3);
    }
  }
  
  private void drawPlay_5()
  {
    Res.binCell5.loadRawTemp(4).setAlpha(this.alphaPlay);
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX, this.weldavex_2.BaseY, 20);
    
    // Until cntPlay reaches 30, only the fading board background is drawn.
    if (this.cntPlay < 30) {
      return;
    }
    Res.binCell5.loadRawTemp(0);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    int i;
    for (i = 0; i < 3; i++) {
      // Two full border pieces are drawn along each edge. The third uses only half the image
      // width.
      if (i < 2)
      {
        GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
          this.weldavex_2.BaseX + 2 + this.weldavex_2.BaseW - Res.binCell5.imgImageTemp.getWidth() * i, this.weldavex_2.BaseY, 40); GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX, 
          this.weldavex_2.BaseY + this.weldavex_2.BaseH + 2 - Res.binCell5.imgImageTemp.getWidth() * i, 40, 6);
      }
      else
      {
        GCanvas.g.drawPartImage(Res.binCell5.imgImageTemp, 
          this.weldavex_2.BaseX + 2 + this.weldavex_2.BaseW - Res.binCell5.imgImageTemp.getWidth() * i, this.weldavex_2.BaseY, Res.binCell5.imgImageTemp.getWidth() / 2, 0, Res.binCell5.imgImageTemp.getWidth() / 2, Res.binCell5.imgImageTemp.getHeight(), 40); GCanvas.g.drawPartImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX, 
          this.weldavex_2.BaseY + this.weldavex_2.BaseH + 2 - Res.binCell5.imgImageTemp.getWidth() * i, 0, 0, Res.binCell5.imgImageTemp.getWidth() / 2, Res.binCell5.imgImageTemp.getHeight(), 40, 6);
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    


    Res.binCell5.loadRawTemp(2);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    // getCol() + 1 lines bound getCol() columns. The two extra draws offset by 1 thicken the outer
    // edges.
    for (i = 0; i <= this.weldavex_2.getCol(); i++) {
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX + 2 + this.weldavex_2.CELL_WH * i, this.weldavex_2.BaseY, 33);
    }
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX + 1, this.weldavex_2.BaseY, 33);
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX + 1 + this.weldavex_2.CELL_WH * this.weldavex_2.getCol(), this.weldavex_2.BaseY, 33);
    for (i = 0; i <= this.weldavex_2.getRow(); i++) {
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX, this.weldavex_2.BaseY + 3 + this.weldavex_2.CELL_WH * i, 10, 6);
    }
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX, this.weldavex_2.BaseY + 2, 10, 6);
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex_2.BaseX, this.weldavex_2.BaseY + 2 + this.weldavex_2.CELL_WH * this.weldavex_2.getRow(), 10, 6);
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    

    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    for (i = 0; i < this.weldavex_2.getRow(); i++) {
      for (int j = 0; j < this.weldavex_2.getCol(); j++)
      {
        // Each cell gets its own hit id, 256 + col * row + column. On a 5-column board, row 2,
        // column 3 is 269.
        Key.AddBtnAndRemoveOld(256 + this.weldavex_2.getCol() * i + j, this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * j, this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * i, this.weldavex_2.CELL_WH, this.weldavex_2.CELL_WH);
        // Cells with status 1 are drawn in their own batch before status-0 cells, so status-0
        // cells end up on top.
        if (this.weldavex_2.dataCell[i][j].status == 1)
        {
          Res.binCell5.loadRawTemp(7);
          this.weldavex_2.dataCell[i][j].paint(Res.binCell5.imgImageTemp);
        }
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    for (i = 0; i < this.weldavex_2.getRow(); i++) {
      for (int j = 0; j < this.weldavex_2.getCol(); j++) {
        if (this.weldavex_2.dataCell[i][j].status == 0)
        {
          Res.binCell5.loadRawTemp(5);
          this.weldavex_2.dataCell[i][j].paint(Res.binCell5.imgImageTemp);
        }
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    
    // Shows the full-strength cursor while cntPen is between 1 and 29.
    if ((this.cntPen > 0) && (this.cntPen < 30)) {
      drawSelectShadow(this.weldavex_2.Sel_Row, this.weldavex_2.Sel_Col);
    }
    if ((this.beDrage) || (this.useVirKey) || (this.cntTouch > 0))
    {
      // cntTouch scales to alpha as cntTouch * 255 / 6, so 6 reaches full strength and 3 gives
      // 127.
      drawSelectShadow(this.weldavex_2.Sel_Row, this.weldavex_2.Sel_Col, this.cntTouch * 255 / 6);
      if (this.Drage != null) {
        for (i = 0; i < this.Drage.length; i++)
        {
          Res.binCell5.loadRawTemp(3);
          // Numbers each dragged cell in order from 1. Drage[i][0] is the row and Drage[i][1] is
          // the column.
          Tools.drawNumber(Res.binCell5.imgImageTemp, i + 1, 10, 
            this.weldavex_2.BaseX + this.weldavex_2.CELL_WH * this.Drage[i][1] + this.weldavex_2.CELL_WH / 2, this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * this.Drage[i][0] + this.weldavex_2.CELL_WH / 2, 3, 4, 2);
        }
      }
    }
    Res.binCell5.loadRawTemp(3);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    int x;
    for (i = 0; i < this.weldavex_2.InfoRow.length; i++)
    {
      x = this.weldavex_2.BaseX - 10;
      if (this.weldavex_2.InfoRow[i] != null)
      {
        for (int j = this.weldavex_2.InfoRow[i].length - 1; j >= 0; j--)
        {
          // Color index is 1 for the selected row while dragging or using virtual keys, 3 for a
          // passed row, and 0 otherwise.
          Tools.drawNumber(Res.binCell5.imgImageTemp, this.weldavex_2.InfoRow[i][j], 10, x, this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * i + this.weldavex_2.CELL_WH / 2, 10, 4, ((this.beDrage) || (this.useVirKey)) && (i == this.weldavex_2.Sel_Row) ? 1 : this.weldavex_2.passRow[i] ? 3 : 0);
          
          // Steps left by the clue's digit count times one glyph (a tenth of the strip width),
          // plus a gap of 20. With a 200-wide strip, the clue 12 moves x by 2 * 20 + 20 = 60.
          x -= ("" + (int) this.weldavex_2.InfoRow[i][j]).length() * Res.binCell5.loadRawTemp(3).getWidth() / 10 + 20;
        }
      }
      else
      {
        // A row with no clue array shows a single 0.
        Tools.drawNumber(Res.binCell5.imgImageTemp, 0, 10, x, this.weldavex_2.BaseY + this.weldavex_2.CELL_WH * i + this.weldavex_2.CELL_WH / 2, 10, 4, ((this.beDrage) || (this.useVirKey)) && (i == this.weldavex_2.Sel_Row) ? 1 : this.weldavex_2.passRow[i] ? 3 : 0);
      }
    }
    for (i = 0; i < this.weldavex_2.InfoCol.length; i++)
    {
      x = this.weldavex_2.BaseY - 10;
      if (this.weldavex_2.InfoCol[i] != null)
      {
        for (int j = this.weldavex_2.InfoCol[i].length - 1; j >= 0; j--)
        {
          Tools.drawNumber(Res.binCell5.imgImageTemp, this.weldavex_2.InfoCol[i][j], 10, this.weldavex_2.BaseX + 0 + this.weldavex_2.CELL_WH * i + this.weldavex_2.CELL_WH / 2, x, 33, 4, ((this.beDrage) || (this.useVirKey)) && (i == this.weldavex_2.Sel_Col) ? 1 : this.weldavex_2.passCol[i] ? 3 : 0);
          
          // Column clues stack upward by one glyph height plus 20, whatever their digit count.
          x -= Res.binCell5.loadRawTemp(3).getWidth() / 10 + 20;
        }
      }
      else
      {
        Tools.drawNumber(Res.binCell5.imgImageTemp, 0, 10, this.weldavex_2.BaseX + 0 + this.weldavex_2.CELL_WH * i + this.weldavex_2.CELL_WH / 2, x, 33, 4, ((this.beDrage) || (this.useVirKey)) && (i == this.weldavex_2.Sel_Col) ? 1 : this.weldavex_2.passCol[i] ? 3 : 0);
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
  }
}
