package st;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.Image;
import com.belrinix.pub.Key;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.text.TextContainer;
import com.belrinix.ui.YQButton;

import weldavex.Cabinet;
import weldavex.GameData;
import weldavex.Weldavex;
import weldavex.Tutorial;

public class GameMain implements Game,Input.TextInputListener{

	private static final String TAG = "GameMain";
		
	/**场景*/
	public static int mode;
	
	public static final int MODE_PLAY = 1;
	public static final int MODE_END = 2;
	public static final int MODE_MAP = 3;
	public static final int MODE_NEWEGG = 4;//解锁到新的蛋
	private int cntTuto;
	
	private int cntEnd;

	int complexEggIndex;
	
	/**当前窗口中等级编号头*/
	private int levelIndex;

	/**该窗口等级大小，时而更新*/
	public int levelSize;

	private int cntPlay;
	
	private int penNumThisLevel;
	/**该等级用过几次笔*/
	private int usePenNumPerLevel;
	public static final int Type_5X5 = 0;
	public static final int Type_10X10 = 1;
	public static final int Type_15X15 = 2;
	public static final int Type_20X20 = 3;
	
	public final int[] UnlockPrice = new int[]{500,1000,1500};
		
	private final int EnterPrice[] = {1,10,50,100};
	private final int EnterPrice_NO_PAY[] = {0,10,25,50};

	private final int[] Pen_Price = {5,30,30,50};
	private final int[] Pen_Price_New = {10,20,30,50,80};
		
	/**解锁所有方法控制*/
	private boolean unlockAll;

	private boolean needShowAds;
	private boolean viewAds;
	/**舞台放选项*/
	private Stage stageOption;
	
	/**标注目前广告已经显示了*/
	private boolean isAdsShowing;
	private int bannerTime;
	
	/**获得的金币*/
	private final int Gold_Bonus[] ={10,30,90,150};
	
	private static final int StarLimitTime[][]={{5,10},{20,45},{35,70},{45,100}};
	/**关卡完成的星星*/
	private int starNumThisLevel;
	public final int Map_Egg = 0;
	private int playTimes5,playTimes10;
	public final int Map_Store = 1;
	
	private int penRow,penCol;
	/**个人信息头像*/
	public static Image imgHead;
	
	boolean showNPC;
	private int starRecord;
	
	public Weldavex weldavex_2;
	
	private int NPCPos;
	
	private final int NPCPos_0 =0;
	private final int NPCPos_1 =1;
	private final int NPCPos_2 =2;
	private final int NPCPos_3 =3;
	private int NPCPosXY [][] = new int[][]{{-65,240},{-65,370},{350,240},{350,370}};
	
	private final int handXL=240;//手的坐标
	private final int handYL=430;
	private final int handXU=340;
	private final int handYU=330;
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
	
	private int startX;
	private int startY;
	private int endX;
	private int endY;
	private int endAngle=0;
	private int xCenter = 240;
	private int yCenter = 400;
	private int arcX;
	private int arcY;
	private int arcW;
	private int arcH;
	private final int[] Score_Bonus ={10,100,500,1000};
	private float scalePen = 1f;
	
	private boolean isAniFinished; 
	private Actor actorComplete = new Actor();

	private int alphaPlay = 0;

	private String data;

	private float timeComplete;
	private Scaler scalerBtnHelp = new Scaler(0.85f, 1f, 0.8f);
	

	private boolean isNewTime;

	private int[] unlockStarNum = new int[]{40,120,200};
	
	private boolean showDoor;

	private boolean isPause;
	
	
	private final int Sel_Alpha = 30;
	
	/**触屏点击状态*/
	private final int TouchCnt = 6;
	private boolean turnTouch;
	/**虚拟按键状态*/
	private boolean turnKey;
	private boolean useVirKey = false;
	private final int SwitchKeyY = 624;
	private final int VirKeyCnt = 50;
	private int cntTouch;
	private final int keyRepeat=4;
	
	private int cntEggUp = 0;
	private boolean beDrage;
	private int Drage[][];
	
	private final int offset = 1;

	private int penFill[][];
	
	/**笔的动画*/
	private final int PenDelay = 30;
	private boolean usePen;
	private int cntPen = -1;

	private final int yMapBaseMachine = 1500;
	
	private int yEggUpOffset = 0;
	
	private int yCabinetBase=1500;

	private int hasPassNum = 0;
	
