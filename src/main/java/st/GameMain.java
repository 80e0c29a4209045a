/*
 * Runs the sub-screens of a picture puzzle game inside the host's mode 3: an egg machine and
 * cabinet map, the puzzle board with row and column clue numbers, a results screen, a reveal of a
 * newly unlocked egg, and tutorial covers drawn over all of them. setMode only queues a sub-mode;
 * _changeSubMode, called at the start of each paint, clears the old hit areas, frees the previous
 * mode's resources through _leaveSubMode and sets up the new one. _timerTicker runs the per-tick
 * logic of the active mode and draw paints it, registering hit-area ids with Key as it goes. The
 * touch callbacks then route each release by the active tutorial step or by mode, reading those
 * ids. Records, play counts and score live in GameData and are written through RMS, while static
 * fields such as mode and yMapBase are shared with the rest of the game.
 */
package st;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;
import com.belrinix.pub.Key;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.text.TextContainer;
import com.belrinix.ui.YQButton;
import com.belrinix.bin.Bin;
import com.belrinix.pub.Tools;
import com.belrinix.pub.Info;
import java.util.HashMap;
import java.util.Map;

import weldavex.Cabinet;
import weldavex.GameData;
import weldavex.Weldavex;
import weldavex.Tutorial;
import weldavex.Cell;
import st.data.LevelData;
import st.data.Data;

//游戏主体，包括数据操作
public class GameMain implements Game,Input.TextInputListener{

	private static final String TAG = "GameMain";
		
	/**场景*/
	public static int mode;
	
	/**
	 * Values of the static mode field: 1 is the puzzle, 2 the results screen, 3 the egg machine
	 * and cabinet map, and 4 the reveal of a newly unlocked egg. setMode queues one of them and
	 * _changeSubMode applies it.
	 */
	public static final int MODE_PLAY = 1;
	public static final int MODE_END = 2;
	public static final int MODE_MAP = 3;
	public static final int MODE_NEWEGG = 4;//解锁到新的蛋
	/**
	 * Frame counter for the hand demonstrations in drawTutoFront. Below 120 the hand hovers at its
	 * start point; after that it slides 2 pixels a frame, and the counter returns to 0 at the end
	 * of the path. logicEndDrag also resets it when a step is done.
	 */
	private int cntTuto;
	
	/**
	 * Tick counter of the results screen. logicEnd advances it, but not while an ad is pending.
	 * drawEnd reveals parts as it passes 20, 25, 40, 50, 60, 70 and 80, and a tap leaves only
	 * after 90. In the reveal mode, logicNewEgg keeps counting from the value left here, and that
	 * count turns the rays.
	 */
	private int cntEnd;

	// 复合彩蛋下标
	// 进入完成的蛋的索引值
	int complexEggIndex;
	
	// 当前关卡
	/**当前窗口中等级编号头*/
	private int levelIndex;

	/**该窗口等级大小，时而更新*/
	public int levelSize;

	// 计数
	private int cntPlay;
	
	// 游戏时间&关卡数&当前铅笔
	private int penNumThisLevel;
	/**该等级用过几次笔*/
	private int usePenNumPerLevel;
	/**
	 * Size indexes 0 to 3 stand for the 5, 10, 15 and 20 row boards. levelSize and iSelEgg use
	 * this numbering, and so does the first index of StarLimitTime, Gold_Bonus, Score_Bonus and
	 * EnterPrice. The statistics map in _changeSubMode shows the same mapping for levelSize.
	 */
	public static final int Type_5X5 = 0;
	public static final int Type_10X10 = 1;
	public static final int Type_15X15 = 2;
	public static final int Type_20X20 = 3;
	
	public final int[] UnlockPrice = new int[]{500,1000,1500};
		
	/**
	 * Gold charged by startEgg to open an egg of each size index, read through getEggGold. Nothing
	 * is charged until tutorial step 26 is done.
	 */
	private final int EnterPrice[] = {1,10,50,100};
	private final int EnterPrice_NO_PAY[] = {0,10,25,50};

	private final int[] Pen_Price = {5,30,30,50};
	// 笔的价格
	private final int[] Pen_Price_New = {10,20,30,50,80};
		
	/**解锁所有方法控制*/
	private boolean unlockAll;

	/**
	 * Set on entering the results screen when an ad is due. viewAds then records that logicEnd has
	 * already asked for the ad, so the request goes out at most once per win.
	 */
	private boolean needShowAds;
	private boolean viewAds;
	// 控制按钮
	/**舞台放选项*/
	private Stage stageOption;
	
	/**标注目前广告已经显示了*/
	private boolean isAdsShowing;
	/**
	 * Ticks of play counted while the banner is shown. At 900 the banner is refreshed and the
	 * count restarts. Entering play also resets it.
	 */
	private int bannerTime;
	
	/**获得的金币*/
	private final int Gold_Bonus[] ={10,30,90,150};
	
	/**
	 * Per size index, the slowest finish in whole seconds that still earns three stars, then the
	 * slowest that earns two. Anything slower but above zero earns one. Example for 15x15: 35 s
	 * gives 3, 36 to 70 s give 2, and 71 s gives 1. Callers pass time / 30.
	 */
	private static final int[][] StarLimitTime = {
			// 5*5             // 10*10
			{5, 10},{20, 45},{35, 70},{45, 100}, //15*15,20*20
	};  // 三星与两星临界值     // 三星与两星临界值
	/**关卡完成的星星*/
	private int starNumThisLevel;
	public final int Map_Egg = 0;
	// 每次通关累计次数
	private int playTimes5;
	/**
	 * Counts wins on 10, 15 and 20 row boards after tutorial step 26; playTimes5 counts 5x5 wins
	 * the same way. The results screen makes an ad due when playTimes5 reaches 2 or this reaches
	 * 1, and it zeroes the counter it used.
	 */
	private int playTimes10;
	public final int Map_Store = 1;
	
	/**
	 * Row and column chosen by usePen. logicPen parks the selection on them during ticks 20 to 29,
	 * before it fills their missing cells.
	 */
	private int penRow,penCol;
	/**个人信息头像*/
	public static Image imgHead;
	
	/**
	 * While true the tutorial character slides in and its bubble holds play input: _touchDown
	 * ignores touches, and in dragging steps the first release only hides the character. Once it
	 * turns false, drawNPC slides the character back out.
	 */
	boolean showNPC;
	/**
	 * Stars stored for the current level before this attempt, taken by startGame. The top bar
	 * draws them during play and on the results screen.
	 */
	private int starRecord;
	
	/**
	 * Puzzle built by startGame for the current level. The drawing, drag, pen and pass code all
	 * read its size, base position, cell size, cell states, clue arrays and solution.
	 */
	public Weldavex weldavex;
	
	/**
	 * Index into NPCPosXY. Slots 0 and 1 stand on the left; slots 2 and 3 stand on the right and
	 * are drawn mirrored. Slots 1 and 3 put the dialog box lower on the screen.
	 */
	private int NPCPos;
	
	private final int NPCPos_0 =0;
	private final int NPCPos_1 =1;
	private final int NPCPos_2 =2;
	private final int NPCPos_3 =3;
	/**
	 * Base x and y of the tutorial character for each NPCPos. The left slots start at x -65,
	 * partly off the left edge.
	 */
	private int NPCPosXY [][] = new int[][]{{-65,240},{-65,370},{350,240},{350,370}};
	
	private final int handXL=240;//手的坐标
	private final int handYL=430;
	private final int handXU=340;
	private final int handYU=330;
	/**
	 * Horizontal slide of the character from its base. drawNPC moves it 5 pixels a frame, toward 0
	 * while shown and toward -120 or 120 while hidden. The dialog is drawn only at exactly 0, so a
	 * character entering from 120 needs 24 frames before its text appears.
	 */
	private int NPCXOffset;//NPC横向间距
	private int NPCYOffset;
	private final int NPCXLeft = -120;//NPC入场坐标
	private final int NPCXRight = 120;//NPC入场坐标
	private final int NPCMoveOffset = 5;//NPC移动速度
	/**菜单按键*/
	private YQButton btnHome ;
	private YQButton btnSound;
	private YQButton btnAdd;
	private YQButton btnHelp;
	private YQButton btnGift;
	private YQButton btnRank;
	/**总文字容器*/
	private TextContainer tutoText = new TextContainer();
	private final int LineNum = 12;
	
	/**
	 * Pointer position where the drag began. logicDrag compares it with endX and endY to choose
	 * the drag axis and to measure the half-cell threshold.
	 */
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	/**
	 * Rotation in degrees of the ray image on the results screen. logicEnd adds one per tick once
	 * cntEnd reaches 30, and drawEnd adds 30 per copy for its twelve copies.
	 */
	private int endAngle=0;
	// GamePlay
	// 游戏区域中心点
	private int xCenter = 240;
	/**
	 * Centre of the results and reveal layout. drawEnd stacks its rows downward from this y and
	 * turns its rays around it.
	 */
	private int yCenter = 400;
	/**
	 * Rectangle of the current tutorial highlight, written by whichever drawLightArc method ran
	 * last.
	 */
	private int arcX;
	private int arcY;
	private int arcW;
	private int arcH;
	// 评分表
	// 单星分数
	private final int[] Score_Bonus ={10,100,500,1000};
	/**
	 * Press feedback for the pen icon. _touchDown sets 0.95 when the pen key is pressed and no pen
	 * is running; _touchUp restores 1. drawPen also resets any value below 0.95.
	 */
	private float scalePen = 1f;
	
	/**
	 * Set by the egg's one-shot action when the reveal's egg lands. Until then logicNewEgg leaves
	 * cntEnd, and with it the reveal's rays, still.
	 */
	private boolean isAniFinished; 
	/**
	 * Carries the results title in from x 680 to 240. drawEnd acts it each frame and draws image 4
	 * at its position.
	 */
	private Actor actorComplete = new Actor();

	/**
	 * Fade of the board and play UI. drawEggBlast recomputes it every frame as 0 up to tick 5 and
	 * then (cntPlay - 5) * 10; logicPlay clamps it to 255.
	 */
	private int alphaPlay = 0;

	/**
	 * Solution string of the current level, where 'X' marks a cell to fill. drawThumb turns it
	 * into the small picture on the results screen.
	 */
	private String data;

	/**
	 * Seconds left before the results screen may ask for an ad. It is set to 0.6 on entry, and
	 * logicEnd lowers it by the frame time.
	 */
	private float timeComplete;
	private Scaler scalerBtnHelp = new Scaler(0.85f, 1f, 0.8f);
	

	// 新纪录
	private boolean isNewTime;

	// 解锁新彩蛋所需星数
	private int[] unlockStarNum = new int[]{40,120,200};
	
	private boolean showDoor;

	private boolean isPause;
	
	
	private final int Sel_Alpha = 30;
	
	/**触屏点击状态*/
	private final int TouchCnt = 6;
	/**
	 * Set while the controls slide from the direction pad back to touch mode, with cntVirKey
	 * counting down from 50. turnKey marks the reverse slide, counting up from 0. useVirKey flips
	 * only when the count reaches its end.
	 */
	private boolean turnTouch;
	/**虚拟按键状态*/
	private boolean turnKey;
	/**
	 * True in direction-pad mode. Keys 33 to 36 move the selected cell, and 37 or 38 mark it at
	 * once, instead of marking by dragging.
	 */
	private boolean useVirKey = false;
	private final int SwitchKeyY = 624;
	private final int VirKeyCnt = 50;
	/**
	 * Fades the selection shadow. logicTouch raises it by one per tick up to 6 while dragging and
	 * lowers it afterwards. Shadow strength is cntTouch * 255 / 6, so 3 gives 127.
	 */
	private int cntTouch;
	private final int keyRepeat=4;
	
	// Egg上下飘动计数
	private int cntEggUp = 0;
	/**
	 * True from a touch on a cell until release, or until the pointer reaches y 700 or below.
	 * logicDrag tracks the pointer only while it holds.
	 */
	private boolean beDrag;
	/**
	 * Cells of the current straight drag as [row, col] pairs, starting at the touched cell.
	 * logicEndDrag fills them in this order and then sets the list to null.
	 */
	private int dragCells[][];
	
	private final int offset = 1;

	/**
	 * Cells the pen will fill as [row, col] pairs: first the missing cells of penRow, then those
	 * of penCol.
	 */
	private int penFill[][];
	
	/**笔的动画*/
	private final int PenDelay = 30;
	/**
	 * True while the pen animation runs. The pen key is ignored until logicPen clears it.
	 */
	private boolean usePen;
	/**
	 * Pen animation tick, -1 when idle. Ticks 0 to 19 jump the selection to random cells, ticks 20
	 * to 29 hold it on penRow and penCol, and from tick 30 one penFill cell is filled per tick.
	 */
	private int cntPen = -1;

	private final int yMapBaseMachine = 1500;
	
	// 选中后蛋上升 高度累计
	private int yEggUpOffset = 0;
	
	// 柜子的高度，可开关
	private int yCabinetBase=1500;

	// 当前类型通关数
	// 当前蛋已通过地图数
	private int hasPassNum = 0;
	
	/**
	 * Must stay declared above EggPos: its value is read when EggPos is built, giving y 417, 397,
	 * 362 and 397.
	 * Static. logicRocker moves it between 800 (egg machine open) and 1500.
	 */
	private static int yMapBase = 800;
	// 蛋机上四个蛋的位置
	/**
	 * These positions are computed once from the starting yMapBase of 800, so drawing adds
	 * yMapBase - 800 to move them. Example: slot 0 is at y 417, and with yMapBase at 1500 it is
	 * drawn at 1117. Slot 0 is the front egg and slot 2 the back one.
	 */
	public static final int[][] EggPos = new int[][]{
									{240,yMapBase-383},
									{240+115,yMapBase-383-20},
									{240,yMapBase-383-35-20},
									{125,yMapBase-383-20}
									};
	
	/**
	 * Ticks of the current egg-machine animation. The start sequence ends at 30 and a slot
	 * rotation at 22. drawEggs also uses it to fade the egg holder.
	 */
	private int cntEgg;
	// 使用索引
	// 当前选中哪个蛋,0~3
	private int iSelEgg;
	
	/**转蛋逻辑*/
	private int cntKey;
	
	/**
	 * Rocker poses drawn by drawRocker: 0 leans left while the egg machine is shown, 1 is the
	 * middle frame of a switch, and 2 leans right while the cabinet is shown.
	 */
	private final int Rocker_Left = 0;
	private final int Rocker_Middle = 1;
	private final int Rocker_Right = 2;
	/**
	 * Ticks since switchMap. logicRocker sets the middle pose at tick 1 and flips the view at tick
	 * 2.
	 */
	private int cntRocker = -1;
	private final int EggPos0 = 0;
	private final int EggPos1 = 1;
	private final int EggPos2 = 2;
	private final int EggPos3 = 3;
	private final int EggNum = 4;
	/**
	 * True from the egg being opened until startGame runs 30 ticks later. It blocks slot
	 * rotations, further starts and the progress display.
	 */
	private boolean startEgg;
	/**
	 * Direction of a running slot rotation. Left advances iSelEgg by one after 22 ticks and right
	 * moves it back by one, both wrapping within 0 to 3.
	 */
	private boolean switchEggLeft;
	private boolean switchEggRight;
	// 向右切换时依次处理的位置
	private int[] TurnRightIndex = new int[]{1,2,3,0};
	//打开柜子门
	private boolean opendoor;
	/**
	 * 0 while the egg machine is shown and 1 while the cabinet is shown. logicRocker flips it on
	 * the second tick of a switch, and enterCabinet sets 1 directly.
	 */
	public int iSelMap=Map_Egg;
	/**
	 * Set when enough stars unlock the next egg size, or by initUnlockNewEgg. drawMap then shows
	 * the unlock tip and paintUnlockNewEgg plays the unlock sequence.
	 */
	private boolean needUnlockNewEgg;
	
	/**
	 * Mode queued by setMode, -1 when none is queued. _changeSubMode applies it at the next paint
	 * and keeps the old mode in prevmode for _leaveSubMode.
	 */
	public static int nextmode = -1;
	public static int prevmode = -1;
	public static boolean initWhenChange = true;
	/**
	 * Alpha of the tutorial highlight frame. The dark cover around the highlight is drawn at
	 * alphaTuto * 100 / 255, which is 70 for the 180 set here.
	 */
	public static int alphaTuto = 180;
	// 完成字样
	int xComplete;
	public static int colorTuto = 0x02004c;
	private final int CntSwitchEgg = 22;
	private final int CntStartEgg = 30;
	/**
	 * True from switchMap until the target view is fully shown: until the cabinet door has
	 * finished opening, or until the egg machine reaches 800. switchMap ignores calls meanwhile,
	 * and drawMap draws the cabinet from its parts instead of from its stage.
	 */
	private boolean switchingMap;
	// 游戏场景
	private GSPlay gs;
	/**
	 * Created on the first entry to the map and kept afterwards. Its stage is added to input on
	 * every entry to the map and removed again in _leaveSubMode.
	 */
	public Cabinet cabinet;
	/**
	 * Position of the tutorial hand drawn by drawTutoFront's demonstration steps.
	 */
	private int handX;
	private int handY;
	// 当前是否在打开关闭蛋
	private boolean closeEggMachine;
	/**
	 * One slide flag per direction for the egg machine (openEggMachine, closeEggMachine) and for
	 * the cabinet (openCabinet, closeCabinet). logicRocker moves the matching base 70 pixels a
	 * tick and starts the next slide when one ends.
	 */
	private boolean openEggMachine;
	/**
	 * Size index unlocked by paintUnlockNewEgg when unlockAll is false, set by initUnlockNewEgg.
	 */
	public int needUnlockSize;
	/**
	 * Ticks the cabinet has rested at y 800. The door opens when the count is exactly 10, and
	 * openCabinet resets it.
	 */
	private int cntCabinet;
	public static boolean sending;
	private Particle pSmoke;
	private Particle pWin;
	private Particle pUnlockNewEgg;
	private Particle pGift,pBuyMoney;
	private Particle pCircle;
	/**
	 * Step of the unlock sequence run by paintUnlockNewEgg: the egg slots turn at 10, the blast
	 * starts at 80 and the size unlocks at 100. saveEnd sets -1, which makes drawMap show the
	 * unlock tip before the steps begin.
	 */
	private int cntUnlockNewEgg;
	private int rocker_Pos;
	/**开局特效**/
	private Particle pStartEgg;
	//孵蛋
	private Particle pNewEgg;
	private Particle pEggBlast;
	private Particle pStarBlast;
	// Win
	private Particle pStarLeft,pStarRight,pStarMid,pNewTime;
	private boolean closeCabinet;
	private boolean openCabinet;
	/**
	 * True while logicEndDrag fills a released drag. startDrag and the release handling in play do
	 * nothing meanwhile.
	 */
	private boolean beEndDrag;
	private int cntEndDrag;
	/**
	 * Star trail that follows the rising egg from the machine into play. startEgg creates it, and
	 * logicPlay frees it once the board has faded in.
	 */
	private Particle pStarFlying;
	private Particle pStarResult;
	
	private Particle PSuperEgg;
	/**
	 * Vertical offset of the play background: 5 on ticks 12, 15 and 18 of the egg blast, 0
	 * otherwise.
	 */
	private int shakeY;
	/**
	 * Play ticks counted by _timerTicker. Divided by 30 it gives the seconds used for stars,
	 * records, the time display and statistics.
	 */
	private int time;
	/**
	 * One sweep particle per row, then per column, null while idle. The results screen is queued
	 * only after every sweep has ended.
	 */
	private Particle[] pPass;
	/**
	 * Frames since each sweep started; a sweep moves 10 pixels per frame.
	 */
	private int[] cntPass;
	
	/**
	 * gs is the host screen; this class uses its options actor, its skip button and its key_Option
	 * handling.
	 */
	public GameMain(GSPlay game_){
		this.gs = game_;
	}

	public static void setMode(int imode){
		setMode(imode, true);
	}

	public static void setMode(int imode, boolean init){
		initWhenChange = init;
		// The change is deferred: mode switches only when _changeSubMode runs at the start of a
		// paint while the host is in mode 3.
		nextmode = imode;
	}
	