	/**
	 * Must stay declared above EggPos: its value is read when EggPos is built, giving y 417, 397,
	 * 362 and 397.
	 */
	private static int yMpaBase = 800;
	public static final int[][] EggPos = new int[][]{{240,yMpaBase-383},{355,yMpaBase-383-20},{240,yMpaBase-383 - 35-20},{125,yMpaBase-383-20}};
	
	private int cntEgg;
	private int iSelEgg;
	
	/**转蛋逻辑*/
	private int cntKey;
	
	private final int Rocker_Left = 0;
	private final int Rocker_Middle = 1;
	private final int Rocker_Right = 2;
	private int cntRocker = -1;
	private final int EggPos0 = 0;
	private final int EggPos1 = 1;
	private final int EggPos2 = 2;
	private final int EggPos3 = 3;
	private final int EggNum = 4;
	private boolean startEgg;
	private boolean switchEggLeft;
	private boolean switchEggRight;
	/**
	 * Maps each egg slot to the next one, wrapping 3 back to 0.
	 */
	private int[] TurnRightIndex = new int[]{1,2,3,0};
	private boolean opendoor;
	public int iSelMap=Map_Egg;
	private boolean needUnlockNewEgg;
	
	public static int nextmode = -1;
	public static int prevmode = -1;
	public static boolean initWhenChange = true;
	public static int alphaTuto = 180;
	int xComplete;
	public static int colorTuto = 0x02004c;
	private final int CntSwitchEgg = 22;
	private final int CntStartEgg = 30;
	private boolean swithMap;
	private GSPlay gs;
	public Cabinet cabinet;
	private int handX;
	private int handY;
	private boolean closeEggMachine;
	private boolean openEggMachine;
	public int needUnlockSize;
	private int cntCabinet;
	public static boolean sending;
	private Particle pSmoke;
	private Particle pWin;
	private Particle pUnlockNewEgg;
	private Particle pGift,pBuyMoney;
	private Particle pCircle;
	private int cntUnlockNewEgg;
	private int rocker_Pos;
	/**开局特效**/
	private Particle pStartEgg;
	private Particle pNewEgg;
	private Particle pEggBlast;
	private Particle pStarBlast;
	private Particle pStarLeft,pStarRight,pStarMid,pNewTime;
	private boolean closeCabinet;
	private boolean openCabinet;
	private boolean beEndDrage;
	private int cntEndDrage;
	private Particle pStarFlying;
	private Particle pStarResult;
	
	private Particle PSuperEgg;
	private int shakeY;
	private int time;
	private Particle[] pPass;
	private int[] cntPass;
	
	public GameMain(GSPlay game_){
		this.gs = game_;
	}

	public static void setMode(int imode){
		setMode(imode, true);
	}

	/**
	 * Only records the request in nextmode and initWhenChange; mode itself is unchanged here, so
	 * draw() keeps using the old mode until nextmode is copied into it.
	 */
	public static void setMode(int imode, boolean init){
		initWhenChange = init;
		nextmode = imode;
	}
	
	private void drawEggBlast(){

		if(cntPlay>0){
			cntEggUp ++;
		}
		//透明度
		alphaPlay =  cntPlay <= 5 ? 0 : (cntPlay-5)*10;
		// The egg is drawn only while cntPlay is 12 or less: 900-12*40=420 passes, 13 gives 380.
		// It rises 11 px per cntEggUp step.
		if(cntPlay<150 && (900-cntPlay*40)>400 ){
			
			Res.binMap.loadRawTemp(levelSize +28);
			GCanvas.g.drawImage(Res.binMap.imgImageTemp,240,900-cntEggUp*11, 3);//蛋上升
			if(pStarFlying!=null){
				// The star trail is drawn 20 px below the egg so it follows the egg as it rises.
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
			g_.clearScreen(0);
			draw();
		}
	}

	/**
	 * 画界面
	 */
	public void draw()
	{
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
		// Drawn after the mode switch so tutorial layers sit above every scene.
		drawTutoFront();
	}

	/***画虚拟按键*/
	private void drawKey(){
		
		drawPen(alphaPlay);
		
		drawVirKeyWithDir(alphaPlay);
		
		drawVirKey( alphaPlay);

		//虚拟键
		int yOffset = 624;
		int xOffset = useVirKey ?  266: 214;
		boolean showKey = useVirKey;

		//按键状态转换逻辑
		if(turnKey){
			// The knob slides 4 px per frame for 13 frames, then sits at the end: cntVirKey 12
			// gives 214+48=262, and from 13 on it is 266 (13*4=52=266-214). The background image
			// changes only when the knob arrives.
			if(cntVirKey < 13){				
				xOffset =  214+cntVirKey*4;
			}else{
				showKey = true;
				xOffset =  266;
			}
		}
		else if(turnTouch){
			// Mirror of the slide above: cntVirKey counts down from 50, so 50-cntVirKey rises
			// 0..12 and the knob moves from 266 toward 214, then snaps to 214.
			if(50 - cntVirKey < 13){				
				xOffset =  266-(50 - cntVirKey)*4;
			}else{
				showKey = false;
				xOffset =  214;
			}
		}
		// Banner height is scaled into layout units, and the switch is raised by a fifth of it: a
		// 100-unit banner gives offY 20 and yOffset 604.
		int bannerH = (int) (GCanvas.iap.getBannerAdsHeight()/GCanvas.zoomH);
		int offY = bannerH/5;
		yOffset-=offY;
		//画背景
		Res.binUi.loadRawTemp(showKey ? 12 : 13).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp,240,yOffset ,  3);
		Res.binUi.loadRawTemp(14).setAlpha(alphaPlay);
		GCanvas.g.drawImage(Res.binUi.imgImageTemp,xOffset,yOffset , 3);
		// The hit box spans x 190..290 and yOffset±25, centred on x 240 where the switch is drawn,
		// so it follows the banner shift too.
		Key.AddBtnAndRemoveOld(16,190,yOffset-25,100,50);
		logicVirKey();
	}