	/**
	 * Opening effect of play: the opened egg rises 11 pixels a frame from y 900 with its star
	 * trail, and the blast particle plays at the centre. This method also sets alphaPlay, which
	 * fades the board in: 0 up to tick 5, then 10 per tick, so 255 is passed at tick 31.
	 */
	private void drawEggBlast(){

		if(cntPlay>0){
			cntEggUp ++;
		}
		//透明度
		alphaPlay =  cntPlay <= 5 ? 0 : (cntPlay-5)*10;
		// Both tests hold only while cntPlay is 12 or less, since 900 - 13 * 40 = 380. The egg
		// image is index levelSize + 28, the same egg shown on the machine.
		if(cntPlay<150 && (900-cntPlay*40)>400 ){
			
			Res.binMap.loadRawTemp(levelSize +28);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp,240,900-cntEggUp*11, 3);//蛋上升
			if(pStarFlying!=null){
				GCanvas.g.drawParticle(pStarFlying, 240, 920-cntEggUp*11);//星星飞
			}
		}
		if(pEggBlast!=null){
			GCanvas.g.drawParticle(pEggBlast, 240, 400);
		}
	}
	
	/**
	 * 画界面
	 */
	@Override
	public void _paint(Graphics g_)
	{
		//场景数值改变
		_changeSubMode();

		//背景等画在下面
		if(GSPlay.mode == 3){
			// Drawing happens only while the host is in mode 3. _changeSubMode has already applied
			// any queued sub-mode, so the first frame of a new mode is drawn with that mode's
			// state.
			g_.clearScreen(0);
			draw();
		}
	}

	/**
	 * 画界面
	 */
	public void draw()
	{
		// Each mode draws back to front, and drawTutoFront after the switch keeps tutorial covers
		// above everything. In play the UI and keys fade in with alphaPlay; the map and the
		// results screen draw the UI at 255, and the reveal draws none.
		switch (mode)
		{
			case MODE_MAP:
				drawMap();
				drawUI(255);
				break;
			case MODE_NEWEGG:
				drawBG();
				drawPlay();
				drawNewEgg();
				break;
			case MODE_PLAY:
				drawBG();
				drawPlay();
				drawReduceGold();
				drawUI(alphaPlay);
				drawKey();	
				paintPassParticle();//画通关特效
				drawEggBlast();
				break;
			case MODE_END:
				drawBG();		
				drawPlay();
				drawUI(255);
				drawEnd();
				break;
		}
		drawTutoFront();
	}

	/***画虚拟按键*/
	private void drawKey(){
		
		// Pen, direction pad, bottom bar and mode switch all take alphaPlay, so they fade in
		// together with the board.
		drawPen(alphaPlay);
		
		drawVirKeyWithDir(alphaPlay);
		
		drawVirKey( alphaPlay);

		//虚拟键
		int yOffset = 624;
		// The switch knob sits at x 214 in touch mode and at 266 in pad mode. During a slide it
		// moves 4 pixels per cntVirKey step for the first 12 steps, so step 5 gives 234; after
		// that it snaps to the end position and the background image shows the target mode.
		int xOffset = useVirKey ?  266: 214;
		boolean showKey = useVirKey;

		//按键状态转换逻辑
		if(turnKey){
			if(cntVirKey < 13){				
				xOffset =  214+cntVirKey*4;
			}else{
				showKey = true;
				xOffset =  266;
			}
		}
		else if(turnTouch){
			if(50 - cntVirKey < 13){				
				xOffset =  266-(50 - cntVirKey)*4;
			}else{
				showKey = false;
				xOffset =  214;
			}
		}
		// Banner height converted to the 480 x 800 layout. A fifth of it lifts the switch, so a
		// 100 pixel banner lifts it by 20.
		int bannerH = (int) (GCanvas.iap.getBannerAdsHeight()/GCanvas.zoomH);
		int offY = bannerH/5;
		yOffset-=offY;
		//画背景
		Res.binUi.loadRawTemp(showKey ? 12 : 13).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp,240,yOffset ,  3);
		Res.binUi.loadRawTemp(14).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp,xOffset,yOffset , 3);
		// Hit area 16 covers the switch; _touchUp calls switchVirKey when it is released there.
		Key.AddBtnAndRemoveOld(16,190,yOffset-25,100,50);
		// The slide advances here, so its speed follows drawn frames rather than ticks.
		logicVirKey();
	}

	private int cntVirKey;

	/**虚拟按键滑动转换逻辑*/
	private void switchVirKey(){
		// A slide that is already running is neither reversed nor restarted.
		if(turnKey || turnTouch){
			return;
		}
		
		Sound.playSound(Sound.SND_SOUND_SWITCHKEY);
		GCanvas.iap.onEvent(9);
		
		if(useVirKey){
			//触摸转换
			turnTouch = true;
			cntVirKey = 50; 
		}
		else{
			//按键转换
			turnKey = true;
			cntVirKey = 0;
		}
		// Any collected drag list is dropped when the input mode changes.
		dragCells = null;
	}
	
	/**
	 * Moves cntVirKey one step per call: up to 50 for the switch to pad mode, or down to 0 for the
	 * switch back. Only at the end does useVirKey take its new value and the slide flag clear.
	 */
	private void logicVirKey(){
		
			//触屏切换到按键
			if(turnKey){
				cntVirKey++; 
				if(cntVirKey >= 50){
					turnKey = false;
					useVirKey = true;
				}
			}
			//按键到触屏
			else if(turnTouch){
				cntVirKey--;
				if(cntVirKey <= 0){
					turnTouch = false;
					useVirKey = false;
				}
			}
	
		
	}
	
	/**
	 * Intro character on GSPlay.stage while tutorial step 1 is unfinished. drawMap reads its
	 * isEggDown, isFinished and cntShowEgg to time the first eggs.
	 */
	private TutoActor tutoActor;
	/**
	 * With cenCome the character starts fully outside, at -120 for the left slots 0 and 1 and at
	 * 120 for the right ones, so drawNPC slides it in. Without it the character appears in place.
	 */
	private void setNPCPos(int pos,boolean cenCome){
		NPCPos = pos; 
		NPCXOffset = 0;
		if(cenCome){
			NPCXOffset = pos<=1 ? NPCXLeft : NPCXRight;
		}
	}

	private void splitTutoTxt(){
		if(GSPlay.language == 0 ||
				GSPlay.language == 5 ||
				GSPlay.language == 4 ||
				GSPlay.language == 3)
			tutoText.splitByWidth(380);
		else
			tutoText.splitByWidth(380, "/","|", true, false);
	}
	/**
	 * Switches the active tutorial step. The call is ignored when id is already active or when
	 * that step is recorded as done; a negative id passes unless it is already active, and it ends
	 * the tutorial. Each accepted call resets the hand actor to (510, 400), right of the 480 wide
	 * screen, shows the character, and then sets the text, slot, highlight ring or hand target
	 * that the step needs.
	 */
	public void setTutoID(int id){
		if((Tutorial.TuTo_ID!=id)&&(id<0 || GameData.tutorial[id] == false)){
			Image imgHand = Res.binTutorial.loadRawTemp(12);
			DCActor handActor = imgHand.actor;
			handActor.clear();
			handActor.setPosition(510, 400);
			handActor.setAnchor(20);
			showNPC = true;
			Tutorial.TuTo_ID = id;
			NPCXOffset = 0;
			switch(Tutorial.TuTo_ID){
				case 2:
				case 7:
				case 17:
					// The hand flies to its target in half a second, then bobs 10 pixels
					// down-right and back every 0.8 seconds until the actor is cleared. The target
					// falls inside the start button's hit area, which drawMap registers at (180,
					// 510, 120 x 100) with the machine at 800.
					handActor.addAction(Actions.sequence(Actions.moveTo(270, 580, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 3:
					setNPCPos(NPCPos_0,true);
					tutoText.setText(GSPlay.getString("Tuto_Welcome0"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					break;
				case 4:
					setNPCPos(NPCPos_0 ,false);
					tutoText.setText(GSPlay.getString("Tuto_FirstPlay0"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					break;
				case 5:
					setNPCPos(NPCPos_0 ,false);
					tutoText.setText(GSPlay.getString("Tuto_FirstPlay1"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					// The highlight ring is created on first use and restarted for every step that
					// shows it.
					if(pCircle==null){
						pCircle = ParticlePool.createParticle("lightcircle");
					}
					pCircle.reset();
					break;
				case 6:
					setNPCPos(NPCPos_1 ,true);
					tutoText.setText(GSPlay.getString("Tuto_FirstPlay2"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					if(pCircle==null){
						pCircle = ParticlePool.createParticle("lightcircle");
					}
					pCircle.reset();
					break;
				case 8:
					setNPCPos(NPCPos_2,true);
					tutoText.setText(GSPlay.getString("Tuto_SecondPlay0"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					if(pCircle==null){
						pCircle = ParticlePool.createParticle("lightcircle");
					}
					pCircle.reset();
					break;
				case 9:
					setNPCPos(NPCPos_0,true);
					tutoText.setText(GSPlay.getString("Tuto_Welcome1"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					break;
				case 10:
					setNPCPos(NPCPos_0,false);
					tutoText.setText(GSPlay.getString("Tuto_SecondPlay1"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					if(pCircle==null){
						pCircle = ParticlePool.createParticle("lightcircle");
					}
					pCircle.reset();
					break;
				case 11:
				case 12:
					// 不显示NPC，其余同转轮提示
					showNPC = false;
				// Steps 11 and 12 reach here with showNPC false. All four steps put the character
				// in slot 1 without sliding, pick the cabinet text and send the hand to (300,
				// 270).
				case 14://初始化转轮提示
				case 15://初始化转轮提示
					setNPCPos(NPCPos_1,false);
					tutoText.setText(GSPlay.getString(Tutorial.TuTo_ID == 14 ?"Tuto_Cabinet0":"Tuto_Cabinet1"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					handActor.addAction(Actions.sequence(Actions.moveTo(300, 270, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 13:
				case 16:
					handActor.addAction(Actions.sequence(Actions.moveTo(220, 720, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 18:
					setNPCPos(NPCPos_0,true);
					tutoText.setText(GSPlay.getString("Tuto_Welcome2"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					break;
				case 19:
				case 20:
				case 21:
					// Inner switch places the character per step: 19 in slot 0 without sliding, 20
					// sliding into slot 1, and 21 sliding into slot 0.
					switch(Tutorial.TuTo_ID){
						case 19:
							setNPCPos(NPCPos_0,false);
							break;
						case 20:
							setNPCPos(NPCPos_1,true);
							break;
						case 21:
							setNPCPos(NPCPos_0,true);
							break;
					}
					String str = GSPlay.getString(Tutorial.TuTo_ID ==19 ? "Tuto_ThirdPlay0" : (Tutorial.TuTo_ID ==20? "Tuto_ThirdPlay1" : "Tuto_ThirdPlay2"));
					tutoText.setText(str);
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					if(pCircle==null){
						pCircle = ParticlePool.createParticle("lightcircle");
					}
					pCircle.reset();
					break;
				case 22:
					handActor.addAction(Actions.sequence(Actions.moveTo(280, 480, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 23:
					// Slot 1 is set directly, so NPCXOffset keeps the 0 set above and the
					// character appears in place.
					NPCPos = NPCPos_1;
					tutoText.setText(GSPlay.getString("Tuto_Cabinet2"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					handActor.addAction(Actions.sequence(Actions.moveTo(400, 250, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 24:
					setNPCPos(NPCPos_1,true);
					tutoText.setText(GSPlay.getString("Tuto_Pen"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();
					
					handActor.addAction(Actions.sequence(Actions.moveTo(110, 160, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 25:
					setNPCPos(NPCPos_0,true);
					tutoText.setText(GSPlay.getString("Tuto_GoHelp"));
					GCanvas.g.setFont(GSPlay.font_Dialog);					
					splitTutoTxt();
					
					handActor.addAction(Actions.sequence(Actions.moveTo(440, 90, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					
					// Step 25 clicks the options actor itself, so the hand points at the options
					// panel.
					gs.optionActor.click();
					break;
				case 26:
					NPCPos = NPCPos_1;
					tutoText.setText(GSPlay.getString("Tuto_Cabinet3"));
					GCanvas.g.setFont(GSPlay.font_Dialog);
					splitTutoTxt();

					handActor.addAction(Actions.sequence(Actions.moveTo(400, 250, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 27:
					// Step 27 clears GSPlay.stage first, removing earlier actors, so only the hand
					// stays on it.
					GSPlay.stage.clear();
					handActor.addAction(Actions.sequence(Actions.moveTo(260, 624, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
			}
		}

	}

	/**
	 * Draws the cover, highlight, character and hand for the active step on top of the frame. With
	 * a negative step id nothing is drawn. Steps that rely on the hand actor act and draw
	 * GSPlay.stage here.
	 */
	private void drawTutoFront(){
		if(Tutorial.TuTo_ID>=0){
		switch(Tutorial.TuTo_ID){
		case 2:
		case 7:
		case 17:
			// Shown only while the egg machine is fully up. With yMapBase at 800, the uncovered
			// 120 x 100 hole at (180, 510) is exactly the start button area that drawMap registers
			// as key 12.
			if(yMapBase<=800){
				int x=180;
				int y=510;
				int w=120;
				int h=100;
				fillRectOpp(x, y, w, h, 131148, alphaTuto*100/255);
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
			break;
		case 3:
		case 9:
		case 18:
			drawNPC();
			break;
		case 4:
			{
				drawLightArc0(GCanvas.g);
				drawNPC();
			}
			break;
		case 5:
			{
			drawLightArc1(GCanvas.g);
			drawNPC();
			if(showNPC){
				// The hand demonstrates a drag along row 2. For 120 frames it hovers near (240,
				// 430); then it moves right 2 pixels a frame and restarts the cycle on reaching x
				// 460, 110 frames later.
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+240;
					handY=GSPlay.getCntLoop()+430;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handX+=2;
					if(handX>=460)cntTuto=0;
				}

				// Numbers 1 to 5 over the cells of row 2 show the order in which a drag fills
				// them.
				for(int i=0;i<5;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,weldavex.BaseX+i*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+2*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,240,430);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}
			break;
		case 6:
			{
			drawLightArc2(GCanvas.g);
			drawNPC();
			if(showNPC){
				// Same cycle down column 2: the hand hovers near (340, 330), then slides down
				// until y 600.
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+340;
					handY=GSPlay.getCntLoop()+330;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handY+=2;
					if(handY>=600)cntTuto=0;
				}

				for(int i=0;i<5;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,weldavex.BaseX+2*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+i*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,340,330);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}


			}
			break;
		case 8:
			{
			drawLightArc21(GCanvas.g);
			drawNPC();
			if(showNPC){
				// Repeats the row demonstration on row 3. The hand is drawn 50 pixels below handY,
				// and the ring sits at y 480.
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+240;
					handY=GSPlay.getCntLoop()+430;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handX+=2;
					if(handX>=460)cntTuto=0;
				}

				for(int i=0;i<5;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,weldavex.BaseX+i*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+3*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,240,480);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY+50,20);
			}

			}
			break;
		case 10:
			{
			//实线框
			drawLightArc22(GCanvas.g);
			drawNPC();
			if(showNPC){
				// Column 1 demonstration over rows 1 to 3, numbered 1 to 3, with the hand sliding
				// down to y 500.
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+290;
					handY=GSPlay.getCntLoop()+380;
					if(cntTuto==2)pCircle.reset();
				}else
				{
					handY+=2;
					if(handY>=500)cntTuto=0;
				}

				for(int i=0;i<3;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex.BaseX+1*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+(i+1)*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,290,380);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}
			break;
		case 11:
			{
			//实线框
			drawLightArc23(GCanvas.g);
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+340;
					handY=GSPlay.getCntLoop()+381;
					if(cntTuto==2)pCircle.reset();
				}else
				{

					handY+=2;
					if(handY>=500)cntTuto=0;
				}

				for(int i=0;i<3;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex.BaseX+2*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+(i+1)*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,340,381);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}
			break;
		case 12:
			{
			//实线框
			drawLightArc24(GCanvas.g);
			if(showNPC){
				cntTuto++;
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+391;
					handY=GSPlay.getCntLoop()+381;
					if(cntTuto==2)pCircle.reset();
				}else
				{

					handY+=2;
					if(handY>=500)cntTuto=0;
				}

				for(int i=0;i<3;i++)
				{
					Res.binCell5.loadRawTemp(3);
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex.BaseX+3*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+(i+1)*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,391,381);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}

			}



			break;
		case 13:
		case 16:
			{
			// Leaves the rocker uncovered. This step waits for key 13, which drawMap registers at
			// (90, 690, 300 x 110).
			int x = 100;
			int y = 680;
			int w = 280;
			int h = 120;


			fillRectOpp(x,y, w, h, 131148, alphaTuto*100/255);

			GSPlay.stage.act();
			GSPlay.stage.draw();
				}
			break;
		case 14:{
			int y = 160;

			// Waits until logicRocker has finished opening the cabinet door, which it marks by
			// setting xDoorOffset to 480; before that no cover is drawn.
			if(Cabinet.xDoorOffset>=480){
				fillRectOpp(0,y, 480, 120, colorTuto, alphaTuto*100/255);
				drawNPC();
			}


			}
				break;
		case 15:
			if(Cabinet.xDoorOffset>=480){
				fillRectOpp(234,145, 100, 140, colorTuto, alphaTuto*100/255);
				drawNPC();
			}
			break;
		case 19:
			{
			drawLightArc31(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				// fillFirstCell tells whether the lone cell (0, 1) is already marked. Until it is,
				// the hand only hovers over that cell and the cycle restarts at 120 frames.
				// Afterwards the hand starts 100 pixels lower and slides down over rows 2 to 4, to
				// y 530.
				boolean fillFirstCell=(weldavex.dataCell[0][1].status==Weldavex.STATUS_X);
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+290;
					handY=(fillFirstCell?100:0)+(GSPlay.getCntLoop()+330);
					if(cntTuto==2)pCircle.reset();
				}else if(fillFirstCell)
				{
					handY+=2;
					if(handY>=530)cntTuto=0;
				}else if(cntTuto>=100)
				{
					cntTuto=0;
				}

				// Order hint for column 1: a 1 on cell (0, 1) and then 1 to 3 on rows 2 to 4, with
				// row 1 left out.
				Res.binCell5.loadRawTemp(3);
				Tools.drawNumber(Res.binCell5.imgImageTemp,1,10,
						weldavex.BaseX+1*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+0*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				for(int i=0;i<3;i++)
				{
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex.BaseX+1*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+(i+2)*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,290,(fillFirstCell?100:0)+330);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}
			}
			break;
		case 20:
			{
			drawLightArc32(GCanvas.g);
			drawNPC();
			if(showNPC){
				cntTuto++;
				// Here the flag is true only when rows 0 to 2 of column 3 are all marked. While
				// they are not, the hand slides down over them to y 450; once they are, the hand
				// moves 200 lower and just hovers over cell (4, 3).
				boolean fillFirstCell=true;
				int i;
				for(i=0;i<3;i++)
				{
					if(weldavex.dataCell[i][3].status!=Weldavex.STATUS_X)fillFirstCell=false;
				}
				if(cntTuto<120)
				{
					handX=GSPlay.getCntLoop()+390;
					handY=(fillFirstCell?200:0)+(GSPlay.getCntLoop()+330);
					if(cntTuto==2)pCircle.reset();
				}else if(!fillFirstCell)
				{
					handY+=2;
					if(handY>=450)cntTuto=0;
				}else if(cntTuto>=100)
				{
					cntTuto=0;
				}

				Res.binCell5.loadRawTemp(3);
				Tools.drawNumber(Res.binCell5.imgImageTemp,1,10,
						weldavex.BaseX+3*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+4*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				for(i=0;i<3;i++)
				{
					Tools.drawNumber(Res.binCell5.imgImageTemp,i+1,10,
							weldavex.BaseX+3*weldavex.CELL_WH+weldavex.CELL_WH/2,weldavex.BaseY+i*weldavex.CELL_WH+weldavex.CELL_WH/2,3,4,2);
				}

				GCanvas.g.drawParticle(pCircle,390,(fillFirstCell?200:0)+330);
				//指
				Res.binTutorial.loadRawTemp(12);
				GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,handX,handY,20);
			}
			}
			break;
		case 21:
			drawNPC();
			if(showNPC){
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
			break;
		case 23:
		case 26:
			// Lights a 100 x 140 slot of the open cabinet at (344, 157), but only once the door is
			// fully open.
			if(Cabinet.xDoorOffset>=480){
				fillRectOpp(344,157, 100, 140, colorTuto, alphaTuto*100/255);
				drawNPC();
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
			break;
		case 24:
			{
			int x = 42;
			int y = 120;
			int w = 110;
			int h = 110;


			fillRectOpp(x,y, w, h, colorTuto, alphaTuto*100/255);
			drawNPC();

			if(showNPC){
				GSPlay.stage.act();
				GSPlay.stage.draw();
			}
				}
				break;
		case 25:
			{
			int x = 420;
			int y = 60;
			int w = 60;
			int h = 60;


			fillRectOpp(x,y, w, h, 131148, alphaTuto*100/255);
			drawNPC();
			GSPlay.stage.act();
			GSPlay.stage.draw();
				}
				break;
		case 27:
			GSPlay.stage.act();
			GSPlay.stage.draw();
			break;
		default:
			break;
		}
		}
	}
	/**
	 * Slides the character one step, then draws its body frame and a second image below it. Once
	 * the character has fully arrived, the dialog box and the wrapped tutorial text follow. Slots
	 * 0 and 1 enter from the left; slots 2 and 3 are drawn mirrored and enter from the right.
	 */
	private void drawNPC(){
		int i=NPCPos;
		int x=0;
		int y=0;
		int j=0;
		int bx=NPCPosXY[i][0];
		int by=NPCPosXY[i][1];

		// Left slots move toward 0 while shown and back to -120 while hidden; right slots mirror
		// this between 0 and 120.
		if(i<=1){
			if(showNPC){
				NPCXOffset+=5;
				if(NPCXOffset>=0)NPCXOffset=0;
			}else{
				NPCXOffset-=5;
				if(NPCXOffset<=-120)NPCXOffset=-120;
			}
		}else{
			if(!showNPC){
				NPCXOffset+=5;
				if(NPCXOffset>=120)NPCXOffset=120;
			}else{
				NPCXOffset-=5;
				if(NPCXOffset<=0)NPCXOffset=0;
			}
		}

		bx=NPCPosXY[i][0]+NPCXOffset;
		switch(i){
		// Text anchor and rotation per slot. The right slots tilt the other way (-30) and start
		// their text further left.
		case 0:x=bx+180;y=by+40;j=30;break;
		case 1:x=bx+200;y=by+50;j=30;break;
		case 2:x=bx-120;y=by+50;j=-30;break;
		case 3:x=bx-90;y=by+20;j=-30;break;
		default:break;
		}

		if(i<=1){
			Bin binTutorial=Res.binTutorial;
			// Body frame: 5 most of the time, and 5, 6, 7, 5, 6, 7 during the first six frames of
			// every 60, so count % 60 = 4 gives frame 6.
			binTutorial.loadRawTemp(5+(((GSPlay.count%60)<6)?((GSPlay.count%60)%3):0));
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx,by, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j);
			Res.binTutorial.loadRawTemp(9);
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx+90,by+150, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j);
		}else{
			//右侧的NPC水平翻转绘制
			Bin binTutorial=Res.binTutorial;
			binTutorial.loadRawTemp(5+(((GSPlay.count%60)<6)?((GSPlay.count%60)%3):0));
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx,by, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j,true,false);
			Res.binTutorial.loadRawTemp(9);
			GCanvas.g.drawImageRotation(Res.binTutorial.imgImageTemp,bx+30,by+155, Res.binTutorial.imgImageTemp.getWidth(),Res.binTutorial.imgImageTemp.getHeight(),j,true,false);
		}

		// The bubble and text appear only once the slide is complete.
		if(NPCXOffset==0){
			//对话框
			boolean down=(i==1 ||i==3 );
			// Slots 1 and 3 stand lower, so the box is drawn 320 pixels lower and the text starts
			// 280 lower instead of 40 higher.
			Res.binTutorial.loadRawTemp(10);
			GCanvas.g.drawImage(Res.binTutorial.imgImageTemp,240,y-10+((down)?320:0),33,0);
				if(down)y+=280; else y-=40;
				if(i>1)x-=130;
				GCanvas.g.setFont(GSPlay.font_Dialog);

			//最多6行
			int line=(GSPlay.language==0)?((tutoText.getLines()<6)?22:20):22;
				// Shows up to six lines. Line height is 22, or 20 for language 0 with six or more
				// lines. Shorter texts are centred vertically: four lines at height 22 start 22
				// pixels lower.
				y+=(6-tutoText.getLines())*line/2;
				for(j=0;j<tutoText.getLines();j++){
					GCanvas.g.drawString(tutoText.getString(j),x-38+((i<=1)?0:15)-30-((down)?20:0),y-130,20);
				y+=line;
			}
		}
	}


	//遮住指定区域以外的屏幕
	public void fillRectOpp(int x,int y,int w,int h,int color,int alpha){
	    // Darkens everything except the rectangle (x, y, w, h) with four bands: above it, below
	    // it, and left and right of it within its height. The frame image is then stretched over
	    // the hole and clipped to it, drawn at alphaTuto whatever alpha the bands get.
	    GCanvas.g.setClip(0,0,480,800);    //画布
	    GCanvas.g.fillRect(0,0,480,y,color,alpha);
	    GCanvas.g.fillRect(0,y+h,480,800-y-h,color,alpha);
	    GCanvas.g.fillRect(0,y,x,h,color,alpha);
	    GCanvas.g.fillRect(x+w,y,480-x-w,h,color,alpha);

	    Image imgArc = Res.binTutorial.loadRawTemp(8);
	    imgArc.setAlpha(alphaTuto);
	    GCanvas.g.save();
		GCanvas.g.setClip(x,y,w,h);
		GCanvas.g.drawImage(imgArc, x, y, w+1, h+1, 20, 0);
	    GCanvas.g.restore();

	}

	private void drawLightArc0(Graphics g){
		// Cover for step 4: darkens above y 250, left of x 160 between y 250 and 558, and below
		// 558, leaving the board area on the right lit. No frame image is drawn.
		arcX=160;arcY=250;arcW=300;arcH=308;

		//背景
		g.setClip(0,0,480,800);    //画布
		GCanvas.g.fillRect(0,0,480,arcY, colorTuto,  alphaTuto*100/255);//上
		GCanvas.g.fillRect(0,arcY,arcX,arcH, colorTuto,  alphaTuto*100/255);//中左
		GCanvas.g.fillRect(0,arcY+arcH,480,800-arcY-arcH, colorTuto,  alphaTuto*100/255);//下
		GCanvas.g.fillRect(arcX+50,arcY+50,480-(arcX+50),arcH-50);
	}

	private void drawLightArc1(Graphics g){
		// With the 5x5 board at base (210, 301) and 51 pixel cells, as initCellBin sets them, y
		// 406 lines up with row 2 and x 160 with the clue cell left of it. Only the bands above,
		// below and left are darkened, so the whole row right of x 160 stays lit for the drag
		// shown in step 5, and the frame marks the clue cell.
		arcX=160;arcY=406;arcW=51;arcH=51;
		//背景
		g.setClip(0,0,480,800);    //画布
		GCanvas.g.fillRect(0,0,480,arcY, colorTuto,  alphaTuto*100/255);//上
		GCanvas.g.fillRect(0,arcY,160,arcH, colorTuto,  alphaTuto*100/255);//中左
		GCanvas.g.fillRect(0,arcY+arcH,480,345, colorTuto,  alphaTuto*100/255);//下
		//光效
		Image imgArc = Res.binTutorial.loadRawTemp(8);
	    imgArc.setAlpha(alphaTuto);
	    g.save();
		g.setClip(arcX,arcY,arcW,arcH);
		g.drawImage(imgArc, arcX,arcY,arcW,arcH,20,0);
	    g.restore();
	}

    private void drawLightArc2(Graphics g) {
        // A vertical strip instead: x 315 to 365, column 2 of the 5x5 board, stays lit from y 255
        // to 560, covering its clue above the board and its five cells. The frame marks the clue
        // at the top.
        arcX = 315;
        arcY = 255;
        arcW = 50;
        arcH = 50;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 305, arcW, 800 - arcY - 305, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc21(Graphics g) {
        // The row version one row lower: y 456 lines up with row 3, for step 8.
        arcX = 160;
        arcY = 456;
        arcW = 51;
        arcH = 51;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, 480, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(0, arcY, arcX, arcH, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(0, arcY + arcH, 480, 345, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    private void drawLightArc22(Graphics g) {
        // Strip for column 1 at x 264, lit from y 255 to 508, used by step 10. The next two
        // methods do the same for columns 2 and 3, at x 315 and 366.
        arcX = 264;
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
        // Column 1 strip with a taller 90 pixel clue frame from y 215, lit down to 560. A 50 pixel
        // dark bar from 355 to 405 covers row 1, the cell that step 19 leaves empty.
        arcX = 264;
        arcY = 215;
        arcW = 51;
        arcH = 90;

        g.setClip(0, 0, 480, 800);
        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 345, arcW, 800 - arcY - 345, colorTuto, alphaTuto * 100 / 255);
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
        // Same for column 3, with the dark bar from 457 to 507 over row 3, the cell that step 20
        // leaves empty.
        arcX = 366;
        arcY = 215;
        arcW = 51;
        arcH = 90;

        GCanvas.g.fillRect(0, 0, arcX, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX + arcW, 0, 480 - arcX - arcW, 800, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, 0, arcW, arcY, colorTuto, alphaTuto * 100 / 255);
        GCanvas.g.fillRect(arcX, arcY + 345, arcW, 800 - arcY - 345, colorTuto, alphaTuto * 100 / 255);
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
        GCanvas.g.fillRect(arcX, arcY + 385, arcW, 800 - arcY - 370, colorTuto, alphaTuto * 100 / 255);

        com.belrinix.pub.Image imgArc = Res.binTutorial.loadRawTemp(8);
        imgArc.setAlpha(alphaTuto);
        g.save();
        g.setClip(arcX, arcY, arcW, arcH);
        g.drawImage(imgArc, arcX, arcY, arcW, arcH, 20, 0);
        g.restore();
    }

    /**
     * Per-tick logic of the results screen. It counts down the 0.6 second delay, asks for an ad at
     * most once when one is due, and holds cntEnd while that ad is pending or on screen. After
     * that it advances cntEnd, turns the rays from tick 30, and starts one particle per earned
     * star at ticks 60, 70 and 80.
     */
    private void logicEnd() {
        // When hasPay(0) is true, every ad step below is skipped.
        boolean noAds = GCanvas.iap.hasPay(0);
        timeComplete -= Gdx.graphics.getDeltaTime();
        if (timeComplete <= 0)
        {
            timeComplete = 0;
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
        if (cntEnd >= 30) {
            endAngle ++;
            // Area 11 covers the whole screen, so after tick 30 a tap anywhere counts as a key
            // release; _touchUp still waits for cntEnd to pass 90.
            Key.AddBtnAndRemoveOld(11, 0, 0, 480, 800);
        }

        // Star particles start on the ticks at which drawEnd lights star i, 60 + 10 * i.
        // _changeSubMode disposed the previous ones, so each win creates them afresh.
        if (cntEnd == 60 && starNumThisLevel >= 1) {
            if (pStarLeft == null) pStarLeft = ParticlePool.createParticle("GetStarLeft");
            pStarLeft.reset();
            Sound.playSound(Sound.SND_SOUND_STAR_LEFT);
        }

        if (cntEnd == 70 && starNumThisLevel >= 2) {
            if (pStarMid == null) pStarMid = ParticlePool.createParticle("GetStarMid");
            pStarMid.reset();
            Sound.playSound(Sound.SND_SOUND_STAR_MID);
        }

        if (cntEnd == 80 && starNumThisLevel >= 3) {
            if (pStarRight == null) pStarRight = ParticlePool.createParticle("GetStarRight");
            pStarRight.reset();
            Sound.playSound(Sound.SND_SOUND_STAR_RIGHT);
        }
    }

    /**
     * Draws the results screen as rows stacked downward from yCenter: title, rays and thumbnail,
     * gold reward, time with a new-record badge, stars, score and rank. Each row appears once
     * cntEnd passes its threshold.
     */
    private void drawEnd() {
        GCanvas.g.fillRect(0, 0, 480, 800, 0x02004C, 50);

        //title
        int topY = yCenter;
        actorComplete.act(Gdx.graphics.getDeltaTime());
        com.belrinix.pub.Image img = Res.binEnd.loadRawTemp(4);
        GCanvas.g.drawImage(img, actorComplete.getX(), actorComplete.getY(), 17);

        if (cntEnd > 20)
        {
            if (cntEnd > 20)
            {
                // The rays fade in over ticks 21 to 45 at 10 alpha per tick, reaching 250 at tick
                // 45. They are drawn twelve times, 30 degrees apart, turning around the bottom
                // centre of the image at (xCenter, yCenter).
                if (cntEnd <= 45) Res.binBg.loadRawTemp(1).setAlpha((cntEnd-20)*10);
                else Res.binBg.loadRawTemp(1).resetAlpha();

                GCanvas.g.setBuffer(true);
                GCanvas.g.batch.begin();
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
                // Thumbnail of the level's picture, 60 pixels wide, with the level name 70 pixels
                // above the centre.
                drawThumb(data, xCenter, topY+10, 60);
                GCanvas.g.setFont(GSPlay.font_Name);
                GCanvas.g.drawString(LevelData.getLevelName(levelSize, levelIndex), xCenter, topY - 70, 17);
            }
            topY += 100;
            //gold
            if (cntEnd > 40)
            {
                Res.binUi.loadRawTemp(28);
                GCanvas.g.drawImage(Res.binUi.imgImageTemp, 225, topY, 10);
                Res.binEnd.loadRawTemp(0);
                GCanvas.g.drawImage(Res.binEnd.imgImageTemp, 245, topY, 3);

                Res.binUi.loadRawTemp(37);
                // Reward per size index, for example 30 for 10x10. The coin animation starts once,
                // exactly on tick 41.
                int gold = Gold_Bonus[levelSize];
                Tools.drawNumber(Res.binUi.imgImageTemp, gold, 10, 265, topY+5, 6);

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
                // Star i uses the lit image 67 once cntEnd passes 60 + 10 * i and i is below the
                // stars earned; otherwise it uses the empty image 68.
                for (int i=0; i<3; i++)
                {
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
                // Label image chosen per language; any language without its own entry uses 8.
                int idx = GSPlay.language == 3 ? 3:
                        GSPlay.language == 4 ? 6:
                                GSPlay.language == 5 ? 10:
                                        GSPlay.language == 6 ? 12:
                                                GSPlay.language == 7 ? 14:
                                                        GSPlay.language == 1 ? 17:
                                                                GSPlay.language == 2 ? 19:
                                                                        8;
                int textW = Res.binEnd.loadRawTemp(idx).getWidth();
                // Row width is the label, plus the score digits at a tenth of strip 38 each (100
                // has 3 digits), plus two twelfths of strip 69 when more than one star was earned.
                // The row is centred on x 240.
                int numberWidth = new String(Score_Bonus[levelSize] + "").length() * Res.binUi.loadRawTemp(38).getWidth() / 10;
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

                // Cells 10 and starNumThisLevel of the twelve-cell strip 69 follow the score;
                // three stars draw cells 10 and 3.
                if (starNumThisLevel > 1)
                {
                    Res.binUi.loadRawTemp(69);
                    GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 240 - width/2 + textW + numberWidth, topY + 3,
                            Res.binUi.imgImageTemp.getWidth()*10/12, 0,
                            Res.binUi.imgImageTemp.getWidth()/12, Res.binUi.imgImageTemp.getHeight(),
                            6);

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
                // Rank digits are elevenths of strip 21. The label and digits are centred together
                // on x 240, and languages 1 and 2 share label 16.
                int rank = (int)GCanvas.iap.getPlayerRank();
                int w2 = (rank+"").length() * Res.binMap.loadRawTemp(21).getWidth()/11;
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
     * Converts a board size to its size index: 10, 15 and 20 give 1, 2 and 3, while 5 and any
     * other value give 0.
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

  /**
   * Builds the unlocked-egg reveal on GSPlay.stage. The character rises from the bottom edge, the
   * egg of the next fight's size and a cover image fall in with a bounce, the title grows in, and
   * the fight button appears after 1.5 seconds and then pulses. The egg's delayed action starts
   * the particles and sets isAniFinished.
   */
  private void initNewEggStage()
  {
    this.isAniFinished = false;
    GSPlay.stage.clear();
    

    Image npc = Res.binNewEgg.loadRawTemp(2);
    DCActor actor = npc.actor;
    actor.setPosition(240.0F, 800.0F);
    actor.setAnchor(17);
    actor.addAction(
      Actions.moveTo(240.0F, 800 - npc.getHeight(), 0.3F, Interpolation.pow2In));
    GSPlay.stage.addActor(actor);
    

    // The egg size comes from the picture at cabinet.canFightIndexIncludeThisLevel, which was set
    // on entering the results screen. Images 28 to 31 are the eggs of size index 0 to 3.
    Image egg = Res.binMap.loadRawTemp(getSizeFromMap(Data.picrosssize3[this.cabinet.canFightIndexIncludeThisLevel]) + 28);
    // runs once when the egg lands: starts the particles and the tutorial hint
    Action action = new Action()
    {
      @Override
      public boolean act(float delta)
      {
        // Returning true completes the action after a single call; isAniFinished also keeps the
        // particles from starting twice.
        if (!GameMain.this.isAniFinished)
        {
          if (GameMain.this.pStarBlast == null) {
            GameMain.this.pStarBlast = ParticlePool.createParticle("starblast");
          }
          GameMain.this.pStarBlast.reset();
          if (GameMain.this.PSuperEgg == null) {
            GameMain.this.PSuperEgg = ParticlePool.createParticle("superegg");
          }
          GameMain.this.PSuperEgg.reset();
          GameMain.this.isAniFinished = true;
          // The first time this runs, tutorial step 22 points at the fight button.
          if (!GameData.tutorial[22])
          {
            GameMain.this.setTutoID(22);
          }
        }
        return true;
      }
    };
    actor = egg.actor;
    actor.setScale(1.0F);
    actor.setPosition(240.0F, 880.0F);
    actor.setOrigin(egg.getWidth() / 2, egg.getHeight() / 2);
    actor.setAnchor(3);
    // Rises from y 880 to 50 in 0.5 s, then bounces down to 340 over 1 s. The action runs 0.3 s
    // into the bounce.
    actor.addAction(Actions.sequence(Actions.moveTo(240.0F, 50.0F, 0.5F, Interpolation.pow2Out), Actions.parallel(Actions.moveTo(240.0F, 340.0F, 1.0F, Interpolation.bounceOut), Actions.delay(0.3F, action))));
    GSPlay.stage.addActor(actor);
    

    Image unknown = Res.binNewEgg.loadRawTemp(4);
    actor = unknown.actor;
    actor.setPosition(240.0F, 880.0F);
    actor.setOrigin(unknown.getWidth() / 2, unknown.getHeight() / 2);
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
    // Waits 0.5 s, rises from 340 to 120 while growing to 1.2, then settles at 1.0.
    actor.addAction(
      Actions.sequence(Actions.delay(0.5F, Actions.parallel(Actions.moveTo(240.0F, 120.0F, 0.3F), Actions.scaleTo(1.2F, 1.2F, 0.5F))), Actions.scaleTo(1.0F, 1.0F, 0.2F)));
    GSPlay.stage.addActor(actor);
    

    Image Btn_Fight = Res.binNewEgg.loadRawTemp(1);
    actor = Btn_Fight.actor;
    // clearActions drops anything left on this actor from an earlier reveal; the forever pulse
    // added below never ends on its own.
    actor.clearActions();
    actor.setPosition(240.0F, 480.0F);
    actor.setAnchor(3);
    actor.setScale(0.0F);
    actor.setOrigin(Btn_Fight.getWidth() / 2, Btn_Fight.getHeight() / 2);
    actor.addAction(
      Actions.sequence(Actions.delay(1.5F, Actions.scaleTo(1.2F, 1.2F, 0.3F)), 
      Actions.forever(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.2F), Actions.delay(1.0F), 
      Actions.scaleTo(1.2F, 1.2F, 0.1F), Actions.scaleTo(0.8F, 0.8F, 0.2F), Actions.scaleTo(1.2F, 1.2F, 0.2F), Actions.scaleTo(1.0F, 1.0F, 0.1F)))));
    GSPlay.stage.addActor(actor);
  }
  
  /**
   * Draws the reveal over the play board: dark cover, close image at the top right with hit area
   * 10, twelve rays turning with cntEnd, the two particles, and the stage built by
   * initNewEggStage. Hit area 15 over the fight button leads to enterCabinet in _touchUp.
   */
  private void drawNewEgg()
  {
    if (GSPlay.mode != 3) {
      return;
    }
    GCanvas.g.fillRect(0, 0, 480, 800, 131148, 50);
    

    Res.binNewEgg.loadRawTemp(0);
    GCanvas.g.drawImage(Res.binNewEgg.imgImageTemp, 470.0F, 10.0F, 24);
    


    Key.AddBtnAndRemoveOld(10, 420, 0, 60, 60);
    

    Res.binBg.loadRawTemp(1);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    for (int i1 = 0; i1 < 12; i1++) {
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
    

    Key.AddBtnAndRemoveOld(15, 160, 420, 160, 120);
  }
  
  /**
   * cntEnd advances only after the egg has landed, so the rays start turning then.
   */
  private void logicNewEgg()
  {
    if (this.isAniFinished) {
      this.cntEnd += 1;
    }
  }
  
  /**
   * Background with the shake offset set by logicPlay.
   */
  private void drawBG()
  {
    Res.binBg.loadRawTemp(0);
    GCanvas.g.drawImage(Res.binBg.imgImageTemp, 240.0F, 400 + this.shakeY, 3);
  }
  
  /**
   * Shows the play time as hours, minutes and seconds from ticks at 30 ticks per second: time 5430
   * is 181 s, shown as 0, 3 and 1. The left edge moves back by half of 15/22 of the digit strip's
   * width, which centres the time on x.
   */
  private void drawTime(int x, int y)
  {
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    

    Res.binEnd.loadRawTemp(18);
    int w = Res.binEnd.imgImageTemp.getWidth() * 15 / 22;
    x -= w / 2;
    Tools.drawTime(Res.binEnd.imgImageTemp, 11, this.time / 30 / 3600, this.time / 30 / 60 % 60, this.time / 30 % 60, x, y);
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
  }
  
  /**
   * Asks each cell whose state is not STATUS_U to paint its paintReduceGold effect over the board.
   */
  private void drawReduceGold()
  {
    for (int i = 0; i < this.weldavex.getRow(); i++) {
      for (int j = 0; j < this.weldavex.getCol(); j++)
      {
        if (this.weldavex.dataCell[i][j].status != Weldavex.STATUS_U) {
          this.weldavex.dataCell[i][j].paintReduceGold();
        }
      }
    }
  }
  
  /**
   * Highlight used during the pen's random phase. It draws a marker above the selected column,
   * four translucent strips over the rest of the selected row and column with the cell itself left
   * clear, and then the cell frame. The strips use a fixed alpha of 30.
   */
  private void drawSelectShadow(int row, int col)
  {
    switch (this.weldavex.getRow())
    {
    case 5: 
      Res.binCell5.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
      break;
    case 10: 
      Res.binCell10.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell10.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
      break;
    case 15: 
      Res.binCell15.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell15.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
      break;
    case 20: 
      Res.binCell20.loadRawTemp(1);
      GCanvas.g.drawImage(Res.binCell20.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
    }
    // Strip left of the cell, from the screen edge to the cell; the next strips run from the
    // cell's right side to x 480, then down the column below and up the column above. On 5x5 (base
    // 210, 301, cell 51), cell (2, 1) gets a left strip 261 wide at y 405.
    GCanvas.g.fillRect(0, this.weldavex.BaseY + 2 + this.weldavex.CELL_WH * row, 
      this.weldavex.BaseX + this.weldavex.CELL_WH * col, 
      this.weldavex.CELL_WH + 1, 255, 30);
    

    GCanvas.g.fillRect(this.weldavex.BaseX + this.weldavex.CELL_WH * (col + 1), this.weldavex.BaseY + 2 + this.weldavex.CELL_WH * row, 
      480 - (this.weldavex.BaseX + this.weldavex.CELL_WH * (col + 1)), 
      this.weldavex.CELL_WH + 1, 255, 30);
    


    GCanvas.g.fillRect(this.weldavex.BaseX + 2 + this.weldavex.CELL_WH * col, this.weldavex.BaseY + this.weldavex.CELL_WH * (row + 1), 
      this.weldavex.CELL_WH, this.weldavex.CELL_WH * (this.weldavex.getRow() - row - 1), 255, 30);
    

    GCanvas.g.fillRect(this.weldavex.BaseX + 2 + this.weldavex.CELL_WH * col, this.weldavex.BaseY, 
      this.weldavex.CELL_WH, this.weldavex.CELL_WH * row, 255, 30);
    



    drawSelectCell(row, col, 255);
  }
  
  private void drawSelectShadow(int row, int col, int alpha)
  {
    // Pad mode shows the shadow at full strength; otherwise strength follows cntTouch. The strips
    // use an eighth of it, so 255 gives 31.
    if (this.useVirKey) {
      alpha = 255;
    }
    switch (this.weldavex.getRow())
    {
    case 5: 
      Res.binCell5.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
      break;
    case 10: 
      Res.binCell10.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell10.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
      break;
    case 15: 
      Res.binCell15.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell15.imgImageTemp, 
        2 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
      break;
    case 20: 
      Res.binCell20.loadRawTemp(1).setAlpha(alpha);
      GCanvas.g.drawImage(Res.binCell20.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, this.weldavex.BaseY, 33);
    }
    GCanvas.g.fillRect(0, this.weldavex.BaseY + 2 + this.weldavex.CELL_WH * row, 
      this.weldavex.BaseX + this.weldavex.CELL_WH * col, 
      this.weldavex.CELL_WH + 1, 255, alpha / 8);
    

    GCanvas.g.fillRect(this.weldavex.BaseX + this.weldavex.CELL_WH * (col + 1), this.weldavex.BaseY + 2 + this.weldavex.CELL_WH * row, 
      480 - (this.weldavex.BaseX + this.weldavex.CELL_WH * (col + 1)), 
      this.weldavex.CELL_WH + 1, 255, alpha / 8);
    


    GCanvas.g.fillRect(this.weldavex.BaseX + 2 + this.weldavex.CELL_WH * col, this.weldavex.BaseY + this.weldavex.CELL_WH * (row + 1), 
      this.weldavex.CELL_WH, this.weldavex.CELL_WH * (this.weldavex.getRow() - row - 1) + 3, 255, alpha / 8);
    


    GCanvas.g.fillRect(this.weldavex.BaseX + 2 + this.weldavex.CELL_WH * col, this.weldavex.BaseY, 
      this.weldavex.CELL_WH, this.weldavex.CELL_WH * row, 255, alpha / 8);
    



    drawSelectCell(row, col, alpha);
  }
  
  /**
   * Frame image 6 centred on the cell, with small pixel nudges per board size.
   */
  private void drawSelectCell(int row, int col, int alpha)
  {
    switch (this.weldavex.getRow())
    {
    case 5: 
      Res.binCell5.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
        2 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, 
        2 + this.weldavex.BaseY + this.weldavex.CELL_WH * row + this.weldavex.CELL_WH / 2, 3);
      break;
    case 10: 
      Res.binCell10.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell10.imgImageTemp, 
        3 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, 
        2 + this.weldavex.BaseY + this.weldavex.CELL_WH * row + this.weldavex.CELL_WH / 2, 3);
      break;
    case 15: 
      Res.binCell15.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell15.imgImageTemp, 
        0 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, 
        1 + this.weldavex.BaseY + this.weldavex.CELL_WH * row + this.weldavex.CELL_WH / 2, 3);
      break;
    case 20: 
      Res.binCell20.loadRawTemp(6);
      GCanvas.g.drawImage(Res.binCell20.imgImageTemp, 
        0 + this.weldavex.BaseX + this.weldavex.CELL_WH * col + this.weldavex.CELL_WH / 2, 
        2 + this.weldavex.BaseY + this.weldavex.CELL_WH * row + this.weldavex.CELL_WH / 2, 3);
    }
  }
  
  /**
   * Draws a 5-row board in layers: background at alphaPlay, then from tick 30 the wall strips
   * along the top and left edges, grid lines, cell hit areas, marked cells, selection shadow, drag
   * numbers and clue numbers.
   */
  private void drawPlay_5()
  {
    Res.binCell5.loadRawTemp(4).setAlpha(this.alphaPlay);
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX, this.weldavex.BaseY, 20);
    
    // Until tick 30 only the fading background is drawn.
    if (this.cntPlay < 30) {
      return;
    }
    Res.binCell5.loadRawTemp(0);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    int i;
    // Two full copies of the wall image and a half copy for the third, laid from the far end back
    // toward the base. The top row uses anchor 40, and the left column uses the same image turned
    // with transform 6.
    for (i = 0; i < 3; i++) {
      if (i < 2)
      {
        GCanvas.g.drawImage(Res.binCell5.imgImageTemp, 
          this.weldavex.BaseX + 2 + this.weldavex.BaseW - Res.binCell5.imgImageTemp.getWidth() * i, this.weldavex.BaseY, 40); GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX, 
          this.weldavex.BaseY + this.weldavex.BaseH + 2 - Res.binCell5.imgImageTemp.getWidth() * i, 40, 6);
      }
      else
      {
        GCanvas.g.drawPartImage(Res.binCell5.imgImageTemp, 
          this.weldavex.BaseX + 2 + this.weldavex.BaseW - Res.binCell5.imgImageTemp.getWidth() * i, this.weldavex.BaseY, Res.binCell5.imgImageTemp.getWidth() / 2, 0, Res.binCell5.imgImageTemp.getWidth() / 2, Res.binCell5.imgImageTemp.getHeight(), 40); GCanvas.g.drawPartImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX, 
          this.weldavex.BaseY + this.weldavex.BaseH + 2 - Res.binCell5.imgImageTemp.getWidth() * i, 0, 0, Res.binCell5.imgImageTemp.getWidth() / 2, Res.binCell5.imgImageTemp.getHeight(), 40, 6);
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    


    Res.binCell5.loadRawTemp(2);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    // One grid line per column boundary, getCol() + 1 in all, plus the two border lines drawn
    // again one pixel left. The rows mirror this down the left side.
    for (i = 0; i <= this.weldavex.getCol(); i++) {
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX + 2 + this.weldavex.CELL_WH * i, this.weldavex.BaseY, 33);
    }
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX + 1, this.weldavex.BaseY, 33);
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX + 1 + this.weldavex.CELL_WH * this.weldavex.getCol(), this.weldavex.BaseY, 33);
    for (i = 0; i <= this.weldavex.getRow(); i++) {
      GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX, this.weldavex.BaseY + 3 + this.weldavex.CELL_WH * i, 10, 6);
    }
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX, this.weldavex.BaseY + 2, 10, 6);
    GCanvas.g.drawImage(Res.binCell5.imgImageTemp, this.weldavex.BaseX, this.weldavex.BaseY + 2 + this.weldavex.CELL_WH * this.weldavex.getRow(), 10, 6);
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    

    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    for (i = 0; i < this.weldavex.getRow(); i++) {
      for (int j = 0; j < this.weldavex.getCol(); j++)
      {
        // Cell hit areas get ids from 256 upward in row-major order, id = 256 + row * cols + col,
        // so cell (2, 3) on 5x5 is 269. startDrag decodes the row and column from Key.iKeyDown the
        // same way.
        Key.AddBtnAndRemoveOld(256 + this.weldavex.getCol() * i + j, this.weldavex.BaseX + this.weldavex.CELL_WH * j, this.weldavex.BaseY + this.weldavex.CELL_WH * i, this.weldavex.CELL_WH, this.weldavex.CELL_WH);
        if (this.weldavex.dataCell[i][j].status == Weldavex.STATUS_X)
        {
          Res.binCell5.loadRawTemp(7);
          this.weldavex.dataCell[i][j].paint(Res.binCell5.imgImageTemp);
        }
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    for (i = 0; i < this.weldavex.getRow(); i++) {
      for (int j = 0; j < this.weldavex.getCol(); j++) {
        // STATUS_0 cells are painted with image 5 in a second batch, after the STATUS_X cells.
        if (this.weldavex.dataCell[i][j].status == Weldavex.STATUS_0)
        {
          Res.binCell5.loadRawTemp(5);
          this.weldavex.dataCell[i][j].paint(Res.binCell5.imgImageTemp);
        }
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
    
    // Random phase of the pen: the shadow follows the random selection at full strength.
    if ((this.cntPen > 0) && (this.cntPen < 30)) {
      drawSelectShadow(this.weldavex.Sel_Row, this.weldavex.Sel_Col);
    }
    // Shown during a drag, in pad mode, or while the shadow is still fading out after a drag.
    if ((this.beDrag) || (this.useVirKey) || (this.cntTouch > 0))
    {
      drawSelectShadow(this.weldavex.Sel_Row, this.weldavex.Sel_Col, this.cntTouch * 255 / 6);
      if (this.dragCells != null) {
        for (i = 0; i < this.dragCells.length; i++)
        {
          Res.binCell5.loadRawTemp(3);
          // Numbers each dragged cell in order from 1. dragCells[i][0] is the row and dragCells[i][1] is
          // the column.
          Tools.drawNumber(Res.binCell5.imgImageTemp, i + 1, 10, 
            this.weldavex.BaseX + this.weldavex.CELL_WH * this.dragCells[i][1] + this.weldavex.CELL_WH / 2, this.weldavex.BaseY + this.weldavex.CELL_WH * this.dragCells[i][0] + this.weldavex.CELL_WH / 2, 3, 4, 2);
        }
      }
    }
    Res.binCell5.loadRawTemp(3);
    GCanvas.g.setBuffer(true);
    GCanvas.g.batch.begin();
    int x;
    // Row clues are drawn right to left from 10 pixels left of the board. Each number moves the
    // next one left by its digit count times a tenth of the digit strip, plus 20. Colour code 1
    // marks the selected row while dragging or in pad mode, 3 a passed row and 0 the rest, and a
    // null clue array draws a single 0.
    for (i = 0; i < this.weldavex.InfoRow.length; i++)
    {
      x = this.weldavex.BaseX - 10;
      if (this.weldavex.InfoRow[i] != null)
      {
        for (int j = this.weldavex.InfoRow[i].length - 1; j >= 0; j--)
        {
          Tools.drawNumber(Res.binCell5.imgImageTemp, this.weldavex.InfoRow[i][j], 10, x, this.weldavex.BaseY + this.weldavex.CELL_WH * i + this.weldavex.CELL_WH / 2, 10, 4, ((this.beDrag) || (this.useVirKey)) && (i == this.weldavex.Sel_Row) ? 1 : this.weldavex.passRow[i] ? 3 : 0);
          
          x -= ("" + (int) this.weldavex.InfoRow[i][j]).length() * Res.binCell5.loadRawTemp(3).getWidth() / 10 + 20;
        }
      }
      else
      {
        Tools.drawNumber(Res.binCell5.imgImageTemp, 0, 10, x, this.weldavex.BaseY + this.weldavex.CELL_WH * i + this.weldavex.CELL_WH / 2, 10, 4, ((this.beDrag) || (this.useVirKey)) && (i == this.weldavex.Sel_Row) ? 1 : this.weldavex.passRow[i] ? 3 : 0);
      }
    }
    // Column clues stack upward from 10 pixels above the board. Here each step is one digit width
    // plus 20 whatever the number's length, and the variable x holds the y position.
    for (i = 0; i < this.weldavex.InfoCol.length; i++)
    {
      x = this.weldavex.BaseY - 10;
      if (this.weldavex.InfoCol[i] != null)
      {
        for (int j = this.weldavex.InfoCol[i].length - 1; j >= 0; j--)
        {
          Tools.drawNumber(Res.binCell5.imgImageTemp, this.weldavex.InfoCol[i][j], 10, this.weldavex.BaseX + 0 + this.weldavex.CELL_WH * i + this.weldavex.CELL_WH / 2, x, 33, 4, ((this.beDrag) || (this.useVirKey)) && (i == this.weldavex.Sel_Col) ? 1 : this.weldavex.passCol[i] ? 3 : 0);
          
          x -= Res.binCell5.loadRawTemp(3).getWidth() / 10 + 20;
        }
      }
      else
      {
        Tools.drawNumber(Res.binCell5.imgImageTemp, 0, 10, this.weldavex.BaseX + 0 + this.weldavex.CELL_WH * i + this.weldavex.CELL_WH / 2, x, 33, 4, ((this.beDrag) || (this.useVirKey)) && (i == this.weldavex.Sel_Col) ? 1 : this.weldavex.passCol[i] ? 3 : 0);
      }
    }
    GCanvas.g.batch.end();
    GCanvas.g.setBuffer(false);
  }

	/**
	 * Same layering as drawPlay_5 for 10 rows, with five full wall copies, drag numbers 2 pixels
	 * further in, and clues starting 5 pixels from the board with a gap of 10.
	 */
	private void drawPlay_10(){
		Res.binCell10.loadRawTemp(4).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY,20);
		
		if(cntPlay<30) return;

		//pain wall
		Res.binCell10.loadRawTemp(0);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<5;i++){
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+2+weldavex.BaseW-Res.binCell10.imgImageTemp.getWidth()*i,weldavex.BaseY,40);
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+weldavex.BaseH+2-Res.binCell10.imgImageTemp.getWidth()*i,40,6);
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		Res.binCell10.loadRawTemp(2);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<=weldavex.getCol();i++)
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+2+weldavex.CELL_WH*i,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+1,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX+1+weldavex.CELL_WH*weldavex.getCol(),weldavex.BaseY ,33);
		for(int i=0;i<=weldavex.getRow();i++)
			GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+3+weldavex.CELL_WH*i ,10,6);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+2 ,10,6);
		GCanvas.g.drawImage(Res.binCell10.imgImageTemp,weldavex.BaseX,weldavex.BaseY+2+weldavex.CELL_WH*weldavex.getRow() ,10,6);

		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				Key.AddBtnAndRemoveOld(256+i*weldavex.getCol()+j, weldavex.BaseX+weldavex.CELL_WH*j , weldavex.BaseY+weldavex.CELL_WH*i,weldavex.CELL_WH,weldavex.CELL_WH);
				if(weldavex.dataCell[i][j].status==Weldavex.STATUS_X){
					Res.binCell10.loadRawTemp(7);
					weldavex.dataCell[i][j].paint(Res.binCell10.imgImageTemp);
				}
			}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				if(weldavex.dataCell[i][j].status==Weldavex.STATUS_0){
					Res.binCell10.loadRawTemp(5);
					weldavex.dataCell[i][j].paint(Res.binCell10.imgImageTemp);
				}
			}
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		if(cntPen >0 && cntPen<30) drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col);
		
		if(beDrag||useVirKey||cntTouch>0){
			drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col,cntTouch*255/6);
			if(dragCells!=null)
				for(int i=0;i<dragCells.length;i++){
					Res.binCell10.loadRawTemp(3);
					Tools.drawNumber(Res.binCell10.imgImageTemp, i+1,10, weldavex.BaseX+2+weldavex.CELL_WH*dragCells[i][1]+weldavex.CELL_WH/2,weldavex.BaseY+2+weldavex.CELL_WH*dragCells[i][0] +weldavex.CELL_WH/2, 3,4, 2);			
				}			
		}
		
		//PAINT UP && LEFT
		int w = 10;
		Res.binCell10.loadRawTemp(3);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.InfoRow.length;i++){
			int x = weldavex.BaseX-5;
			if(weldavex.InfoRow[i]!=null)	
				for(int j=weldavex.InfoRow[i].length-1;j>=0;j--){
					// Colour code 1 only for the selected row during a drag or in pad mode,
					// otherwise 3 if the row has passed and 0 if not; this is the rule of the
					// 5-row version written the other way round.
					Tools.drawNumber(Res.binCell10.imgImageTemp, weldavex.InfoRow[i][j],10, x, weldavex.BaseY+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2,10,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
					x += -(((""+(int)weldavex.InfoRow[i][j]).length()*Res.binCell10.loadRawTemp(3).getWidth())/10)-w;
				}
			else
				Tools.drawNumber(Res.binCell10.imgImageTemp, 0,10, x, weldavex.BaseY+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2, 10,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
		}
		for(int i=0;i<weldavex.InfoCol.length;i++){
			int y = weldavex.BaseY-5;
			if(weldavex.InfoCol[i]!=null)	
				for(int j=weldavex.InfoCol[i].length-1;j>=0;j--){
					Tools.drawNumber(Res.binCell10.imgImageTemp, weldavex.InfoCol[i][j],10, weldavex.BaseX+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
					y -= Res.binCell10.loadRawTemp(3).getWidth()/10+w;				
				}
			else
				Tools.drawNumber(Res.binCell10.imgImageTemp, 0,10,weldavex.BaseX+3+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
			}
		
		
		
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);		
		
	
	}
	
	/**
	 * Layout for 15 rows: eight wall copies with the eighth halved, grid lines one pixel further
	 * in, and clues 4 pixels from the board with a gap of 8.
	 */
	private void drawPlay_15(){
		Res.binCell15.loadRawTemp(4).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY,20);
		
		if(cntPlay<30) return;

		//pain wall
		Res.binCell15.loadRawTemp(0);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<8;i++){
			if(i<7){
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+1+weldavex.BaseW-Res.binCell15.imgImageTemp.getWidth()*i,weldavex.BaseY,40);
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+1+weldavex.BaseH-Res.binCell15.imgImageTemp.getWidth()*i,40,6);
			}else{
				GCanvas.g.drawPartImage(Res.binCell15.imgImageTemp,weldavex.BaseX+1+weldavex.BaseW-Res.binCell15.imgImageTemp.getWidth()*i,weldavex.BaseY,
						Res.binCell15.imgImageTemp.getWidth()/2,0,Res.binCell15.imgImageTemp.getWidth()/2,Res.binCell15.imgImageTemp.getHeight(),40);
				GCanvas.g.drawPartImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+1+weldavex.BaseH-Res.binCell15.imgImageTemp.getWidth()*i,
						0,0,Res.binCell15.imgImageTemp.getWidth()/2,Res.binCell15.imgImageTemp.getHeight(),40,6);	
			}			
		}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		Res.binCell15.loadRawTemp(2);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<=weldavex.getCol();i++)
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+1+weldavex.CELL_WH*i,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+0,weldavex.BaseY ,33);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX+0+weldavex.CELL_WH*weldavex.getCol(),weldavex.BaseY ,33);
		for(int i=0;i<=weldavex.getRow();i++)
			GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+1+weldavex.CELL_WH*i ,10,6);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+0 ,10,6);
		GCanvas.g.drawImage(Res.binCell15.imgImageTemp,weldavex.BaseX,weldavex.BaseY+0+weldavex.CELL_WH*weldavex.getRow() ,10,6);

		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				Key.AddBtnAndRemoveOld(256+i*weldavex.getCol()+j, weldavex.BaseX+weldavex.CELL_WH*j , weldavex.BaseY+weldavex.CELL_WH*i,weldavex.CELL_WH,weldavex.CELL_WH);
				if(weldavex.dataCell[i][j].status==Weldavex.STATUS_X){
					Res.binCell15.loadRawTemp(7);
					weldavex.dataCell[i][j].paint(Res.binCell15.imgImageTemp);
				}
			}
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		
		for(int i=0;i<weldavex.getRow();i++)
			for(int j=0;j<weldavex.getCol();j++){
				if(weldavex.dataCell[i][j].status==Weldavex.STATUS_0){
					Res.binCell15.loadRawTemp(5);
					weldavex.dataCell[i][j].paint(Res.binCell15.imgImageTemp);
				}
			}
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
		if(cntPen >0 && cntPen<30) drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col);
		
		if(beDrag||useVirKey||cntTouch>0){
			drawSelectShadow(weldavex.Sel_Row,weldavex.Sel_Col,cntTouch*255/6);
			if(dragCells!=null)
				for(int i=0;i<dragCells.length;i++){
					Res.binCell15.loadRawTemp(3);
					Tools.drawNumber(Res.binCell15.imgImageTemp, i+1,10, weldavex.BaseX+weldavex.CELL_WH*dragCells[i][1]+weldavex.CELL_WH/2,weldavex.BaseY+2+weldavex.CELL_WH*dragCells[i][0] +weldavex.CELL_WH/2, 3,4, 2);			
				}			
		}
		
		//PAINT UP && LEFT
		int w = 8;		
		Res.binCell15.loadRawTemp(3);
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		for(int i=0;i<weldavex.InfoRow.length;i++){
			int x = weldavex.BaseX-4;
			if(weldavex.InfoRow[i]!=null)	
				for(int j=weldavex.InfoRow[i].length-1;j>=0;j--){
					Tools.drawNumber(Res.binCell15.imgImageTemp, weldavex.InfoRow[i][j],10, x, weldavex.BaseY+1+weldavex.CELL_WH*i+weldavex.CELL_WH/2,10,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
					x += -(((""+(int)weldavex.InfoRow[i][j]).length()*Res.binCell15.loadRawTemp(3).getWidth())/10)-w;
				}
			else
				Tools.drawNumber(Res.binCell15.imgImageTemp, 0,10, x, weldavex.BaseY+1+weldavex.CELL_WH*i+weldavex.CELL_WH/2, 10,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Row?(weldavex.passRow[i]?3:0):1);			
		}
		for(int i=0;i<weldavex.InfoCol.length;i++){
			int y = weldavex.BaseY-4;
			if(weldavex.InfoCol[i]!=null)	
				for(int j=weldavex.InfoCol[i].length-1;j>=0;j--){
					Tools.drawNumber(Res.binCell15.imgImageTemp, weldavex.InfoCol[i][j],10, weldavex.BaseX+2+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
					y -= Res.binCell15.loadRawTemp(3).getWidth()/10+w;				
				}
			else
				Tools.drawNumber(Res.binCell15.imgImageTemp, 0,10,weldavex.BaseX+2+weldavex.CELL_WH*i+weldavex.CELL_WH/2,y,33,4, !beDrag&&!useVirKey||i!=weldavex.Sel_Col?(weldavex.passCol[i]?3:0):1);			
			}
		
		
		
		
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
		
	
	}

	
	/**
	 * Layout for 20 rows: along the top seven full wall copies and a half copy, along the left all
	 * ten copies in full. Clues start 2 pixels out with a gap of 5.
	 */
	private void drawPlay_20() {
		// 读取素材
		Res.binCell20.loadRawTemp(4).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX, weldavex.BaseY, 20);
		// 标题栏及列表栏
		if (cntPlay >= 30) {
			// 刷新4个框
			Res.binCell20.loadRawTemp(0);
			{
				// 摊开4个框框
				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				for (int i = 0; i < 10; i++) {
					if (i < 7) {
						GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX + 1 + weldavex.BaseW - Res.binCell20.imgImageTemp.getWidth() * i, weldavex.BaseY, 40);
					} else if (i < 8) {
						GCanvas.g.drawPartImage(Res.binCell20.imgImageTemp, weldavex.BaseX + 1 + weldavex.BaseW - Res.binCell20.imgImageTemp.getWidth() * i, weldavex.BaseY, Res.binCell20.imgImageTemp.getWidth() / 2, 0, Res.binCell20.imgImageTemp.getWidth() / 2, Res.binCell20.imgImageTemp.getHeight(), 40);
					}
					GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX, weldavex.BaseY + 1 + weldavex.BaseH - Res.binCell20.imgImageTemp.getWidth() * i, 40, 6);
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
				for (i = 0; i <= weldavex.getCol(); i++) {
					GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX + 1 + weldavex.CELL_WH * i, weldavex.BaseY, 33);
				}
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX, weldavex.BaseY, 33);
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX + 2 + weldavex.CELL_WH * weldavex.getCol(), weldavex.BaseY, 33);

				for (i = 0; i <= weldavex.getRow(); i++) {
					GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX, weldavex.BaseY + 2 + weldavex.CELL_WH * i, 10, 6);

				}
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX, weldavex.BaseY + 1, 10, 6);
				// 框框
				GCanvas.g.drawImage(Res.binCell20.imgImageTemp, weldavex.BaseX, weldavex.BaseY + 1 + weldavex.CELL_WH * weldavex.getRow(), 10, 6);
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);

				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				// 刷新X
				for (i = 0; i < weldavex.getRow(); i++) {
					for (j = 0; j < weldavex.getCol(); j++) {
						Key.AddBtnAndRemoveOld(i * weldavex.getCol() + 256 + j, weldavex.BaseX + weldavex.CELL_WH * j, weldavex.BaseY + weldavex.CELL_WH * i, weldavex.CELL_WH, weldavex.CELL_WH);
						if (weldavex.dataCell[i][j].status == Weldavex.STATUS_X) {
							Res.binCell20.loadRawTemp(7);
							weldavex.dataCell[i][j].paint(Res.binCell20.imgImageTemp);
						}
					}
				}
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);

				GCanvas.g.setBuffer(true);
				GCanvas.g.batch.begin();
				// 刷新?
				for (i = 0; i < weldavex.getRow(); i++) {
					for (j = 0; j < weldavex.getCol(); j++) {
						if (weldavex.dataCell[i][j].status == Weldavex.STATUS_0) {
							Res.binCell20.loadRawTemp(5);
							weldavex.dataCell[i][j].paint(Res.binCell20.imgImageTemp);
						}
					}
				}
				GCanvas.g.batch.end();
				GCanvas.g.setBuffer(false);

			}
			// 刷新当前选中和完成状态
			if (cntPen > 0 && cntPen < 30) {
				drawSelectShadow(weldavex.Sel_Row, weldavex.Sel_Col);
			}
			if (beDrag || useVirKey || cntTouch > 0) {
				drawSelectShadow(weldavex.Sel_Row, weldavex.Sel_Col, cntTouch * 255 / 6);
				if (dragCells != null) {
					for (int i = 0; i < dragCells.length; i++) {
						Res.binCell20.loadRawTemp(3);
						// dragCells holds [row, col] pairs; each one is labelled with its 1-based
						// order.
						Tools.drawNumber(Res.binCell20.imgImageTemp, i + 1, 10, weldavex.BaseX + weldavex.CELL_WH * dragCells[i][1] + weldavex.CELL_WH / 2, weldavex.BaseY + 2 + weldavex.CELL_WH * dragCells[i][0] + weldavex.CELL_WH / 2, 3, 4, 2);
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
				for (i = 0; i < weldavex.InfoRow.length; i++) {
					x = weldavex.BaseX - 2;
					if (weldavex.InfoRow[i] != null) {
						for (int j = weldavex.InfoRow[i].length - 1; j >= 0; j--) {
							Tools.drawNumber(Res.binCell20.imgImageTemp, weldavex.InfoRow[i][j], 10, x, weldavex.BaseY + 2 + weldavex.CELL_WH * i + weldavex.CELL_WH / 2, 10, 4, !beDrag && !useVirKey || i != weldavex.Sel_Row ? (weldavex.passRow[i] ? 3 : 0) : 1);
							x -= ("" + (int) weldavex.InfoRow[i][j]).length() * Res.binCell20.loadRawTemp(3).getWidth() / 10 + w;
						}
					} else {
						Tools.drawNumber(Res.binCell20.imgImageTemp, 0, 10, x, weldavex.BaseY + 2 + weldavex.CELL_WH * i + weldavex.CELL_WH / 2, 10, 4, !beDrag && !useVirKey || i != weldavex.Sel_Row ? (weldavex.passRow[i] ? 3 : 0) : 1);
					}
				}
				// 列
				for (i = 0; i < weldavex.InfoCol.length; i++) {
					y = weldavex.BaseY - 2;
					if (weldavex.InfoCol[i] != null) {
						for (int j = weldavex.InfoCol[i].length - 1; j >= 0; j--) {
							Tools.drawNumber(Res.binCell20.imgImageTemp, weldavex.InfoCol[i][j], 10, weldavex.BaseX + 1 + weldavex.CELL_WH * i + weldavex.CELL_WH / 2, y, 33, 4, !beDrag && !useVirKey || i != weldavex.Sel_Col ? (weldavex.passCol[i] ? 3 : 0) : 1);
							y -= Res.binCell20.loadRawTemp(3).getWidth() / 10 + w;
						}
					} else {
						Tools.drawNumber(Res.binCell20.imgImageTemp, 0, 10, weldavex.BaseX + 1 + weldavex.CELL_WH * i + weldavex.CELL_WH / 2, y, 33, 4, !beDrag && !useVirKey || i != weldavex.Sel_Col ? (weldavex.passCol[i] ? 3 : 0) : 1);
					}
				}
			}
			GCanvas.g.batch.end();
			GCanvas.g.setBuffer(false);
		}
	}

	/**
	 * Chooses the board layout by row count; any other count draws nothing.
	 */
	private void drawPlay() {

		switch (weldavex.getRow()) {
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

	/**
	 * Draws a level string as a small picture: a background square wSquare wide centred on (x, y),
	 * then one filled square per 'X'. Strings of up to 225 characters are treated as square with
	 * side sqrt(length), so 25, 100 and 225 give 5, 10 and 15; longer ones are read as 20 rows of
	 * 15 columns.
	 */
	public static void drawThumb(String data, int x, int y, int wSquare) {
		Res.binMap.loadRawTemp(13).setAlpha(255 * 85 / 100);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, x, y, wSquare, wSquare, 3, 0);

		final boolean is20x20;
		int rowSquare;
		int colSquare;
		if (data.length() <= 225) {
			rowSquare = colSquare = (int) Math.sqrt(data.length());
			is20x20 = false;
		} else {
			colSquare = 15;
			rowSquare = 20;
			is20x20 = true;
		}
		// An empty string gives side 0 and leaves only the background.
		if (rowSquare != 0) {
			// When the width divides evenly it is shrunk by 4 so that a margin remains. With
			// wSquare 60, 5 rows give cells of 11 at offset 0, 10 rows cells of 5 at offset 3, 15
			// rows cells of 3 at offset 5, and 20 rows cells of 2 at offset 8, with 5 more pixels
			// in x to centre the 15 columns.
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
				// Character i lies in row i / colSquare and column i % colSquare.
				if (data.charAt(i) == 'X') {
					iRow = i / colSquare;
					iCol = i % colSquare;
					GCanvas.g.fillRect((is20x20 ? 5 : 0) + (x - wSquare / 2 + w * iCol + offset), y - wSquare / 2 + w * iRow + offset, w, w);
				}
			}
			GCanvas.g.shape.end();
			GCanvas.g.setBuffer(false);
		}
	}

	/**
	 * Decodes encoded image bytes into a libGDX Pixmap and wraps it as an Image.
	 */
	private Image createImage(byte[] data) {
		return Image.createImage(new Pixmap(data, 0, data.length));
	}

	/**
	 * Top bar shared by the modes that draw it: avatar panel, user name, stars, gold panel and add
	 * button, gift timer or gift button, rank button, options, and the gold amount. alpha fades it
	 * together with the board in play, and some parts appear only at 255.
	 */
	private void drawUI(final int alpha) {
		final int xLU = 20;
		final int yUser = 48;
		// 背景
		Res.binUi.loadRawTemp(79).setAlpha(alpha);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, xLU, yUser, 20);
		// 头像
		if (alpha >= 255) {
			if (GCanvas.iap.isFBLogin() && GCanvas.iap.getHeadImageData() != null) {
				// The avatar is decoded once from the head image bytes and drawn from the next
				// frame on. _pause drops it, so it is decoded again after a pause.
				if (imgHead == null) {
					imgHead = createImage(GCanvas.iap.getHeadImageData());
				} else {
					imgHead.setAlpha(alpha);
					GCanvas.g.drawImage(imgHead, xLU, yUser, 40.0F, 40.0F, 20, 0);
				}
			}
			GCanvas.g.setFont(GSPlay.font_Name);
			GCanvas.g.drawString(GCanvas.iap.getUserName(), xLU + 50, 50, 20);
		}
		// 星星
		if (mode == 1 || mode == 2) {
			// In play and on the results screen, three stars show the stored record for the level.
			if (alpha >= 255) {
				int wStarOff = 30;
				for (int i = 0; i < 3; i++) {
					Res.binUi.loadRawTemp(i < starRecord ? 67 : 68);
					GCanvas.g.drawImage(Res.binUi.imgImageTemp, 398 + wStarOff * i, 70.0F, 40.0F, 40.0F, 3, 0);
				}
			}
		} else if (mode == 3) {
			// On the map, the total star count shows while the egg machine is selected and no egg
			// is starting.
			if (!startEgg && iSelMap == 0) {
				int wStar = 25;
				// Width of the counter: a 25 pixel star plus a twelfth of strip 69 per digit; the
				// group ends about 10 pixels from the right edge.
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
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, xLU + 5, y - 10, 20);
		Res.binUi.loadRawTemp(28).setAlpha(alpha);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, xLU + 5, y + 10, 3);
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
		// While the gift is still timing out, a grey icon and the remaining minutes and seconds
		// replace the gift button, so 125 shows 2 and 5.
		if (GameData.getGiftTime() > 0) {
			Res.binUi.loadGrayTemp(27).setAlpha(alpha);
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 330.0F, 32.0F, 3);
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
			// The sparkle particle is created on the first frame and drawn from the next one on.
			if (pGift == null) {
				pGift = ParticlePool.createParticle("starfloat3");
			} else {
				GCanvas.g.drawParticle(pGift, 330, 32);
			}

		}
		// DAILY
		btnRank.draw(GCanvas.g, alpha);
		// SET
		if (alpha < 255) {
			// Below full alpha the options icon is a plain image; at 255 the live options stage is
			// acted and drawn in its place.
			Res.binUi.loadRawTemp(7).setAlpha(alpha);
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 450.0F, 32.0F, 3);
		} else {
			stageOption.act();
			stageOption.draw();
		}
		// Hit area 20 covers the 60 x 60 top-right corner.
		Key.AddBtnAndRemoveOld(20, 480 - 60, 0, 60, 60);
		// 金币文字
		GCanvas.g.setBuffer(true);
		GCanvas.g.batch.begin();
		Res.binUi.loadRawTemp(37).setAlpha(alpha);
		GSPlay.drawImageNumber(GCanvas.g, null, 1, Res.binUi.imgImageTemp, GameData.Gold, 115, 33, 3, false, 10, -2);
		GCanvas.g.batch.end();
		GCanvas.g.setBuffer(false);
	}

	/**
	 * Touch-mode bottom bar. Its two halves of image 80 slide out sideways and down by cntVirKey *
	 * 10, so they are gone at step 50 (500 pixels). The mode switch image sits on the right when
	 * marks are STATUS_0 and on the left otherwise.
	 */
	private void drawVirKey(final int alpha) {
		int bannerH = (int) (GCanvas.iap.getBannerAdsHeight() / GCanvas.zoomH);
		int offset = cntVirKey * 10;
		// 底布
		Res.binUi.loadRawTemp(80).setAlpha(alpha);
		GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 0 - offset, 800 - bannerH + offset, 0, 0, Res.binUi.imgImageTemp.getWidth() / 2, Res.binUi.imgImageTemp.getHeight(), 36);
		GCanvas.g.drawPartImage(Res.binUi.imgImageTemp, 480 + offset, 800 - bannerH + offset, Res.binUi.imgImageTemp.getWidth() / 2, 0, Res.binUi.imgImageTemp.getWidth() / 2, Res.binUi.imgImageTemp.getHeight(), 40);
		// 模式切换
		Res.binUi.loadRawTemp(81).setAlpha(alpha);
		if (weldavex.Sel_Status == Weldavex.STATUS_0) {
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 480 - 63 + offset, 800 - 65 + offset - bannerH, 3);// 下
		} else {
			GCanvas.g.drawImage(Res.binUi.imgImageTemp, 63 - offset, 800 - 65 + offset - bannerH, 3);// 上
		}
		// Only touch mode registers the two 140 x 140 corner areas; in pad mode drawVirKeyWithDir
		// registers keys 37 and 38 instead.
		if (!useVirKey) {
			Key.AddBtnAndRemoveOld(37, 480 - 140 + offset, 800 - 140 + offset - bannerH, 140, 140);
			Key.AddBtnAndRemoveOld(38, 0 - offset, 800 - 140 + offset - bannerH, 140, 140);
		}
	}

	/**
	 * Pen button above the board's top-left corner, shown once tutorial step 23 is done and drawn
	 * 10 pixels lower on 20-row boards. Once step 26 is done, its current price appears beside it.
	 */
	private void drawPen(final int alpha) {
		if (GameData.tutorial[23]) {
			final Image img = Res.binUi.loadRawTemp(57);
			img.setAlpha(alpha);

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

			GCanvas.g.drawImage(img, (weldavex.BaseX - margin - img.getWidth() / 2), (weldavex.BaseY - margin - img.getHeight() / 2) + y, imgW, imgH, 3, 0);
			if (showGold) {
				// 金币
				Res.binUi.loadRawTemp(28).setAlpha(alpha);
				GCanvas.g.drawImage(Res.binUi.imgImageTemp, weldavex.BaseX - margin - 45 - 40, weldavex.BaseY - margin + 8 + y, 40.0F, 40.0F, 36, 0);
				// 价格
				int penPrice = Pen_Price_New[penNumThisLevel];
				// The price rises with each pen used on this level: 10, 20, 30 and 50, then 80 for
				// every later pen, because logicPen stops penNumThisLevel at the last index.
				Res.binUi.loadRawTemp(38).setAlpha(alpha);
				Tools.drawNumber(Res.binUi.imgImageTemp, penPrice, 10, weldavex.BaseX - margin - 45, weldavex.BaseY - margin + y, 36);
			}
			// Hit area 39 is 100 x 100 and ends 20 pixels left of and above the board corner.
			Key.AddBtnAndRemoveOld(39, weldavex.BaseX - margin - 50 - 50, weldavex.BaseY - margin - 50 - 50 + y, 100, 100);
		}
	}

	/**
	 * Direction pad of pad mode. Its bottom-anchored image stays at y 1000, off screen, until
	 * cntVirKey reaches 25, then rises to 800 minus the banner height at 50; with no banner it
	 * rises 8 pixels per step. The pressed key gets an overlay, and the six hit areas are placed
	 * relative to the image and registered only once pad mode is on.
	 */
	private void drawVirKeyWithDir(final int alpha) {
		final int bannerH = (int) (GCanvas.iap.getBannerAdsHeight() / GCanvas.zoomH);
		// 底布
		Res.binUi.loadRawTemp(84).setAlpha(alpha);
		int off;
		if (cntVirKey < 25) {
			off = 1000 + bannerH;
		} else {
			off = 1000 - (cntVirKey - 25) * (200 + bannerH) / 25 + bannerH;
		}
		off -= bannerH;
		int h = 724 - bannerH;
		GCanvas.g.drawImage(Res.binUi.imgImageTemp, 0.0F, off, 36);
		if (useVirKey) {
			// Keys 33 to 36 are up, down, left and right, as logicTouch moves the selection; 37
			// and 38 are the two mark buttons.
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
			Key.AddBtnAndRemoveOld(38, 250, off + 700 - 800, 90, 90);
			Key.AddBtnAndRemoveOld(37, 360, off + 660 - 800, 100, 100);
			Key.AddBtnAndRemoveOld(33, 50, off + 645 - 800, 60, 60);
			Key.AddBtnAndRemoveOld(34, 50, off + 740 - 800, 60, 60);
			Key.AddBtnAndRemoveOld(35, 0, off + 690 - 800, 60, 60);
			Key.AddBtnAndRemoveOld(36, 100, off + 690 - 800, 60, 60);
		}
	}

	/**
	 * Loads the background bin the first time the host enters mode 3.
	 */
	@Override
	public void _changeMode() {
		switch (GSPlay.mode) {
		case 3:
			if (Res.binBg == null) {
				Res.binBg = Bin.getBin("bg");
			}
			break;
		default:
			break;
		}
	}

    /****************************************************************************
     *                              ～　状态机　～                               *
     ****************************************************************************/

    public void _changeSubMode(){
        // Applies a queued mode once: hit areas of the old screen are cleared, prevmode is
        // recorded so _leaveSubMode can free the old mode's resources, and then the new mode is
        // set up. Nothing happens outside host mode 3 or when nothing is queued.
        if(GSPlay.mode == 3 && nextmode >= 0) {
            Key.ClearBtn();

            prevmode = mode;
            mode = nextmode;
            nextmode = -1;

// 进入此场景都要初始化
            _leaveSubMode();
            switch(mode) {
                case 1:
                    Sound.playMusic(Sound.SND_MUSIC_BG, true);
                    // Entering play resets the banner refresh count and loads the banner;
                    // _leaveSubMode hides it when play ends.
                    bannerTime = 0;
                    GCanvas.iap.loadBannerAds();
                    break;
                case 2:      // 游戏胜利
                    isAdsShowing = false;
                    if(pWin == null) { pWin = ParticlePool.createParticle("win"); }
                    pWin.reset();
                    pWin.start();
                    Sound.stopMusic();
                    Sound.playSound(Sound.SND_SOUND_COMPLETE);
                    if(Res.binEnd == null) { Res.binEnd = Bin.getBin("end"); }
                    cntEnd = 0;
                    // Results setup: the title slides in from x 680 over 0.5 s, and ads wait out
                    // timeComplete's 0.6 s. saveEnd runs first, because it sets starNumThisLevel,
                    // isNewTime and the ad counters read below and by drawEnd.
                    xComplete = 680;
                    timeComplete = 0.6f;

                    GCanvas.stage.clear();
                    actorComplete.clearActions();
                    actorComplete.setPosition(680,150);
                    actorComplete.setScale(1);
                    actorComplete.setColor(1, 1, 1, 1);
                    actorComplete.addAction(Actions.moveTo(240, 150, 0.5f));
                    saveEnd();
                    complexEggIndex = LevelData.getComplexEggIndex(levelSize, levelIndex);
                    // Image index 8 + size when complexEggIndex is 0 or more, else 14 + size.
                    // ActorManager animates it at the layout centre.
                    Res.binMap.loadRawTemp((complexEggIndex >= 0 ? 8 : 14) + levelSize);
                    ActorManager.initActor(Res.binMap.imgImageTemp, ActorManager.Action_Large, xCenter, yCenter, 3);
                    cabinet.canFightIndexIncludeThisLevel = cabinet.getFightIndex(levelSize, levelIndex);

// 是否需要提供广告选择
                    needShowAds = false;
                    viewAds = false;
                    // Ad cadence from saveEnd's counters. With two 5x5 wins counted an ad is due
                    // and that counter restarts; otherwise one larger win is enough. Example:
                    // first 5x5 win, no ad; second 5x5 win, ad.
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

                    if (pStarLeft != null) { pStarLeft.dispose(); pStarLeft = null; }
                    if (pStarMid != null) { pStarMid.dispose(); pStarMid = null; }
                    if (pStarRight != null) { pStarRight.dispose(); pStarRight = null; }

                    // 统计
                    Map<String, String> data = new HashMap<>();
                    // Size is sent as the board size, Level counts from 1, and Time is in seconds.
                    data.put("Size", levelSize == 0 ? "5" : levelSize == 1 ? "10" : levelSize == 2 ? "15" : "20");
                    data.put("Level", "" + (levelIndex+1));
                    data.put("Time", "" + time/30);
                    data.put("UsePen", "" + usePenNumPerLevel);
                    GCanvas.iap.onEvent(32, data);

                    break;
                case 3:
                    // On the way back to the map the old options actor is removed before initUIBtn
                    // adds a new one.
                    if(gs.optionActor != null) { gs.optionActor.clear(); gs.optionActor.remove();}
                    dragCells = null;
                    beEndDrag = false;
                    // Returning from a game continues a tutorial chain: step 7 after step 6, and
                    // step 13 after step 12.
                    if (GameData.tutorial[6] && !GameData.tutorial[7]) { setTutoID(7); }
                    if (GameData.tutorial[12] && !GameData.tutorial[13]) { setTutoID(13); }
                    Sound.playMusic(Sound.SND_MUSIC_BG, true);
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
                    // Created once and kept across visits. Its stage is added to input here and
                    // removed in _leaveSubMode.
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
                    Sound.playSound(Sound.SND_SOUND_SuperEgg);
                    if(Res.binNewEgg == null) { Res.binNewEgg = Bin.getBin("newegg"); }
                    initNewEggStage();
                    // One of two sounds, chosen by the parity of Tools.NextInt(10).
                    Sound.playSound((Tools.NextInt(10)%2 == 0)?12:13);
                    break;
            }
        }
    }

    /**
     * Builds the top-bar buttons anew on each entry to the map. The options stage is created only
     * once, and each entry gets a new options actor at (450, 32).
     */
    private void initUIBtn() {
        if(pBuyMoney == null) { pBuyMoney = ParticlePool.createParticle("starfloat3"); }
        int w = 60;
        btnAdd = new YQButton(806, Res.binUi.loadRawTemp(10), 200, 30, 170, 0, w, w, gs);

        if(stageOption == null) { stageOption = new Stage(480, 800, false, GCanvas.g.batch); }
        gs.optionActor = new OptionActor(OptionActor.Type_Vertical);
        gs.optionActor.setPosition(450, 32);
        gs.optionActor.setAnchor(3);
        stageOption.addActor(gs.optionActor);

        btnRank = new YQButton(814, Res.binUi.loadRawTemp(8), 390, 32, 360, 2, w, w, gs);
        btnGift = new YQButton(812, Res.binUi.loadRawTemp(27), 330, 32, 300, 2, w, w, gs);
    }

    /**
     * The intro character slides in from x -200 to -10 in 1 s, bobs between y 140 and 130 twice,
     * waits 1.5 s and slides back out. Its two flags are reset here, and drawMap watches them.
     */
    private void initTutoStage() {
        GSPlay.stage.clear();
        tutoActor = new TutoActor();
        tutoActor.setPosition(-200, 140);
        tutoActor.setAnchor(20);
        tutoActor.addAction(Actions.sequence(
                Actions.moveTo(-10, 140, 1f, Interpolation.pow2In),
                Actions.moveTo(-10, 130, 0.5f, Interpolation.linear),
                Actions.moveTo(-10, 140, 0.5f, Interpolation.linear),
                Actions.moveTo(-10, 130, 0.5f, Interpolation.linear),
                Actions.moveTo(-10, 140, 0.5f, Interpolation.linear),
                Actions.delay(1.5f, Actions.moveTo(-200, 140, 1f, Interpolation.pow2Out))));
        GSPlay.stage.addActor(tutoActor);
        tutoActor.isEggDown = false;
        tutoActor.isFinished = false;
    }

    /**
     * Acts and draws GSPlay.stage, which holds the intro character during tutorial step 1.
     */
    private void drawTuto() {
        GSPlay.stage.act(Gdx.graphics.getDeltaTime());
        GSPlay.stage.draw();
    }

    // 获取关卡星级
    public static int getStarNum(int levelSize, int levelIndex) {
        // Stars stored for a level from its best time in seconds: 0 when there is none, otherwise
        // by StarLimitTime, so a 5x5 record of 8 s gives 2. An unknown size index returns 1.
        int star = 1;
        switch(levelSize) {
            case 0:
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
        // Sums the stored stars over all levels of one size, at most three per level. An unknown
        // size has no levels and gives 0.
        int totalStar = 0;
        int levelNum = 0;
        if(levelSize == 0) { levelNum = LevelData.LevelData5.length; }
        else if(levelSize == 1) { levelNum = LevelData.LevelData10.length; }
        else if(levelSize == 2) { levelNum = LevelData.LevelData15.length; }
        else if(levelSize == 3) { levelNum = LevelData.LevelData20.length; }
        for(int i = 0; i < levelNum; i ++) { totalStar += getStarNum(levelSize, i); }
        return totalStar;
    }

    // 总星数
    private int getStarNumTotal() {
        // Sum over the four sizes. drawUI shows it, and saveEnd compares it with unlockStarNum.
        int totalStar = 0;
        for(int i = 0; i < 4; i ++) { totalStar += getStarNumThisSize(i); }
        return totalStar;
    }

    // 根据时间获取等级
    public int getStarNumThisTime(int time) {
        // Stars for a finish time in seconds on the current size, by the same thresholds. 0 or
        // less gives 0, and an unknown levelSize gives 1.
        int starNumberThisTime;
        switch(levelSize) {
            case 0:
                if(time <= 0) { starNumberThisTime = 0; }
                else if(time <= StarLimitTime[0][0]) { starNumberThisTime = 3; }
                else if(time <= StarLimitTime[0][1]) { starNumberThisTime = 2; }
                else { starNumberThisTime = 1; }
                break;
            case 1:
                if(time <= 0) { starNumberThisTime = 0; }
                else if(time <= StarLimitTime[1][0]) { starNumberThisTime = 3; }
                else if(time <= StarLimitTime[1][1]) { starNumberThisTime = 2; }
                else { starNumberThisTime = 1; }
                break;
            case 2:
                if(time <= 0) { starNumberThisTime = 0; }
                else if(time <= StarLimitTime[2][0]) { starNumberThisTime = 3; }
                else if(time <= StarLimitTime[2][1]) { starNumberThisTime = 2; }
                else { starNumberThisTime = 1; }
                break;
            case 3:
                if(time <= 0) { starNumberThisTime = 0; }
                else if(time <= StarLimitTime[3][0]) { starNumberThisTime = 3; }
                else if(time <= StarLimitTime[3][1]) { starNumberThisTime = 2; }
                else { starNumberThisTime = 1; }
                break;
            default:
                starNumberThisTime = 1;
                break;
        }
        return starNumberThisTime;
    }

    /**
     * Records a win: stars for this time, play count, best time, score, ad counters and a possible
     * egg unlock. Each changed value is written through RMS.
     */
    private void saveEnd() {
        // time counts ticks, and dividing by 30 gives whole seconds: 1350 ticks are 45 s, which
        // earns 2 stars on 10x10.
        starNumThisLevel = getStarNumThisTime(time/30);
        needUnlockNewEgg = false;
        isNewTime = false;
        switch(levelSize) {
            case 0:
                // A negative play count means the level was never played, which getNewIndex and
                // getOldIndex rely on. The first win sets the count to 1.
                if (GameData.levelNum5[levelIndex] < 0) { GameData.levelNum5[levelIndex] = 1; }
                else { GameData.levelNum5[levelIndex] += 1; }

                // A best time of 0 means none is stored yet, so any time replaces it; otherwise
                // only a faster time does, and it turns on the new-record badge.
                if (time/30 < GameData.timeRec5[levelIndex]
                        || GameData.timeRec5[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec5[levelIndex] = time/30;           // 记录
                    RMS.writeRMSValue(GameData.timeRec5[levelIndex], RMS.KEY_timeRec5, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum5[levelIndex], RMS.KEY_levelNum5, levelIndex);

                // Ad counting begins only once tutorial step 26 is done.
                if(GameData.tutorial[26]) { playTimes5 ++; }
                break;
            case 1:
                if (GameData.levelNum10[levelIndex] < 0) { GameData.levelNum10[levelIndex] = 1; }
                else { GameData.levelNum10[levelIndex] += 1; }

                if (time/30 < GameData.timeRec10[levelIndex]
                        || GameData.timeRec10[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec10[levelIndex] = time/30;
                    RMS.writeRMSValue(GameData.timeRec10[levelIndex], RMS.KEY_timeRec10, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum10[levelIndex], RMS.KEY_levelNum10, levelIndex);

                if(GameData.tutorial[26]) { playTimes10 ++; }
                break;
            case 2:
                if (GameData.levelNum15[levelIndex] < 0) { GameData.levelNum15[levelIndex] = 1; }
                else { GameData.levelNum15[levelIndex] += 1; }

                if (time/30 < GameData.timeRec15[levelIndex]
                        || GameData.timeRec15[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec15[levelIndex] = time/30;
                    RMS.writeRMSValue(GameData.timeRec15[levelIndex], RMS.KEY_timeRec15, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum15[levelIndex], RMS.KEY_levelNum15, levelIndex);

                if(GameData.tutorial[26]) { playTimes10 ++; }
                break;
            case 3:
                if (GameData.levelNum20[levelIndex] < 0) { GameData.levelNum20[levelIndex] = 1; }
                else { GameData.levelNum20[levelIndex] += 1; }

                if (time/30 < GameData.timeRec20[levelIndex]
                        || GameData.timeRec20[levelIndex] == 0) {
                    isNewTime = true;
                    GameData.timeRec20[levelIndex] = time/30;
                    RMS.writeRMSValue(GameData.timeRec20[levelIndex], RMS.KEY_timeRec20, levelIndex);
                }
                RMS.writeRMSValue(GameData.levelNum20[levelIndex], RMS.KEY_levelNum20, levelIndex);

                if(GameData.tutorial[26]) { playTimes10 ++; }
                break;
        }

        // Score grows by the size's bonus per star, so 15x15 with 2 stars adds 1000.
        GameData.score += (Score_Bonus[levelSize] * starNumThisLevel);
        RMS.writeRMSValue(GameData.score, RMS.KEY_score, 0);
        Gdx.app.log("GameMain", "-------------------------------------------------------------------");
        Gdx.app.log("GameMain", "saveEnd : getScore = " + Score_Bonus[levelSize] * starNumThisLevel);
        Gdx.app.log("GameMain", "saveEnd : score = " + GameData.score );
        Gdx.app.log("GameMain", "-------------------------------------------------------------------");
        // 总星数达到要求时解锁下一类彩蛋
        if(levelSize >= 0 && levelSize < 3 && !GameData.levelUnlock[levelSize + 1]) {
            // Checks only the size after the one just won, and only while it is still locked: 40
            // total stars after a 5x5 win, 120 after 10x10, and 200 after 15x15. cntUnlockNewEgg
            // -1 makes drawMap show the unlock tip first.
            int total = unlockStarNum[levelSize];
            if(getStarNumTotal() >= total) {
                needUnlockNewEgg = true;
                cntUnlockNewEgg = -1;
                Gdx.app.log("GameMain",
                        "\u6709\u65b0\u5f69\u86cb\u7c7b\u578b\u89e3\u9501\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            }
        }
    }

    /**
     * Starts the unlock sequence for size index unlockSize, or for sizes 1 to 3 when unlockAllEgg
     * is set. With needTurn the egg slots rotate at step 10. Without it the count starts at 55, so
     * the blast comes 25 frames later and the unlock 45 frames later.
     */
    public void initUnlockNewEgg(int unlockSize, boolean needTurn, boolean unlockAllEgg) {
        needUnlockNewEgg = true;
        unlockAll = unlockAllEgg;
        needUnlockSize = unlockSize;  // 彩蛋解锁翻转动画需要知道是那一类解锁
        if(needTurn) {
            cntUnlockNewEgg = 0;
        } else {
            cntUnlockNewEgg = 55;
        }
    }

    // 新的彩蛋解锁提示
    private void paintUnlockNewEgg() {
        // Steps once per drawn frame, and only while the machine rests at 800 with no info box
        // shown.
        if(needUnlockNewEgg) {
            cntUnlockNewEgg ++;

            if(cntUnlockNewEgg == 10) {
                switchEgg(true);
            }
            else if(cntUnlockNewEgg == 80) {
                if(pUnlockNewEgg == null) { pUnlockNewEgg = ParticlePool.createParticle("eggblast"); }
                pUnlockNewEgg.reset();
            }
            else if(cntUnlockNewEgg == 100) {
                if(unlockAll){
                    for (int i = 1; i < 4; i++) {
                        GameData.levelUnlock[i] = true;
                    }
                }else
                    GameData.levelUnlock[needUnlockSize] = true;  // 通用
                // Event id is size + 9, so 10 to 12 for sizes 1 to 3.
                GCanvas.iap.onEvent(needUnlockSize + 10 - 1);
            }
            if(pUnlockNewEgg != null) { GCanvas.g.drawParticle(pUnlockNewEgg, 240, 330);}
        }
    }

    // 随机选取关卡索引
    private int getLogicIndex(int size) {
        // Picks the level to play in a size. When the passed count reaches the number of levels,
        // it picks at random among 0 to num - 1. Otherwise Tools.NextInt(1, 100) <= 95 asks for an
        // unplayed level, and any other result for a played one.
        int num = LevelData.getPassedNum(size);
        int[] tempNum = GameData.levelNum5;
        switch(size) {
            case 0: tempNum = GameData.levelNum5; break;
            case 1: tempNum = GameData.levelNum10; break;
            case 2: tempNum = GameData.levelNum15; break;
            case 3: tempNum = GameData.levelNum20; break;
        }
        int index = 0;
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

    /**
     * Draws random indexes until one has a negative play count, meaning an unplayed level. If no
     * level has been played yet, the first draw is returned unchanged.
     */
    public int getNewIndex(int[] levelNums) {
        boolean withOutNew = true;
        for(int i = 0; i < levelNums.length; i ++) {
            if(levelNums[i] >= 0 ){
                withOutNew = false;
                break;
            }
        }
        int index = Tools.NextInt(0, levelNums.length-1);
        if(!withOutNew) {
            while(levelNums[index] >= 0) {
                index = Tools.NextInt(0, levelNums.length-1);
            }
            return index;
        } else {
            return index;
        }
    }

    /**
     * The opposite of getNewIndex: redraws until a level with a count of 0 or more comes up. With
     * nothing played, the first draw is returned.
     */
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
            while(levelNums[index] < 0) {
                index = Tools.NextInt(0, levelNums.length-1);
            }
            return index;
        } else {
            return index;
        }
    }

    /**
     * Sets up a level and queues play mode. It reads the level string and builds the puzzle from
     * it, picks the cell size, art and base position, sizes the pass sweeps, and resets the timers
     * and pen counters. The puzzle must exist before initCellBin and initPassParticle run, because
     * both read its row and column counts.
     */
    public void startGame(int size, int levelIndex) {
        this.levelIndex = levelIndex;
        levelSize = size;
        showDoor = false;

        // 根据关卡索引 和 关卡类型 获取 关卡string数据
        switch(levelSize) {
            case 0: data = LevelData.LevelData5[levelIndex]; break;
            case 1: data = LevelData.LevelData10[levelIndex]; break;
            case 2: data = LevelData.LevelData15[levelIndex]; break;
            case 3: data = LevelData.LevelData20[levelIndex]; break;
            default: break;
        }

        if(Res.binUi == null) { Res.binUi = Bin.getBin("ui"); }
        weldavex = new Weldavex();
        weldavex.initFromString(data);

        initCellBin(); // 关卡资源
        initPassParticle(); //确认关卡对应的烟花

        weldavex.init(weldavex.getRow(), weldavex.getCol());

        time = 0;
        cntPlay = 0;
        cntEggUp = 0;
        alphaPlay = 0;
        penNumThisLevel = 0;
        usePenNumPerLevel = 0;
        // Taken before the new result is saved, so the top bar shows the record as it stood before
        // this attempt.
        starRecord = getStarNum(levelSize, levelIndex);

        // On a first game, KEY_firstGame is written and saved at once.
        if(GameData.isFirstGame) {
            RMS.writeRMSValue(1, RMS.KEY_firstGame, 0);
            RMS.SaveRMS();
        }

        setMode(1);
    }

   /**
    * Sets the cell size and reveal delay per board size, loads that size's art once, and places
    * the board right-aligned to about x 475 with its bottom at y 556. For square boards: 5x5 is
    * 255 wide, giving base (210, 301); 10x10 is 310, giving (160, 246); 15x15 is 300, giving (172,
    * 256). 20-row boards sit 30 pixels lower.
    */
   private void initCellBin() {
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
     * Frees what the previous sub-mode created, chosen by prevmode. Play hides the banner and
     * drops the pass sweeps, the results screen drops its art and win particle, the map drops its
     * particles and takes the cabinet out of input, and the reveal drops its two particles.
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
                    // binEnd is freed here and loaded again on the next win.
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
        // The decoded avatar is dropped on pause, and drawUI decodes it again afterwards.
        imgHead = null;
    }
    public void _resume() {}
    public void _dispose() {}

    // Touch Event
    @Override
    public boolean _touchDown(int x, int y) {
        // Touches start a drag only in play. They are ignored while an info box shows, during
        // tutorial step 24, and while a tutorial character is on screen. Resetting cntTouch and
        // cntKey restarts the shadow fade and lets a held direction key act on the next tick.
        if (!Info.isShown() && GSPlay.mode == 3
                && Tutorial.TuTo_ID != 24
                && (Tutorial.TuTo_ID < 0 || !showNPC)) {
            switch (mode) {
                case 1:
                    startDrag(x, y);
                    cntTouch = cntKey = 0;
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
                    logicDrag(x, y);
                    break;
            }
        }
        return false;
    }
    @Override
    public boolean _touchUp(int x, int y) {
        // Release handling. While a tutorial step is active, only the input that step expects
        // advances it; otherwise the current mode handles Key.iKeyUp. scalePen returns to 1 in
        // every case.
        if (GSPlay.mode == 3) {
            scalePen = 1;
            if (Tutorial.TuTo_ID >= 0) {
                switch (Tutorial.TuTo_ID) {
                    // The first three tutorial games start with the fixed levels 0, 1 and 2 when
                    // the start button, key 12, is released.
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
                        // In dragging steps the first release only hides the character; later
                        // releases end the drag.
                        if (showNPC) showNPC = false;
                        else endDrag(x, y);
                        break;
                    // Text-only steps advance on any release: 3 to 4, 4 to 5, 9 to 10, 14 to 15,
                    // 15 to 16 and 18 to 19.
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
                            Sound.playSound(Sound.SND_SOUND_CLICK);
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
                        // Step 27 is marked done and saved on any release, but the controls switch
                        // only when the release was on key 16 and no drag is being filled.
                        if (Key.iKeyUp == 16 && !beEndDrag) switchVirKey();
                        GameData.tutorial[27] = true;
                        GameData.saveTutorial();
                        setTutoID(-1);
                        break;
                }
            }
            else {
                switch (mode) {
                    case 1:
                        // Releases are ignored while a previous drag is still being filled.
                        // endDrag runs before the key checks, so a drag is committed whichever key
                        // the finger ends on.
                        if (!beEndDrag) {
                            gs.key_Option();
                            endDrag(x, y);
                            switch (Key.iKeyUp) {
                                case 16:
                                    if (!beEndDrag) switchVirKey();
                                    break;
                                case 37:
                                    Sound.playSound(Sound.SND_SOUND_CLICK);
                                    // In touch mode, keys 37 and 38 choose what later drags mark;
                                    // in pad mode they mark the selected cell at once.
                                    if (!useVirKey) {
                                        weldavex.Sel_Status = Weldavex.STATUS_X;
                                    } else {
                                        weldavex.Deal(weldavex.Sel_Row,
                                                weldavex.Sel_Col, Weldavex.STATUS_X);
                                        updatePass();
                                    }
                                    break;
                                case 38:
                                    Sound.playSound(Sound.SND_SOUND_CLICK);
                                    if (!useVirKey) {
                                        weldavex.Sel_Status = Weldavex.STATUS_0;
                                    } else {
                                        weldavex.Deal(weldavex.Sel_Row,
                                                weldavex.Sel_Col, Weldavex.STATUS_0);
                                    }
                                    break;
                                case 39:
                                    if (!usePen) {
                                        Sound.playSound(Sound.SND_SOUND_CLICK);
                                        usePen();
                                    }
                                    break;
                            }
                        }
                        break;
                    case 2:
                        // The results screen leaves only after tick 90: to the cabinet at
                        // complexEggIndex when it is 0 or more, to Window.show when there is no
                        // fight index, and otherwise to the new-egg reveal.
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
                        // Map keys work only once the intro tutorial (step 1) is done. 13 flips
                        // between machine and cabinet, 12 starts a random level of the selected
                        // egg, 36 and 35 rotate the eggs left and right, and 48 opens the name
                        // dialog.
                        if (GameData.tutorial[1]) {
                            switch (Key.iKeyUp) {
                                case 13:
                                    switchMap();
                                    Sound.playSound(Sound.SND_SOUND_CLICK);
                                    break;
                                case 12:
                                    levelIndex = getLogicIndex(iSelEgg);
                                    startEgg();
                                    Sound.playSound(Sound.SND_SOUND_CLICK);
                                    break;
                                case 36:
                                    switchEgg(true);
                                    Sound.playSound(Sound.SND_SOUND_CLICK);
                                    break;
                                case 35:
                                    switchEgg(false);
                                    Sound.playSound(Sound.SND_SOUND_CLICK);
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
    /**
     * Jumps straight to the cabinet without the slides: the machine goes down to 1500, the cabinet
     * up to 800, the door fully open and the rocker to the right. With a fight index, the stage is
     * drawn once and the scroll window moves to that fight.
     */
    public void enterCabinet(int fightIndex) {
        Window.show(3, 0, 0x00ffffff);
        yMapBase = 1500;
        yCabinetBase = 800;
        Cabinet.xDoorOffset1 = 90;
        Cabinet.xDoorOffset = 480;
        iSelMap = 1;
        rocker_Pos = 2;
        Key.ClearBtn();
        if (fightIndex >= 0) {
            cabinet.stage.draw();
            cabinet.scrollwin.setScrollY(cabinet.getFightScrollY(fightIndex));
        }
    }
    /**
     * True once the results screen accepts taps, at the same tick-90 threshold that _touchUp uses.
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
        // Per-tick logic for the active sub-mode.
        switch (mode) {
            case 1:
                // Play logic is frozen while a screen switch is running. The play timer counts
                // only when not paused, with no tutorial active and no help or shop over the puzzle.
                if (GSPlay.cntSwitchScreen == 0) {
                    if (!isPause && Tutorial.TuTo_ID < 0 && GSPlay.mode == 3) time++;
                    logicPlay();
                    logicEndDrag();
							logicPen();
                    logicTouch();//电脑按键逻辑
                    // The banner is refreshed every 900 ticks of play while it is shown.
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
    /**
     * Opening of a level: sound on tick 1, blast particle on tick 12, and a 5 pixel shake on ticks
     * 12, 15 and 18, with cntPlay stopping at 300. Once the board has faded in, pending tutorial
     * steps start and the star trail is freed.
     */
    private void logicPlay() {
       //particle
        switch (cntPlay) {
            case 1:
                Sound.playSound(Sound.SND_SOUND_BOMB);
                break;
            case 12:
                if (pEggBlast == null)	pEggBlast = ParticlePool.createParticle("eggblast");
                pEggBlast.reset();
                break;
        }
        shakeY = 0;
        if(cntPlay == 12 || cntPlay == 15 || cntPlay == 18) shakeY = 5;
        if(cntPlay < 300)	cntPlay ++;
        // drawEggBlast sets alphaPlay above 255 again on every frame after tick 30, so this branch
        // runs on every later tick. setTutoID ignores a step that is already active or done, and
        // step 27 starts on any 15x15 level until it is done.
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
    /**
     * Advances the shadow fade and repeats held direction keys. The selection moves every fourth
     * tick and wraps at the edges, so right from the last column of a 5-column board goes to
     * column 0.
     */
    private void logicTouch(){
        //逻辑
        if(beDrag){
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
    public static void drawInfoImage(Graphics g, int bx, int by, int id) {

    }
    /**
     * a is given in percent and scaled to 0..255, so 50 gives 127.
     */
    public static void fillAlphaRect(Graphics g,int x,int y,int w,int h,int cColor,int a) {
        g.setColor(cColor);
        g.setAlpha(a*255/100);
        g.fillRect(x, y, w, h);
    }

// drag
    private void startDrag(int x, int y) {
        // A drag begins only when the pressed key is a cell, ids 256 to 256 + rows * cols - 1, and
        // no earlier drag is being filled. The row and column are decoded from the id; that cell
        // is selected and becomes the first entry of dragCells.
        if (!beEndDrag) {
            if (Key.iKeyDown >= 256
                    && Key.iKeyDown < weldavex.getRow() * weldavex.getCol() + 256) {
                beDrag = true;
                startX = x;
                startY = y;
                int row = (Key.iKeyDown - 256) / weldavex.getCol();
                int col = (Key.iKeyDown - 256) % weldavex.getCol();
                weldavex.Sel_Row = row;
                weldavex.Sel_Col = col;
                dragCells = new int[1][];
                dragCells[0] = new int[] { row, col };
            }
        }
    }
    /**
     * Runs only while beDrag holds.
     */
    private void logicDrag(int x, int y) {
        if (beDrag) {
            // Reaching y 700 or below, the control area, drops the drag: with beDrag false,
            // endDrag does nothing on release, so the collected cells are not filled.
            if (y >= 700) {
                beDrag = false;
            }
            endX = x;
            endY = y;
            if (dragCells != null) {
                int startRow = dragCells[0][0];
                int startCol = dragCells[0][1];
                // The drag snaps to one straight line along whichever axis moved further. On a tie
                // it is treated as horizontal. dragCells is rebuilt from the start cell on every move
                // event, so shortening the drag also shortens the list.
                if (Math.abs(endX - startX) < Math.abs(endY - startY)) { //竖线
                    // The drag must travel more than half a cell before the list changes. A
                    // pointer past the board's far edge clamps to the last row; one above the
                    // board matches no row and leaves endRow at 0. Example on 5x5: starting in row
                    // 1 and moving above the board gives rows 1 and then 0.
                    if (Math.abs(endY - startY) > weldavex.CELL_WH / 2) {
                        int endRow = 0;
                        if (endY > weldavex.BaseY + weldavex.CELL_WH * weldavex.getRow()) {
                            endRow = weldavex.getRow() - 1;
                        } else {
                            for (int i = 0; i < weldavex.getRow(); i++) {
                                if (endY >= weldavex.BaseY + weldavex.CELL_WH * i
                                        && endY <= weldavex.BaseY + (i + 1) * weldavex.CELL_WH) {
                                    endRow = i;
                                }
                            }
                        }
                        weldavex.Sel_Row = endRow;
                        weldavex.Sel_Col = startCol;
                        int length = Math.abs(endRow - startRow) + 1;
                        dragCells = new int[length][];
                        if (endRow > startRow) {
                            for (int i = startRow; i <= endRow; i++) {
                                dragCells[i - startRow] = new int[] { i, startCol };
                            }
                        } else {
                            for (int i = startRow; i >= endRow; i--) {
                                dragCells[startRow - i] = new int[] { i, startCol };
                            }
                        }
                    }
                } else {
                    // Same rules across the columns.
                    if (Math.abs(endX - startX) > weldavex.CELL_WH / 2) {
                        int endCol = 0;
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
                        dragCells = new int[length][];
                        if (endCol > startCol) {
                            for (int i = startCol; i <= endCol; i++) {
                                dragCells[i - startCol] = new int[] { startRow, i };
                            }
                        } else {
                            for (int i = startCol; i >= endCol; i--) {
                                dragCells[startCol - i] = new int[] { startRow, i };
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * This has an effect only during a drag. It starts the end-of-drag phase and restarts its
     * counter. Until that phase clears beEndDrag, startDrag and the play-mode release handling
     * do nothing.
     */
    private void endDrag(int x, int y) {
        if (beDrag) {
            endX = x;
            endY = y;
            beDrag = false;
            beEndDrag = true;
            cntEndDrag = 0;
        }
    }

	/**
	 * fills the dragged cells one per frame and checks the tutorial steps done by dragging
	 */
	private void logicEndDrag()
	{
		// Each tick applies the current mark, Sel_Status, to the next dragged cell through Deal
		// and rechecks the passed lines; after the last cell the list is cleared. The tutorial
		// checks then test the cells the active step asks for.
		if (beEndDrag)
		{
			if (cntEndDrag % 1 == 0)
			{
				if (dragCells != null)
				{
					// cntEndDrag indexes the list directly, one cell per tick, so a 4-cell drag
					// takes 4 ticks.
					weldavex.Deal(dragCells[cntEndDrag / 1][0], dragCells[cntEndDrag / 1][1], weldavex.Sel_Status);
				}
				if (cntEndDrag / 1 == dragCells.length - 1)
				{
					beEndDrag = false;
					dragCells = null;
				}
				updatePass();

				// finished starts true and can only be made false. A case reached by falling
				// through can therefore advance only when every earlier case in the chain passed,
				// so one drag that completes two steps advances both in the same tick.
				boolean finished = true;
				// steps of one tutorial run on into each other
				switch (Tutorial.TuTo_ID) {
				case 5:
					for (int i = 0; i < weldavex.getCol(); i++)
					{
						if (weldavex.dataCell[2][i].status != Weldavex.STATUS_X)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[5] = true;
						setTutoID(6);
						cntTuto = 0;
					}
				case 6:
					for (int i = 0; i < weldavex.getRow(); i++)
					{
						if (weldavex.dataCell[i][2].status != Weldavex.STATUS_X)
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
					for (int i = 0; i < weldavex.getCol(); i++)
					{
						if (weldavex.dataCell[3][i].status != Weldavex.STATUS_X)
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
						if (weldavex.dataCell[i + 1][1].status != Weldavex.STATUS_X)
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
						if (weldavex.dataCell[i + 1][2].status != Weldavex.STATUS_X)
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
						if (weldavex.dataCell[i + 1][3].status != Weldavex.STATUS_X)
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
					if (weldavex.dataCell[0][1].status != Weldavex.STATUS_X)
						finished = false;
					for (int i = 0; i < 3; i++)
					{
						if (weldavex.dataCell[i + 2][1].status != Weldavex.STATUS_X)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[19] = true;
						setTutoID(20);
						cntTuto = 0;
					}
				case 20:
					if (weldavex.dataCell[4][3].status != Weldavex.STATUS_X)
						finished = false;
					for (int i = 0; i < 3; i++)
					{
						if (weldavex.dataCell[i][3].status != Weldavex.STATUS_X)
							finished = false;
					}
					if (finished)
					{
						GameData.tutorial[20] = true;
						setTutoID(21);
						cntTuto = 0;
					}
				case 21:
					for (int i = 0; i < weldavex.getRow(); i++)
					{
						for (int j = 0; j < weldavex.getCol(); j++)
						{
							// Step 21 ends when every solution cell is marked; extra marks
							// elsewhere do not matter.
							if (weldavex.rightData[i][j] == Weldavex.STATUS_X && weldavex.dataCell[i][j].status != Weldavex.STATUS_X)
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
			cntEndDrag++;
		}
	}

	/**
	 * pen animation: random selection first, then fills the chosen cells one per frame
	 */
	private void logicPen()
	{
		if (usePen)
		{
			if (cntPen >= 30)
			{
				if (cntPen % 1 == 0)
				{
					// From tick 30, entry cntPen - 30 of penFill is marked X each tick. After the
					// last one the pen stops, and once pens cost gold the next pen moves to the
					// next price.
					weldavex.Deal(penFill[(cntPen - 30) / 1][0], penFill[(cntPen - 30) / 1][1], Weldavex.STATUS_X);
					if ((cntPen - 30) / 1 == penFill.length - 1)
					{
						usePen = false;
						cntPen = -1;
						if (!GameData.tutorial[25] && GameData.tutorial[24])
							setTutoID(25);
						if (GameData.tutorial[26])
						{
							int penPrice = Pen_Price_New[penNumThisLevel];
							// The index stops at the last price, so every pen from the fifth on
							// costs 80.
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
				// Ticks 0 to 19 jump the selection to random cells, with a sound each time; ticks
				// 20 to 29 hold it on the chosen row and column.
				if (cntPen < 20)
				{
					weldavex.Sel_Row = Tools.NextInt(0, weldavex.getRow() - 1);
					weldavex.Sel_Col = Tools.NextInt(0, weldavex.getCol() - 1);
					Sound.playSound(Sound.SND_SOUND_PEN);
				}
				else
				{
					weldavex.Sel_Row = penRow;
					weldavex.Sel_Col = penCol;
				}
			}
			cntPen++;
		}
	}

	/**
	 * Rechecks every row and column. A line passes when each of its solution cells is marked X,
	 * whatever the other cells hold. A sweep and a sound start only when a line turns from not
	 * passed to passed, and column sweeps use index rows + column.
	 */
	private void updatePass()
	{
		int i;
		int j;
		for (i = 0; i < weldavex.getRow(); i++)
		{
			boolean pass = true;
			for (j = 0; j < weldavex.getCol(); j++)
			{
				if (weldavex.rightData[i][j] == Weldavex.STATUS_X && weldavex.rightData[i][j] != weldavex.dataCell[i][j].status)
					pass = false;
			}
			if (pass && !weldavex.passRow[i])
			{
				startPassParticle(i);
				Sound.playSound(Sound.SND_SOUND_SHINING);
			}
			weldavex.passRow[i] = pass;
		}
		for (j = 0; j < weldavex.getCol(); j++)
		{
			boolean pass = true;
			for (i = 0; i < weldavex.getRow(); i++)
			{
				if (weldavex.rightData[i][j] == Weldavex.STATUS_X && weldavex.rightData[i][j] != weldavex.dataCell[i][j].status)
					pass = false;
			}
			if (pass && !weldavex.passCol[j])
			{
				startPassParticle(weldavex.getRow() + j);
				Sound.playSound(Sound.SND_SOUND_SHINING);
			}
			weldavex.passCol[j] = pass;
		}
	}

	private void initPassParticle()
	{
		// One slot per row and per column, so 20 for a 10x10 board.
		pPass = new Particle[weldavex.getRow() + weldavex.getCol()];
		cntPass = new int[weldavex.getRow() + weldavex.getCol()];
	}

	private void startPassParticle(int index)
	{
		// A line that passes again reuses its particle and restarts it from frame 0.
		if (pPass[index] == null)
			pPass[index] = ParticlePool.createParticle("fullstar");
		cntPass[index] = 0;
		pPass[index].reset();
		pPass[index].start();
	}

	/**
	 * rows come first in the index, then the columns
	 */
	private void drawPassParticle(int index)
	{
		// Row sweeps move right 10 pixels a frame from the board's left edge; column sweeps move
		// down from its top. A row sweep ends once x reaches 530, 32 frames from base 210; a
		// column sweep ends 50 pixels below the board.
		cntPass[index]++;
		int x;
		int y;
		if (index < weldavex.getRow())
		{
			x = weldavex.BaseX + cntPass[index] * 10;
			y = weldavex.BaseY + weldavex.CELL_WH * index + weldavex.CELL_WH / 2;
		}
		else
		{
			x = weldavex.BaseX + weldavex.CELL_WH * (index - weldavex.getRow()) + weldavex.CELL_WH / 2;
			y = weldavex.BaseY + cntPass[index] * 10;
		}
		if (x < 530 && y < weldavex.BaseY + weldavex.BaseH + 50)
		{
			GCanvas.g.drawParticle(pPass[index], x, y);
		}
		else
		{
			// The completion check runs only when a sweep ends, so the results screen waits until
			// the last sweep has left.
			pPass[index].dispose();
			pPass[index] = null;
			// game over once the level is complete and no pass particle is left
			if (mode != 2 && weldavex.complete())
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
		// Advances and draws each live sweep once per frame.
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
		if (!weldavex.complete())
		{
			int penPrice = Pen_Price_New[penNumThisLevel];
			// Before tutorial step 26 the pen is free; afterwards it needs the current price and
			// takes it. Without enough gold, a free-gold offer shows when one is available, and
			// otherwise the not-enough-gold message.
			if (!GameData.tutorial[26] || GameData.Gold >= penPrice)
			{
				if (GameData.tutorial[26] && GameData.Gold >= penPrice)
					GameData.addGold(-penPrice);
				int numRow = 0;
				int i;
				int j;
				for (i = 0; i < weldavex.getRow(); i++)
				{
					int powerThisRow = 0;
					if (!weldavex.passRow[i])
					{
						for (j = 0; j < weldavex.getCol(); j++)
						{
							if (weldavex.rightData[i][j] == Weldavex.STATUS_X && weldavex.dataCell[i][j].status != Weldavex.STATUS_X)
								powerThisRow++;
						}
						// Strict > keeps the first row with the highest count, and passed rows are
						// skipped.
						if (powerThisRow > numRow)
						{
							penRow = i;
							numRow = powerThisRow;
						}
					}
				}
				int numCol = 0;
				for (j = 0; j < weldavex.getCol(); j++)
				{
					int powerThisCol = 0;
					if (!weldavex.passCol[j])
					{
						for (i = 0; i < weldavex.getRow(); i++)
						{
							if (weldavex.rightData[i][j] == Weldavex.STATUS_X && weldavex.dataCell[i][j].status != Weldavex.STATUS_X)
								powerThisCol++;
						}
						if (powerThisCol > numCol)
						{
							penCol = j;
							numCol = powerThisCol;
						}
					}
				}
				penFill = new int[numRow + numCol][2];
				int index = 0;
				for (j = 0; j < weldavex.getCol(); j++)
				{
					if (weldavex.rightData[penRow][j] == Weldavex.STATUS_X && weldavex.dataCell[penRow][j].status != Weldavex.STATUS_X)
					{
						penFill[index] = new int[]{penRow, j};
						index++;
					}
				}
				for (i = 0; i < weldavex.getRow(); i++)
				{
					if (weldavex.rightData[i][penCol] == Weldavex.STATUS_X && weldavex.dataCell[i][penCol].status != Weldavex.STATUS_X)
					{
						penFill[index] = new int[]{i, penCol};
						index++;
					}
				}
				cntPen = 0;
				usePen = true;
				return;
			}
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

	/**
	 * Draws the map: background and machine body, then, while the machine is on screen, its
	 * buttons, eggs, progress, price, intro tutorial and unlock sequence. After that come the
	 * cabinet while it is on screen, the front frame, the rocker with its hit area, and the
	 * particles. Everything on the machine moves with yMapBase, and everything moves with
	 * yEggUpOffset while an egg starts.
	 */
	private void drawMap()
	{
		Res.binBg.loadRawTemp(0);
		GCanvas.g.drawImage(Res.binBg.imgImageTemp, 240.0F, yEggUpOffset - 400 - 200, 17);
		Res.binMap.loadRawTemp(2);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yEggUpOffset + 800, 33);
		Res.binMap.loadRawTemp(3);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yEggUpOffset + 800 - 170, 33);
		Res.binMap.loadRawTemp(4);
		GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 170 - 103, 17);
		// yMapBase below 1500 means the machine is at least partly on screen; its hit areas are
		// registered only then.
		if (yMapBase < 1500)
		{
			Res.binMap.loadRawTemp(42).resetAlpha();
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 45, 33);
			// The start button's top image is hidden while key 12 is held down.
			if (Key.iKeyDown != 12)
			{
				Res.binMap.loadRawTemp(7);
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 240 + 2, 3);
			}
			Key.AddBtnAndRemoveOld(12, 180, yMapBase + yEggUpOffset - 240 - 50, 120, 100);

			/** left and right arrows **/
			Res.binMap.loadRawTemp(6);
			if (Key.iKeyDown != 35)
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 129, yMapBase + yEggUpOffset - 257, 3, 2);
			// Arrows: key 35 on the left, drawn mirrored, and key 36 on the right. _touchUp turns
			// them into switchEgg(false) and switchEgg(true).
			Key.AddBtnAndRemoveOld(35, 93, yMapBase + yEggUpOffset - 255 - 35, 70, 70);
			if (Key.iKeyDown != 36)
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 351.0F, yMapBase + yEggUpOffset - 257, 3);
			Key.AddBtnAndRemoveOld(36, 317, yMapBase + yEggUpOffset - 255 - 35, 70, 70);

			// Egg cups are drawn back to front, and empty while the eggs rotate or before the
			// intro tutorial is done.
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
					int y = yMapBase + yEggUpOffset - 230 + 50;
					int unlockNeedStar = unlockStarNum[iSelEgg - 1];
					int wStar = 25;
					int off = 5;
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
					GCanvas.g.drawImage(Res.binUi.imgImageTemp, 240 - w / 2, yMapBase + yEggUpOffset - 230 + 50, 40.0F,
							40.0F, 6, 0);
					Res.binUi.loadRawTemp(38).resetAlpha();
					Tools.drawNumber(Res.binUi.imgImageTemp, getEggGold(iSelEgg), 10, 240 - w / 2 + wGold,
							yMapBase + yEggUpOffset - 230 + 50, 6);
				}
			}
			Res.binMap.loadRawTemp(35);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 255 - 130, 33);
			Res.binMap.loadRawTemp(43);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 635, 33);
			if (startEgg)
			{
				Res.binMap.loadRawTemp(37).setAlpha(cntEgg * 10);
				GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 662, 33);
			}
			if (!GameData.tutorial[1])
			{
				drawTuto();
				if (tutoActor.isEggDown)
				{
					Res.binMap.loadRawTemp(43);
					GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, yMapBase + yEggUpOffset - 635, 33);
				}
				// eggs fade in after the tutorial actor is done
				if (tutoActor.isFinished && tutoActor.cntShowEgg > 0)
				{
					// Intro: the four eggs fade in by 5 alpha per step of cntShowEgg while moving
					// down from 100 pixels above their slots. At step 51 alpha reaches 255 and
					// tutorial step 1 is marked done.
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
			// The unlock tip and sequence run only while the machine rests exactly at 800.
			if (yMapBase == 800)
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
			// While switching, the cabinet is drawn from its parts at yCabinetBase so it can
			// slide; at rest its scrollable stage is drawn, clipped below y 75.
			if (!switchingMap)
			{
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
		// Hit area 13 covers the rocker and switches between machine and cabinet.
		Key.AddBtnAndRemoveOld(13, 90, 690, 300, 110);
		if (pStartEgg != null)
			GCanvas.g.drawParticle(pStartEgg, 240, 400);
		// The star trail stays 80 pixels above the egg for 15 ticks, then climbs 10 pixels a tick.
		if (pStarFlying != null)
			GCanvas.g.drawParticle(pStarFlying, 240,
					EggPos[0][1] - (cntEgg < 15 ? yEggUpOffset + 80 : yEggUpOffset + (cntEgg - 15) * 10));
		if (pSmoke != null)
			GCanvas.g.drawParticle(pSmoke, 240, 480);
		if (!GameData.tutorial[1] && gs.btnSkip != null)
			gs.btnSkip.draw(GCanvas.g);
	}

    /**
     * For an unlocked selected egg, shows the stars collected in that size over the maximum of
     * three per level, for example 12/30 with ten levels. The width counts the digits of both
     * numbers plus the slash, each a twelfth of strip 69, plus the star icon and gap, and the
     * group is centred on x 240.
     */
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
            int totalStarNum = curEggLevelCount * 3;

            int baseY = yMapBase + yEggUpOffset - 255 - 130 + 5 + 10 + 3 - 220;
            int starWidth = 25;
            int starStrInter = 5;
            int totalWidth = (Res.binUi.loadRawTemp(69).getWidth() * (("" + starNum).length() + ("" + totalStarNum).length() + 1)) / 12 + starWidth + starStrInter;

            // 星星位置
            Res.binUi.loadRawTemp(67);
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
     * Starts a switch between machine and cabinet; logicRocker does the rest.
     */
    public void switchMap() {

        if (!switchingMap) {

            this.switchingMap = true;
            cntRocker = 0;
            Sound.playSound(Sound.SND_SOUND_MACHINE);

        }
    }

    /**
     * Runs the switch as a chain of slides. Machine to cabinet: the machine drops 70 a tick from
     * 800 to 1500 (10 ticks), the cabinet rises from 1500 to 800, rests for 10 ticks, and its door
     * opens. Cabinet to machine: the cabinet drops, then the machine rises back to 800.
     */
    private void logicRocker() {

        cntRocker++;

        // cntRocker grows every tick, so it wraps to 0 before it can overflow.
        if (cntRocker >= 2147483647 - 1)
            cntRocker = 0;

        //摇,硬切
        if (switchingMap) {
            if (cntRocker >= 1 && cntRocker < 2) {

                rocker_Pos = 1;
            } else if (cntRocker == 2) {

                // Tick 2 of a switch flips the view and starts closing the view being left; the
                // end of that slide starts the other one opening.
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
            yMapBase += 70;
            if (yMapBase >= 1500) {
                closeEggMachine = false;
                yMapBase = 1500;
                openCabinet();
            }
        } else if (openEggMachine) {
            yMapBase -= 70;
            if (yMapBase <= 800) {
                yMapBase = 800;
                openEggMachine = false;
                // The switch back to the egg machine ends only here. switchingMap has stayed true
                // through both slides, so switchMap() ignores taps until now.
                switchingMap = false;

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
            yCabinetBase += 70;
            if (yCabinetBase >= 1500) {
                closeCabinet = false;
                yCabinetBase = 1500;
                openEggMachine();
            }
        }

        if (yCabinetBase == 800) {
            cntCabinet++;
            if (cntCabinet == 10) {
                opendoor();
            }


        }

        //开门
        if (opendoor) {
            // The inner door offset grows 10 a tick up to 90, which takes 9 ticks. After that the
            // outer one grows 20 a tick, and once past 140 it is set to 480, which marks the door
            // fully open and ends the switch.
            Cabinet.xDoorOffset1 += 10;
            if (Cabinet.xDoorOffset1 >= 90) {
                Cabinet.xDoorOffset1 = 90;
                Cabinet.xDoorOffset += 20;
            }

            if (Cabinet.xDoorOffset > 140) {
                Cabinet.xDoorOffset = 480;
                opendoor = false;
                switchingMap = false;
            }
        }


        // In the cabinet view, tutorial steps 23 and 26 start once the steps before them are done.
        if (iSelMap == 1) {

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
     * Starts the cabinet from fully down with a closed door, and restarts the rest count that
     * later triggers opendoor.
     */
    private void openCabinet() {
        this.openCabinet = true;
        cntCabinet = 0;
        this.yCabinetBase = 1500;

        Cabinet.xDoorOffset = 0;
        Cabinet.xDoorOffset1 = 0;

    }

    /**
     * Starts the door animation with smoke and sounds. The first time, it also starts tutorial
     * step 14.
     */
    private void opendoor() {
        this.opendoor = true;

        //开门烟雾
        if (pSmoke == null)
            pSmoke = ParticlePool.createParticle("smoke");
        pSmoke.reset();
        Sound.playSound(Sound.SND_SOUND_STEAM);
        Sound.playSound(Sound.SND_SOUND_DOOR);

        //新手引导第十四步
        if (!GameData.tutorial[14])
            setTutoID(14);
    }

    /**
     * Pose 0 leans left, 1 is the same image rotated 38 degrees during a switch, and 2 is the
     * mirrored image; the ball sits on the lever's tip. The new-egg particle on the ball shows
     * while the cabinet has a fight available.
     */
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
        Res.binMap.loadRawTemp(49);
        GCanvas.g.drawImage(Res.binMap.imgImageTemp, xBall, yBall, 3);

        Res.binMap.loadRawTemp(48);
        GCanvas.g.drawImage(Res.binMap.imgImageTemp, 240.0F, 800 + yEggUpOffset, 33);


        if (cabinet.canFightIndex > -1 && pNewEgg != null) {
            GCanvas.g.drawParticle(pNewEgg, xBall, yBall);
        }

    }

    /**
     * Front cup at full size; the other three at 70% and 15 pixels higher.
     */
    private void drawEggBase(int pos, boolean isOpen) {
        Res.binMap.loadRawTemp(isOpen ? 34 : 33);
        if (pos == 0) {
            GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[pos][0], EggPos[pos][1] + yMapBase - 800 + yEggUpOffset, 3);
        } else {
            GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[pos][0], EggPos[pos][1] + yMapBase - 800 + yEggUpOffset - 15, Res.binMap.imgImageTemp.getWidth() * 7 / 10, Res.binMap.imgImageTemp.getHeight() * 7 / 10, 3, 0);


        }
    }


    /**
     * Locked sizes use images 38 + type and unlocked ones 28 + type. The front egg is full size
     * and bobs with GSPlay.CntLoop, or comes from the stage while an egg starts. The side slots
     * are drawn at 70% and the back slot at 60%.
     */
    private void drawEgg(int type, int pos) {

        int xBase = EggPos[pos][0], yBase = EggPos[pos][1] + yMapBase - 800 + yEggUpOffset;

        switch (pos) {
            case 0: //中间最大的放在开盖子
                if (!GameData.levelUnlock[type]) {
                    Res.binMap.loadRawTemp(38 + type);
                } else {
                    Res.binMap.loadRawTemp(28 + type);
                }

                if (startEgg) {
                    GCanvas.stage.act(Gdx.graphics.getDeltaTime());
                    GCanvas.stage.draw();
                } else {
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
     * Intro version with a vertical offset and an alpha; here the back slot is drawn at half size.
     */
    private void drawEgg(int type, int pos, int yOffset, int alpha) {

        int xBase = EggPos[pos][0], yBase = EggPos[pos][1] + yMapBase - 800 + yEggUpOffset + yOffset;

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

    /**
     * While the eggs rotate, the stage actors draw them, and the front egg holder fades out over
     * ticks 0 to 10 (255 - 23 per tick) and back in from tick 12 (25 per tick). Otherwise each
     * slot draws egg type (iSelEgg + slot) % 4, back to front.
     */
    private void drawEggs() {


        if (switchEggLeft || switchEggRight) //切换蛋
        {
            GCanvas.stage.act(Gdx.graphics.getDeltaTime());
            GCanvas.stage.draw();

            //蛋插
            if (cntEgg < 11) {
                Res.binMap.loadRawTemp(36).setAlpha(255 - cntEgg * 23);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[0][0], EggPos[0][1] + 10, 33);
            } else if (cntEgg > 11) {
                Res.binMap.loadRawTemp(36).setAlpha((cntEgg - 11) * 25);
                GCanvas.g.drawImage(Res.binMap.imgImageTemp, EggPos[0][0], EggPos[0][1] + 10, 33);
            }

            return;
        } else {
            for (int i = 4 - 1; i >= 0; i--) {
                int curType_ = (iSelEgg + i) % 4;
                int curPos_ = i;

                drawEgg(curType_, curPos_);
            }
        }
    }

    /**
     * Opens the selected egg unless an animation is running. Once tutorial step 26 is done, the
     * size's price is taken first; without enough gold an info box shows instead. A locked egg
     * only shows its lock info, with an id per slot.
     */
    private void startEgg() {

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
            // Begins the 30 tick start sequence in logicEgg: the particles start and the front egg
            // gets the rise action.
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
            GCanvas.stage.clear();
            ActorManager.initActor(Res.binMap.imgImageTemp, ActorManager.Action_EggUp, EggPos[0][0], EggPos[0][1], 33);
            Sound.playSound(Sound.SND_SOUND_SHINING);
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

                default:
                    Info.setCustom_1Info(9, GSPlay.getString("Tip_EggLock"));
                    break;
            }
        }

    }

    /**
     * Rotates the four egg slots: dir true is left and advances iSelEgg after 22 ticks, false is
     * right and moves it back. Each slot gets an actor with the egg it holds now; the front slot
     * sits 5 pixels below its EggPos and the others 29. Both loops create the front slot last.
     */
    private void switchEgg(boolean dir) {

        if (switchEggLeft || switchEggRight) //蛋进行动画阶段，返回
            return;

        Sound.playSound(Sound.SND_SOUND_EGGCHANGE);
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
                    ActorManager.initActor(Res.binMap.imgImageTemp, ActorManager.Action_SwitchEggLeft, EggPos[i][0], EggPos[i][1] + 5, 33, i);
                } else {
                    ActorManager.initActor(Res.binMap.imgImageTemp, ActorManager.Action_SwitchEggLeft, EggPos[i][0], EggPos[i][1] + 29, 33, i);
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
                    ActorManager.initActor(Res.binMap.imgImageTemp, ActorManager.Action_SwitchEggRight, EggPos[curPos_][0], EggPos[curPos_][1] + 5, 33, curPos_);
                } else {
                    ActorManager.initActor(Res.binMap.imgImageTemp, ActorManager.Action_SwitchEggRight, EggPos[curPos_][0], EggPos[curPos_][1] + 29, 33, curPos_);
                }
            }
        }


    }

    /**
     * Start sequence: ticks 11 to 19 set yEggUpOffset to (cntEgg - 10) * 20, from 20 to 180,
     * shifting the map drawing. Tick 10 plays the flight sound, tick 20 starts the screen switch,
     * and tick 30 starts the game; entering the map resets the offset to 0. Rotations end after 22
     * ticks with iSelEgg moved and wrapped and the pass count refreshed.
     */
    private void logicEgg() {
        if (startEgg) {
            cntEgg++;
            if (cntEgg > 10 && cntEgg < 20) {
                yEggUpOffset = (cntEgg - 30 + 20) * 20;
            }

            if (cntEgg >= 30) { //N帧转场
                startGame(iSelEgg, levelIndex);
                startEgg = false;
                cntEgg = 0;
            }

            if (cntEgg == 10) {
                Sound.playSound(Sound.SND_SOUND_EGGFLY);
            }

            if (cntEgg == 20) {
                GSPlay.switchScreen();
            }

            return;
        }

        if (switchEggLeft) {
            cntEgg++;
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

        // Name typed in the dialog opened by key 48; it is trimmed and stored as the user name.
        String name = input.trim();

        GCanvas.iap.setUserName(name);

        System.out.println(" GCanvas.iap.getUserName() =========== " + GCanvas.iap.getUserName());

    }

    /**
     * Nothing changes when the dialog is cancelled.
     */
    @Override
    public void canceled() {

    }
}