	private int cntVirKey;

	/**虚拟按键滑动转换逻辑*/
	private void switchVirKey(){
		// Ignores taps while a slide is running, so a second tap cannot reverse it halfway.
		if(turnKey || turnTouch){
			return;
		}
		
		Sound.playSound(21);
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
		// Drops any drag in progress so it does not carry over into the other input mode.
		Drage = null;
	}
	
	/**
	 * Advances one step per call, and drawKey calls it once per drawn frame, so a switch takes 50
	 * frames. useVirKey flips only on the last step, so input stays in the old mode during the
	 * slide.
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
	
	private TutoActor tutoActor;
	/**
	 * Positions 0 and 1 enter from the left (-120) and 2 and 3 from the right (+120), matching the
	 * x of -65 and 350 in NPCPosXY. With cenCome false the NPC appears in place.
	 */
	private void setNPCPos(int pos,boolean cenCome){
		NPCPos = pos; 
		NPCXOffset = 0;
		if(cenCome){
			NPCXOffset = pos<=1 ? NPCXLeft : NPCXRight;
		}
	}

	/**
	 * Languages 0, 3, 4 and 5 wrap on width alone; the others also pass "/" and "|" to
	 * splitByWidth.
	 */
	private void splitTutoTxt(){
		if(GSPlay.language == 0 ||
				GSPlay.language == 5 ||
				GSPlay.language == 4 ||
				GSPlay.language == 3)
			tutoText.splitByWidth(380);
		else
			tutoText.splitByWidth(380, "/","|", true, false);
	}
	public void setTutoID(int id){
		// Skips an id that is already current, and an id whose tutorial is already done. Negative
		// ids skip the GameData check, so they never index the tutorial array.
		if((Tutorial.TuTo_ID!=id)&&(id<0 || GameData.tutorial[id] == false)){
			Image imgHand = Res.binTutorial.loadRawTemp(12);
			DCActor handActor = imgHand.actor;
			// Clears earlier actions and parks the hand at 510,400, so every hint moves from the
			// same point and old bobbing loops stop.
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
					// Moves to the target in 0.5 s, then bobs 10 px diagonally forever, one cycle
					// per 0.8 s.
					handActor.addAction(Actions.sequence(Actions.moveTo(270, 580, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
				case 3:
					setNPCPos(NPCPos_0,true);
					tutoText.setText(GSPlay.getString("Tuto_Welcome0"));
					// The font is set before splitting so the 380-wide wrap is measured with the
					// dialog font.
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
					if(pCircle==null){
						// Created once and reused; reset restarts the circle effect for each step.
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
					// Assigned directly; NPCXOffset was already set to 0 above, so this equals
					// setNPCPos(NPCPos_1,false).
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
					
					// Opens the option actor so the help target the hand points at is on screen.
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
					// Removes every actor from the shared stage, not just earlier hands, before
					// adding this hand.
					GSPlay.stage.clear();
					handActor.addAction(Actions.sequence(Actions.moveTo(260, 624, 0.5f),
							Actions.forever(Actions.sequence(Actions.moveBy(10, 10, 0.4f),
									Actions.moveBy(-10, -10, 0.4f)))));
					GSPlay.stage.addActor(handActor);
					break;
			}
		}

	}

}
