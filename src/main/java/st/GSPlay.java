/*
 * Acts as the top-level game state: it takes the lifecycle, timer, paint, touch and key callbacks
 * and forwards each of them to the Game players registered in the fixed five-slot `players` array,
 * in slot order except `_leaveMode`, which runs in reverse. A screen change is requested through
 * `setMode`, which only records `nextmode`; `_changeMode` later applies it by running
 * `_leaveMode`, the per-mode setup, and then every player's `_changeMode`. `_paint` draws the
 * players first, then the overlay for the current mode (cover, help/about, buy, door, login or
 * shop), then Info, the white fade, Window, Tips and the three coin-burst animations on top.
 * Store, share, reward and dialog callbacks change `GameData.Gold` and save it. Many fields are
 * static (mode, counters, touch coordinates, stage), so other classes read and set them directly.
 */
package st;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.belrinix.bin.Bin;
import com.belrinix.iap.YQIAP;
import com.belrinix.pub.DCActor;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Game;
import com.belrinix.pub.IInfo;
import com.belrinix.pub.ITip;
import com.belrinix.pub.Image;
import com.belrinix.pub.Info;
import com.belrinix.pub.Key;
import com.belrinix.pub.LanguagesManager;
import com.belrinix.pub.Tip;
import com.belrinix.pub.Tips;
import com.belrinix.pub.Tools;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.text.TextContainer;
import com.belrinix.ui.YQButton;
import com.belrinix.ui.YQClickListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import weldavex.GameData;
import weldavex.Shop;
import weldavex.Tutorial;

import st.data.LevelData;

/**
 * Implements the game-loop interface plus the Window, button, Info-dialog and Tip callback
 * interfaces, so it is the listener that buttons, Info and Window call back into.
 */
@SuppressWarnings("unused")
public class GSPlay implements Game, IWindow,YQClickListener,IInfo,ITip {
    /**
     * All four language arrays are indexed by `language` (0..7, matching LAN_ENGLISH..LAN_KR), so
     * they must keep the same order and length; several languages share font files, e.g. indices
     * 3, 4 and 5 all map to the "_fr" fonts.
     */
    public static final String[] LAN_XML_NAME={"en_UK","zh_CN","zh_TW","pt_BR","DE","FR","JA","KR"};//根据枚举定义的数字来
    public static final String[] FONT_NAME={"name","name","name_zt","name_fr","name_fr","name_fr","name_ja","name_kr"};
    public static final String[] FONT_DIALOG={"dialog","dialog","dialog_zt","dialog_fr","dialog_fr","dialog_fr","dialog_ja","dialog_kr"};
    public static final String[] FONT_ABOUT={"about","about","about_zt","about_fr","about_fr","about_fr","about_ja","about_kr"};
    /**
     * Chosen once in `_init` from the default locale substring tests; until then it is 0, the
     * English index.
     */
    public static int language=0;
    public static final int LAN_AUTO=-1;//自动
    public static final int LAN_ENGLISH=0;//English 英语（美国）
    public static final int LAN_CHINESE_SIMPLE=1;//简体中文
    public static final int LAN_CHINESE_TRAD=2;//繁体中文
    public static final int LAN_BR				= 3;
    public static final int LAN_DE				= 4;
    public static final int LAN_FR				= 5;
    public static final int LAN_JA				= 6;
    public static final int LAN_KR				= 7;
    @SuppressWarnings("unused")
	private static final String TAG = "GSPlay";
    /**
     * Becomes true only when store item 0 is bought in `onIAPSuccess`, which also writes byte 1
     * into RMS slot 81.
     */
    public static boolean  activeGame=false;//是否激活游戏
    /**
     * `isFirstPay` returns the negation, and initBuy/paintBuy use that to show the first-purchase
     * double-gold art and particle.
     */
    public static boolean  buyGold;

	public static GameMain				gm;
	public static Shop					shop;
    public static boolean				isMainMenu;
    private TextContainer				text;
    public  static Stage				stage;
    /**
     * State of the main coin burst: `startGoldAnimation` fills these, and `updateGold` consumes
     * them on each paint until the last coin lands and `addGold` is credited.
     */
    public static boolean showGoldAnimation = false;
    private static int baseGold = 0;
    private static int addGold = 0;
    /**
     * Ten coins per burst; each array is rebuilt with new Gold objects whenever its animation
     * restarts, so old coins are never reused.
     */
    public         Gold[]				gold			= new Gold[10];
    public         Gold[]				gold1			= new Gold[10];
    public         Gold[]				gold2			= new Gold[10];
    public static boolean				goldInit;
    private static int GoldX = 0;
    private static int GoldY = 0;
    private static int GoldFloor = 0;
    
    /**
     * Bursts 1 and 2 are the share rewards; both credit `shareGold` when their last coin ends, and
     * their origins are fixed in updateGold1/updateGold2.
     */
    public  static boolean showGoldAnimation1 = false;
    private static int shareGold = 0;
    public  static boolean goldInit1;
    public  static int goldCnt1 = 0;
    public  static boolean showGoldAnimation2 = false;
    public  static boolean goldInit2;
    public  static int goldCnt2 = 0;
    public  static String shareName1;
    public  static String shareName2;
    public  static String shareName3;
    private static int shareCabinetIndex;
    /**
     * One flag is shared by all three bursts, so the coin-get sound fires once for whichever burst
     * has its first coin end first after the flag was last cleared by an init.
     */
    public        boolean				playGoldGetSnd;
    public static int goldCnt = 0;
	/**
	 * Touch state written by the `_touch*` handlers in the scaled 480x800 space; down resets move
	 * and up, drag sets move and clears down, and up clears both down and move.
	 */
	public static boolean				actionDown;
	public static boolean				actionMove;
	public static boolean				actionUp;
	public static int downX 		= 0;
	public static int downY 		= 0;
	public static int moveX 		= 0;
	public static int moveY 		= 0;
	public static int upX 			= 0;
	public static int upY 			= 0;
	
	public static Font					font_Name;
	public static Font					font_Dialog;
	

    /**
     * Arrow nudge offsets for `draw`: `arrowCnt` runs 0..31, so `arrowCnt/8` picks index 0..3 and
     * the arrow shifts 0,1,2,1 pixels.
     */
    public static final int[]			STEP= {0, 1, 2, 1};

    public static int					fightLevelSize=0;
    public static int					fightLevelIndex=0;
    
    public static final int				yyBlinkOffset=60;
	private int							degrees;
	
	/**
	 * With a step of 20, the fade reaches 240 after 12 ticks before the hold at 255.
	 */
	private final int					AlphaOffset			= 20;														// 换场景：每阶段加的alpha值
	/**
	 * 255/20 is 12 in integer division, so ticks 1..12 fade in and the fade-out ends at tick
	 * 12*2+10 = 34.
	 */
	private final int					AlphaLoop			= (255 / AlphaOffset);										// 换场景：loop总数
	/**
	 * Ticks 13..22 hold full white, during which the screen behind can be swapped unseen.
	 */
	private final int					AlphaWhiteDelay		= 10;														// 换场景：白场景总时间
    
    /**
     * Zero means no fade; any positive value is advanced by one in each `_timerTicker` and
     * interpreted by `paintWhiteScreen`.
     */
    public static int					cntSwitchScreen;															// 换场景计时器
	
    /**
     * Advanced once per timer tick and wrapped to 0 just before Integer.MAX_VALUE, so indexing
     * with `count % n` never sees a negative value.
     */
    public static   int					count; // 静态时间计数器
    public static   int					mode; // 当前模式
    public static   int					prevmode = -1;
    /**
     * -1 means no pending change; `setMode` stores the request here and `_changeMode` consumes it
     * on its next call.
     */
    public static   int					nextmode = -1;
    
    /**
     * When a change is requested with init=false, `_changeMode` swaps modes without running
     * leave/setup code and then sets this back to true for later changes.
     */
    public static   boolean				initWhenChange = true;
	/**
	 * Registration order is the call order for every forwarded callback: `_init` registers the
	 * logo then the loader, and loading state 0 adds the GameMain instance in the next free slot.
	 */
	public static   Game[ ]				players = new Game[5];
	private         Load				load;
	
	
	private boolean						animationStart;
	private boolean						showLight;
	private int							lightCnt;
	private boolean						startPress;
	private Image						imgBg;
	private Image						imgEarth;
	private Image						imgTitle;
	private Image						imgBtnMoreGame;
	private Image						imgMenuExit;
	private Image						imgFB;
	private Image						imgLight;
	private Image						imgShop;
	private Image						imgScore;
	private Image						imgRank;
	private Image						imgBtnOption;
	private Image						imgBtnHelp;
	public    float					javaM, nativeM;
	private SndActor				sndActor;
	private CoverActor				coActor;
	private Particle				pCover;
	private int cntLight;
	private int cntTest;
	public  OptionActor				optionActor;

	/**
	 * Triangle wave 0..9..1 of length 18; e.g. count 12 gives index 12, value 7, and count 18
	 * wraps back to 0.
	 */
	public static int				CntLoop[]={ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 8, 7, 6, 5, 4, 3, 2, 1};
	
	public static final Interpolation	swingOut = new Interpolation.SwingOut(1.2F);

	private boolean			loadFont	=false;
	private boolean			loadParticle=false;
	
    public static int getCntLoop() {
		return CntLoop[count%CntLoop.length];
	}
    public long						timeDelta= 0;
    public int 						timesDrawn= 0;
    public long						startmsec =System.currentTimeMillis();
    
    private int						yTopCover = 0;
    /**
     * Set false once Start is pressed so `drawCover` stops re-registering the cover buttons during
     * the launch animation; the mode-1 setup sets it true again.
     */
    private boolean					canCoverBtnEnable = true;
    /**
     * Controls whether `initCoverFront` drops the title in from y -275; it is cleared when leaving
     * about, shop or login so the rebuilt cover keeps the title where its actor already is, and
     * mode 3 sets it back to true.
     */
    private boolean					titleReset = true;
    
    /**
     * Draws the libGDX frame rate in red at the bottom-right corner (anchor 40) using the about
     * font.
     */
    public void showFPS() {
    	GCanvas.g.setFont(aboutFont);
		GCanvas.g.setColor(0xff0000);
		GCanvas.g.drawString("FPS："+ Gdx.graphics.getFramesPerSecond(), 480, 798, 40);
	}
	
	/**
	 * Fills the first empty slot; with all five taken the player is dropped and only an error is
	 * logged.
	 */
	public static void  registerPlayer( Game player ) {
		for( int i = 0; i < players.length; i++ ) {
			if( players[i] == null ) {
				players[i] =  player;
				return;
			}
		}
		Gdx.app.error(TAG, "注册Player失败：已超过最大限制");
	}
	/**
	 * Raw default-locale string kept before lowercasing, reported as "Local" in the launch
	 * statistics of loading state 1.
	 */
	public static String					mLanguageStr			= "";

	private Font					aboutFont;
	public static final int[]		STEP1 = {
		0, 1, 2, 3, 2, 1
	};
	private int						arrowCnt;

	/**
	 * True until `buyGold` is set, and only that flag decides it.
	 */
	public static boolean isFirstPay(){
		return !buyGold;
	}
    
	/**
	 * Every UI text in this class goes through this lookup, so keys depend on the language file
	 * chosen in `_init`.
	 */
	public static String getString(String key) {
		String value=LanguagesManager.getInstance().getString(key);
		return value;
	}
	
	/**
	 * Platform 0 gets the first suffix and any other value the second; the format string receives
	 * the three names stored by `openShare`, so that must run first.
	 */
	public static String getShareContentText(int plat) {
        String platformStr;
        if(plat == 0){
            platformStr = " (官方微博：@示例科技)";
        }else{
            platformStr = " (官方微博：@exampletech)";
        }
		String str=String.format(getString("Share_Text"),shareName1,shareName2,shareName3)+platformStr;
		return str;
	}
	
	/**
	 * Re-enables the share button for the current `Info.shareIndex` so the player can retry; any
	 * other index just shows the tip.
	 */
	public void _onShareError() {
		Tips.makeTip(getString("Share_Error"), -1, 240, 650, 17, 0xffffff, 0, 0.0f, true, aboutFont);
		switch(Info.shareIndex)
		{
		case 0:
			Info.btnShare1.setTouchable(true);
			GCanvas.iap.onEvent(16);
			break;
		case 1:
			Info.btnShare2.setTouchable(true);
			GCanvas.iap.onEvent(17);
			break;
		}
	}

	/**
	 * The button is grayed so the reward can't be claimed twice; index 0 starts burst 2 (origin x
	 * 320) and index 1 burst 1 (origin x 140), and both credit `shareGold` once their coins land.
	 */
	public void _onShareComplete() {
		switch(Info.shareIndex)
		{
		case 0:
			Info.btnShare1.showGray(true);
			startGoldAnimation2();
			GCanvas.iap.onEvent(18);
			break;
		case 1:
			Info.btnShare2.showGray(true);
			startGoldAnimation1();
			GCanvas.iap.onEvent(19);
			break;
		}
		
		Tips.makeTip(String.format(getString("Share_Complete"), shareGold), -1, 240, 650, 17, 0xffffff, 0, 0.0f, true, aboutFont);
	}

	/**
	 * Cancel only makes the button touchable again; no gold is granted.
	 */
	public void _onShareCancel()
	{
		Tips.makeTip(getString("Share_Cancel"), -1, 240, 650, 17, 0xffffff, 0, 0.0f, true, aboutFont);
		switch(Info.shareIndex)
		{
		case 0:
			Info.btnShare1.setTouchable(true);
			break;
		case 1:
			Info.btnShare2.setTouchable(true);
			break;
		}
	}
	/**
	 * 充值消耗OK之后调用
	 */
	public void onConsumeFinished(int index){
		// Maps consumable item 1 to 50 gold and item 2 to 150; any other index leaves 0 yet still
		// shows the toast and saves.
		int buyGold = 0;
        switch (index) {
		case 0x01:
			buyGold = 50;
			 break;
		case 0x02:
			 buyGold = 150;
			break;
		default:
			break;
		}
		String resultStr=String.format(getString("Tip_Result2"), buyGold);
        GCanvas.iap.showToastMessage(resultStr);
        GameData.Gold += buyGold;
        GameData.saveGold();
	}
	/**
	 * 充值OK之后调用
	 */
    public void onIAPSuccess(int index) {
    	// Item 0 also unlocks the full game, records it in RMS slot 81 and in the store's pay
    	// state; the result is shown through custom Info dialog 6 rather than a toast, and gold is
    	// saved immediately.
    	int buyGold = 0;
        switch (index) {
		case 0x00:
			 buyGold = 150;
			 activeGame=true;
			 RMS.writeRMSByte((byte)1, 81);
			 GCanvas.iap.setPay(0, true);
			 GCanvas.iap.onEvent(20);
			break;
		case 0x01:
			buyGold = 50;
			GCanvas.iap.onEvent(21);
			 break;
		case 0x02:
			 buyGold = 150;
			 GCanvas.iap.onEvent(22);
			break;
		default:
			break;
		}
		String resultStr=String.format(getString("Tip_Result2"), buyGold);
		Info.setCustom_1Info(6, resultStr);
        GameData.Gold += buyGold;
        GameData.saveGold();
    }
    
    
	public void onIAPFailure(int index) {
		Gdx.app.log(TAG, "onIAPFailure : " + index);
	}
	
	public void onIAPCancel(int index) {
		Gdx.app.log(TAG, "onIAPCancel : " + index);
	}
	
	/**
	 * Offerwall奖励Coins之后调用
	 */
	public void rewardCoinsFromOfferWall(int coins)
    {
    	// Adds the reward straight to the balance with no coin animation and persists it at once.
    	GameData.Gold += coins;
    	GameData.saveGold();
		Gdx.app.log(TAG, "rewardCoinsFromOfferWall : coins = " + coins);
    }
	
	/**
	 * 从广告得到奖励后调用
	 */
	public void rewardCoinsFromVideo(int coins) {
		// Same direct credit-and-save path as the offer-wall reward.
		GameData.Gold += coins;
		GameData.saveGold();
		Gdx.app.log(TAG, "rewardCoinsFromVideo : coins = " + coins);
	}

    /**
     * Window callback: do-type 0 switches this state to game mode 3 and puts GameMain into the
     * mode named by the window ID; do-type 1 switches this state to that ID; other types do
     * nothing.
     */
    public void toDo() {
		switch( Window.getDoType() ) {
		case 0:
			setMode(3);
			gm.setMode(Window.getID());
			break;
		case 1:
			setMode(Window.getID());
			break;
        }
	}
	public void endMultiInfo() {
	}
	
	/**
	 * Full size of the animated panel; it grows and shrinks by 1/20 per frame, i.e. 21 and 27
	 * pixels after integer division.
	 */
	private static final int TIP_W      = 438;
	private static final int TIP_H      = 543;
	/**
	 * Set by close buttons or back; the next `drawAboutBg`/`drawBuyBg` frames then shrink the
	 * panel and change mode once its height passes 0.
	 */
	private boolean		tipClose;
	private int			tipW;
	private int			tipH;
	
	/**
	 * Help-page slide state: `cntMove` is the pixel offset of the slide in progress and `iSelPage`
	 * the page shown when it is idle.
	 */
	private         boolean	pageMoving;
	private         boolean	moveLeft;
	private         int		cntMove;
	private         int		iSelPage;
    private         YQButton btnLeft;
    private         YQButton btnRight;
    public 			YQButton btnSkip;
    private         YQButton btnClose;
    private         YQButton[] btnBuy;
    private         YQButton btnGet;
    
    private         Stage       stageAbout;
    private         Stage       stageDoor;
    private         Stage       stageDoorFront;
    private         Particle    pGo;
    private         Particle    pFirstPay;
    private         Particle    pGoblast;
    
	
	
    /**
     * Paint callback for the image-less page arrows 801 and 802.
     */
    public void draw( int id, float x, float y, float alpha ) {
		switch( id) {
		case 801:
		case 802:
			Image imgArrow=Res.binUi.loadRawTemp(1);
			// `arrowCnt` is shared by both arrows and advances on each call, so with both drawn it
			// moves two steps per frame and a full 0..31 cycle lasts 16 frames.
			int xx=STEP[arrowCnt/8];
			if (id==801) {
				xx=-xx;
			}
			// The left arrow (801) is offset the other way and drawn with flip flag 2, so one
			// arrow image serves both sides.
			GCanvas.g.drawImage(imgArrow, xx+x, y, imgArrow.getWidth()*alpha, imgArrow.getHeight()*alpha, 3, id==801 ? 2 : 0);
			arrowCnt++;
			arrowCnt%=32;
			break;
		}
	}
	
	/**
	 * Button dispatch for all YQButtons created here; while a tutorial step is active (`TuTo_ID` 0
	 * or more) every click is ignored.
	 */
	public void clicked( int id ) {
		if (Tutorial.TuTo_ID>=0) {
			
		} else {
			switch( id ) {
			case 800:
				if (mode==7) {
					tipClose = true;
				}
				if(mode==8) {
					tipClose = true;
					// Closing the buy panel from a level with no gold left immediately offers free
					// gold if it is available, otherwise the gold-empty dialog.
					if (prevmode==3&&GameMain.mode==1&&GameData.Gold<=0) {
						if (GameData.canGetFreeGold()) {
							Info.setCustom_1Info(2, getString("Tip_GetFreeGold"));
                        }else {
							Info.setInfo(4, getGoldEmptyStr(), -1);
                        }
                    }
				}
				if (mode==11) {
					tipClose = true;
					titleReset=false;
				}
				break;
			// The left arrow sets moveLeft=false, which in the help painter slides toward the
			// previous page; 802 slides to the next.
			case 801:
				pageMoving = true;
				moveLeft = false;
				cntMove = 0;
				break;
			case 802:
				pageMoving = true;
				moveLeft = true;
				cntMove = 0;
				break;
			case 803:
				// Music and sound are toggled together, keyed only on the music state.
				if( Sound.musicOn() ) {
					Sound.setMusicOff();
	                Sound.setSoundOff();
				} else {
					Sound.setMusicOn(Sound.SND_MUSIC_BG, true); 
					Sound.setSoundOn(Sound.SND_SOUND_CLICK);
				}
				break;
			case 804:
				setMode(7);
				break;
			case 805:// back
				back();
				break;
			case 806:
				setMode(11);
				break;
			case 807:
				// On the cover the skip button opens window 3; elsewhere it marks tutorial step 1
				// done and clears the shared stage.
				if (mode==1) {
					Window.show(3, 0, 0xffffff);
				} else {
					GameData.tutorial[1]=true;
					stage.clear();
				}
				showLight = false;
				break;
				case 808:case 809:case 810:case 811:
                    Gdx.app.log(TAG, "Clicked : " + id);
                    // Buy buttons 808..811 map to store items 1..4.
                    GCanvas.iap.pay(id==808?1:id==809?2:id==810?3:4);
                    break;
				case 812:
					Info.setCustom_1Info(6, String.format(getString("Tip_FB_Result"), 20));
					GameData.resetGiftTime();
					GameData.Gold += 20;
					GameData.saveGold();
                        GCanvas.iap.onEvent(33);
					break;
				case 813://登录
					GameData.needShowLoginGift=false;
					tipClose=true;
					titleReset=false;
					// The gift is claimed before the text is built; the amount shown comes from
					// `Login_Gift` at the day capped at 6, e.g. loginDays 9 reads entry 6 and uses
					// the "Tip_Login_Get" text.
					GameData.getLoginGift(GameData.loginDays);
					String resultStr;
					if (GameData.loginDays<6) {
						resultStr=String.format(getString("Tip_FB_Result"), GameData.Login_Gift[Math.min(6, GameData.loginDays)]);
					}else {
						resultStr=String.format(getString("Tip_Login_Get"), GameData.Login_Gift[Math.min(6, GameData.loginDays)]);
					}
					Info.setCustom_1Info(6,resultStr);
					break;
				case 814:
					GCanvas.iap.viewRank();
					break;
				
				case 820:
					GCanvas.iap.showOfferWall();
                    GCanvas.iap.onEvent(26);
					break;
				case 821:
					GCanvas.iap.viewScore();
					break;
				case 822:
					GCanvas.iap.viewLike();
                    GCanvas.iap.onEvent(23);
					break;
				case 823:
					GCanvas.iap.pay(1);
					break;
				case 824:
					GCanvas.iap.pay(2);
					break;
				case 825:
					GCanvas.iap.pay(0);
					break;
				case 826:
					GCanvas.iap.viewShareFB();
					GCanvas.iap.onEvent(24);
					break;
				case 827:
					GCanvas.iap.viewInvite();
                    GCanvas.iap.onEvent(25);
					break;
			}
		}
    }
    public void back() {
    	// Back is handled only on the cover or once tutorial step 26 is done; before that every
    	// back press is ignored.
    	if (mode==1 || GameData.tutorial[26]) {
    		switch( mode ) {
    		case 1:
    			if( Info.isShown() ) {
    				Info.clearInfo();
    			} else {
    				Info.setInfo(1, getString("Exit_Confirm"), -1);
    			}
    			break;
    		case 3:
    			// In game mode 3 the action depends on GameMain's own mode: 1 asks to leave the
    			// level, 2 opens window 3 only if `endBack` agrees, 3 opens window 1, 4 opens
    			// window 3.
    			switch( gm.mode ) {
    			case 1:
    				Info.setInfo(1, getString("Exit_Level"), -1);
    				break;
    			case 2:
    				if( gm.endBack() ) {
    					Window.show(3, 0, 0xffffff);
    				}
    				break;
    			case 3:
    				Window.show(1, 1, 0xffffff);
    				break;
    			case 4:
    				Window.show(3, 0, 0xffffff);
    				break;
    			}
    			// Outside GameMain mode 1 an open option bar is removed along with its pending
    			// actions.
    			if (gm.mode!=1) {
    				if (optionActor!=null && optionActor.Open) {
    					optionActor.clear();
    					optionActor.remove();
    				}
    			}
    			break;
    		case 7:
    		case 8:
    		case 11:
    			tipClose = true;
    			break;
    		default:
    			setMode(1);
    			break;
    		}
    	}
    }
	/**
	 * Handles the OK key of the Info dialog, by dialog ID; IDs not listed do nothing.
	 */
	public void keyOK() {
		int id = Info.getID();
		switch( id ) {
		case 0:
			Gdx.app.log(TAG, "KeyOK : " + id);
			break;
		case 1:
			if( mode == 1 ) {
				Gdx.app.exit();
			} else if( mode == 3&& gm.mode==1) {
				Window.show(3, 0, 0xffffff);
			}
			break;
		case 2:
			GameData.addGold(10);
			GameData.saveGoldDate();
			break;
		case 3:
			setMode(11);
			break;
		case 4:
			setMode(11);
			break;
		case 5:
			gm.setTutoID(-1);
			stage.clear();
			break;
		case 7:
		case 8:
		case 9:
				// Dialogs 7..9 map to unlock tiers 0..2, e.g. ID 8 checks `UnlockPrice[1]`; with
				// enough gold the tier is remembered and confirm dialog 10 is opened, which does
				// the charge.
				if( GameData.Gold < gm.UnlockPrice[Info.getID()-7])
	            {
	                Info.setInfo(3, getGoldNotEnoughStr(), -1);
	                break;
	            } else {
	            	gm.needUnlockSize=Info.getID()-7;		
	            	Info.setCustom_1Info(10, getString("Tip_EggUnlock"));
                    // Reports 13, 14 or 15 for dialogs 7, 8 and 9.
                    int index = (id == 7) ? 13 : (id ==8) ? 14 :15;
                    GCanvas.iap.onEvent(index);
				}
			break;
		case 10:
			// The charge is applied only here, after confirmation, and the next tier
			// (`needUnlockSize`+1) is then unlocked.
			GameData.addGold(-gm.UnlockPrice[gm.needUnlockSize]);
			gm.initUnlockNewEgg(gm.needUnlockSize+1, false, false);
			break;
		case 11:
			gm.initUnlockNewEgg(gm.levelSize+1, true, false);
			break;
		case 12:
			gm.initUnlockNewEgg(gm.needUnlockSize+1, false, true);
			break;
		case 15:
		{
			// Dialogs 15 and 16 charge 300 and 500 gold to start the level stored in
			// `fightLevelSize`/`fightLevelIndex`; short balances redirect to the buy dialog and
			// nothing is charged.
			if (GameData.Gold<300) {
				Info.setInfo(3, getGoldNotEnoughStr(), -1);
				break;
			}
			GameData.Gold-=300;
			GameData.saveGold();
			gm.startGame(fightLevelSize, fightLevelIndex);
			break;
		}
		case 16:
		{
			if (GameData.Gold<500) {
				Info.setInfo(3, getGoldNotEnoughStr(), -1);
				break;
			}
			GameData.Gold-=500;
			GameData.saveGold();
			gm.startGame(fightLevelSize, fightLevelIndex);
			break;
		}
		}
	}
	/**
	 * Handles the NO key of the Info dialog, by dialog ID; dialog 2 grants its 10 gold on both OK
	 * and NO, and dialogs 10 and 11 proceed with unlocking exactly as on OK.
	 */
	public void keyNO() {
		switch( Info.getID() ) {
		case 0:
			Gdx.app.log(TAG, "KeyNO : " + Info.getID());
			break;
		case 1:
			// Declining to leave a level while broke still offers free gold or the gold-empty
			// dialog.
			if (mode==3&&gm.mode==1&&GameData.Gold<=0) {
				if (GameData.canGetFreeGold()) {
					Info.setCustom_1Info(2, getString("Tip_GetFreeGold"));
                } else {
					Info.setInfo(4, getGoldEmptyStr(), -1);
                }
            }
			break;
		case 2:
			GameData.addGold(10);
			GameData.saveGoldDate();
			break;
		case 4:
			Info.setInfo(1, getString("Exit_Confirm"), -1);
			break;
		case 5:
			gm.setTutoID(-1);
			stage.clear();
			break;
		case 10:
			GameData.addGold(-gm.UnlockPrice[gm.needUnlockSize]);
			gm.initUnlockNewEgg(gm.needUnlockSize+1, false, false);
			break;
		case 11:
			gm.initUnlockNewEgg(gm.levelSize+1, true, false);
			break;
		}
	}
	public static String getGoldNotEnoughStr(){
		return getString("Tip_BuyGold");
	}
	public static String getGoldEmptyStr(){
		return getString("Tip_GoldEmpty");
	}
	/**
	 * Info custom-draw hook: dialog 0, the share dialog opened by `openShare`, shows `baseGold`
	 * with icon 28 at 85% scale, centered on x 240, with 2 pixels of overlap between digits.
	 */
	public void drawCustom( Graphics g ) {
		switch( Info.getID() ) {
		case 0:
			drawImageNumber(g, Res.binUi.loadRawTemp(28), 0.85f,Res.binUi.loadRawTemp(50), baseGold, 240, 274, 3, true, 12, -2);
			g.drawImage(Res.binUi.loadRawTemp(49), 330.0f, 536.0f, 3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Must run before a share so `getShareContentText` and `_onShareComplete` have the names and
	 * amounts; only button 2 is reset here.
	 */
	public static void openShare(int baseGold, int shareGold, String name1, String name2, String name3)
	{
		GSPlay.baseGold = baseGold;
		GSPlay.shareGold = shareGold;
		
		Info.btnShare2.showGray(false);
		Info.btnShare2.setTouchable(true);
		Info.setCustomInfo(0, getString("Share_Info"));
		shareName1 = name1;
		shareName2 = name2;
		shareName3 = name3;
		
	}
	public void drawTip( Graphics g, int id, int ofsx, int ofsy, int anchor, int alpha ) {
	}
	public void endTip( int id ) {
	}

	/**
	 * The burst begins on the next `_paint`, which calls `updateGold`; calling again mid-burst
	 * restarts it and the earlier `addGold` is never credited.
	 */
	public static void startGoldAnimation(int num, int srcX, int srcY, int floorY, int WeiBoCabinetIndex)
	{
		addGold = num;
		
		showGoldAnimation = true;
		goldInit = false;
		goldCnt = 0;
		
		GoldX = srcX;
		GoldY = srcY;
		GoldFloor = floorY;
		
		shareCabinetIndex = WeiBoCabinetIndex;
		
	}
	
	public void startGoldAnimation1()
	{
		showGoldAnimation1 = true;
		goldInit1 = false;
		goldCnt1 = 0;
	}
	
	public void startGoldAnimation2()
	{
		showGoldAnimation2 = true;
		goldInit2 = false;
		goldCnt2 = 0;
	}
		
	/**
	 * Coin i joins once `goldCnt` reaches i, so coins leave one per frame; the first landing swaps
	 * the coin-out sound for coin-get, and the landing of coin 9 credits `addGold` once and ends
	 * the burst.
	 */
	public void updateGold(Graphics g)
	{
		if(showGoldAnimation)
		{
			if (!goldInit) {
				goldInit = true;
				for(int i = 0; i < gold.length; i++) {
					gold[i] = new Gold();
					gold[i].init(GoldX , GoldY, GoldFloor, 125, 25, Tools.NextInt(-5,5) * 0.1f, -4);
				}
				
				playGoldGetSnd = false;
				Sound.playSound(Sound.SND_SOUND_COIN_OUT);
			}
			
			for(int i = 0; i < gold.length; i++) {
				// Landing is checked before this frame's update, so an ended coin is still updated
				// and painted on the frame its end is seen.
				if (goldCnt >= i) {
					if (gold[i].isEnd()) {
						// 获得单个金币时的音效处理
						if(i == 0 && !playGoldGetSnd)
						{
							playGoldGetSnd = true;
							Sound.stopSound(Sound.SND_SOUND_COIN_OUT);
							Sound.playSound(Sound.SND_SOUND_COIN_GET);
						}
						
						if (i == gold.length - 1) {
							GameData.addGold(addGold);
							showGoldAnimation = false;
							
							Sound.stopSound(Sound.SND_SOUND_COIN_GET);
						}
					}
	
					gold[i].update();
					gold[i].paint(g);
				}
			}
			
			// Counts up on every frame of the burst, with no upper limit, and is reset to 0 by the
			// next start.
			goldCnt++;
		}
	}
	
	public void updateGold1(Graphics g)
	{
		if(showGoldAnimation1)
		{
			if (!goldInit1) {
				goldInit1 = true;
				for(int i = 0; i < gold1.length; i++) {
					gold1[i] = new Gold();
					// Fixed origin (140,460) with floor 500, matching where `_onShareComplete`
					// index 1 expects it.
					gold1[i].init(140.0f , 460.0f, 500, 125, 25, Tools.NextInt(-5,5) * 0.1f, -4);
				}
				
				playGoldGetSnd = false;
				Sound.playSound(Sound.SND_SOUND_COIN_OUT);
				Gdx.app.log(TAG, "Gold Init..........");
			}
			
			for(int i = 0; i < gold1.length; i++) {
				if (goldCnt1 >= i) {
					if (gold1[i].isEnd()) {
						// 获得单个金币时的音效处理
						if(i == 0 && !playGoldGetSnd)
						{
							playGoldGetSnd = true;
							Sound.stopSound(Sound.SND_SOUND_COIN_OUT);
							Sound.playSound(Sound.SND_SOUND_COIN_GET);
						}
						
						if (i == gold1.length - 1) {
							GameData.addGold(shareGold);
							showGoldAnimation1 = false;
							Sound.stopSound(Sound.SND_SOUND_COIN_GET);
						}
					}
	
					gold1[i].update();
					gold1[i].paint(g);
				}
			}
			
			goldCnt1++;
		}
	}
	
	public void updateGold2(Graphics g)
	{
		if(showGoldAnimation2)
		{
			if (!goldInit2) {
				goldInit2 = true;
				for(int i = 0; i < gold2.length; i++) {
					gold2[i] = new Gold();
					// Fixed origin (320,460) with floor 480, used for share index 0.
					gold2[i].init(320.0f , 460.0f, 480, 125, 25, Tools.NextInt(-5,5) * 0.1f, -4);
				}
				
				playGoldGetSnd = false;
				Sound.playSound(Sound.SND_SOUND_COIN_OUT);
				Gdx.app.log(TAG, "Gold Init..........");
			}
			
			for(int i = 0; i < gold2.length; i++) {
				if (goldCnt2 >= i) {
					if (gold2[i].isEnd()) {
						// 获得单个金币时的音效处理
						if(i == 0 && !playGoldGetSnd)
						{
							playGoldGetSnd = true;
							Sound.stopSound(Sound.SND_SOUND_COIN_OUT);
							Sound.playSound(Sound.SND_SOUND_COIN_GET);
						}
						
						if (i == gold2.length - 1) {
							GameData.addGold(shareGold);
							showGoldAnimation2 = false;
							Sound.stopSound(Sound.SND_SOUND_COIN_GET);
						}
					}
	
					gold2[i].update();
					gold2[i].paint(g);
				}
			}
			
			goldCnt2++;
		}
	}
    /**
     * Performs one stage of startup for the state number given; states 3, 5, 7 and any others not
     * listed do nothing, and state 8 needs the GameMain built in state 0.
     */
    public void _loading( int loadState ) {
		switch( loadState ) {
		// Creates GameMain, registers it after the logo and loader, calls `_init` on every
		// registered player, and sets GameMain's own mode to 3.
		case 0:
			GameData.loadNetDate();
			GCanvas.g.setFont(font_Dialog);
			if(Res.binRaw == null)
			     Res.binRaw = Bin.getBin( "raw" );
			LevelData.loadData();
			LevelData.loadCabinetData();
			LevelData.initLevelNum();
			GameData.loadGameData();
			gm = new GameMain(this);
			registerPlayer( gm );
			GameMain.setMode(3);
			
			for( int i = 0; i < players.length; i++ ) 
				if( players[i] != null )
					players[i]._init();
			
			GCanvas.iap.init();
			break;
		case 1:
			if(Res.binUi == null)
			     Res.binUi = Bin.getBin( "ui" );
			// The tutorial bin is loaded only while tutorial step 27 is unfinished;
			// `initCoverFront` loads it itself if it is still missing.
			if(!GameData.tutorial[27])
				if(Res.binTutorial == null)
				     Res.binTutorial = Bin.getBin( "tutorial" );
			// Launch statistics are wrapped so a store-layer exception can't stop loading.
			try { // 提交游戏启动统计数据
				Map<String, String> info = new HashMap<String, String>();
				info.put("Version", GCanvas.iap.getVersionName());
				info.put("Resolution", String.valueOf(Gdx.graphics.getWidth())+"x"+String.valueOf(Gdx.graphics.getHeight()));
				info.put("Local", mLanguageStr);
				info.put("SingInGoogle", "" + GCanvas.iap.isSignInGoogle());
				info.put("SignInFaceBook", "" + GCanvas.iap.isFBLogin());
				GCanvas.iap.onEvent(29,info);
			} catch (Exception e) {
			}
			break;
		// The login art bin is chosen by language, while "login_pub" holds the shared parts.
		case 2:
			Tip.init( this );
			Window.init(this);
			if(Res.binLogin == null) {
				Res.binLogin = Bin.getBin(getLoginBinStr() );
			}
			if(Res.binLoginPub == null) {
				Res.binLoginPub = Bin.getBin("login_pub");
			}
			break;
		case 4:
			Sound.initSound();
			break;
		case 6: {
			if(Res.binMap == null)
			     Res.binMap = Bin.getBin( "map" );
			if(Res.binIap == null) {
				Res.binIap = Bin.getBin( "iap" );
			}
			break;
		}
		// Computes the login gift first, then reports progress and per-size star and average-time
		// numbers; failures here are printed and loading continues.
		case 8:
			GameData.checkLoginGift();
			try {
				Map<String, String> data = new HashMap<String, String>();
				data.put("Gold", "" + GameData.Gold);
				data.put("Score", "" + GameData.score);
				data.put("Review", "" + GameData.fb_mark);
				data.put("FBLike", "" + GameData.fb_liked);
				data.put("FBShared", "" + GameData.fb_shared);
				data.put("FBInvite", "" + GameData.fb_invited);
				data.put("AllClear", "" + GameData.allLevelPass);
				data.put("Unlock10", "" + GameData.levelUnlock[1]);
				data.put("Unlock15", "" + GameData.levelUnlock[2]);
				data.put("Unlock20", "" + GameData.levelUnlock[3]);
				GCanvas.iap.onEvent(28, data);
				Map<String, String> star_time = new HashMap<String, String>();
				star_time.put("Star5", "" + gm.getStarNumThisSize(0));
				star_time.put("Star10", "" + gm.getStarNumThisSize(1));
				star_time.put("Star15", "" + gm.getStarNumThisSize(2));
				star_time.put("Star20", "" + gm.getStarNumThisSize(3));
				star_time.put("AvgTime5", "" + GameData.getAverageTime(0));
				star_time.put("AvgTime10", "" + GameData.getAverageTime(1));
				star_time.put("AvgTime15", "" + GameData.getAverageTime(2));
				star_time.put("AvgTime20", "" + GameData.getAverageTime(3));
				GCanvas.iap.onEvent(34, star_time);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	    
		
	}
	/**
	 * Only sets the flag; nothing else is loaded here.
	 */
	public void loadFont() {
		if (!loadFont) {
			loadFont=true;
		}
	}
	public void loadParticle() {
		if (!loadParticle) {
			loadParticle=true;
		}
	}
	/**
	 * Applies a pending `setMode`: key buttons and the canvas counter are reset and `prevmode`
	 * takes the old mode before leave/setup run, so `_leaveMode` sees the mode being left.
	 */
	public void _changeMode( ) {
    	if( nextmode >= 0 ) {
    		Key.ClearBtn();
    		GCanvas.reCounter();
    		prevmode = mode;
    		mode = nextmode;
    		nextmode = -1;
    		// A change requested with init=false skips both leave and setup.
    		if( !initWhenChange ) {
    			initWhenChange = true;
    		} else {	    		
		    	_leaveMode();
		    	
		    	switch( mode ) {
		    	case 1:
		    		// Entering the cover frees the loader, rebuilds the shared stage and cover
		    		// actors, and syncs the sound icon with the current music state.
		    		if (load!=null) {
		    			load.dispose();
						load=null;
		    		}
		    		Info.Init(this);
		    		Sound.playMusic(Sound.SND_MUSIC_BG, true);
		    		GCanvas.stage.clear();
		    		initCoverBg();
		    		initCoverFront();
		    		isMainMenu = true;
		    		if(Sound.musicOn()) {
		    			sndActor.sndOpen = true;
		    		} else {
		    			sndActor.sndOpen = false;
		    		}
		    		canCoverBtnEnable = true;
		    		if (shop==null) {
						shop=new Shop(this);
					}
		    		if (GameData.needShowLoginGift) {
		    			// This queues mode 10 for the next `_changeMode`, so the login screen
		    			// appears over the cover one tick later.
		    			setMode(10);
	                    if (prevmode == 4 && GameData.loginDays>=1) {
                            // On the first cover after startup (prev mode 4), with at least one
                            // login day: a roll under 3 prompts a like unless already liked, under
                            // 6 prompts a rating unless already rated, otherwise free coins; a low
                            // roll that finds liking done falls through to the rating check.
                            int rand=Tools.NextInt(1, 10);
                            if (rand<3 && !GameData.fb_liked) {
                                Info.setCustom_1Info(13, getString("Tip_FB_Like"));
                            }else if (rand<6 && !GameData.fb_mark) {
                                Info.setCustom_1Info(14, getString("Tip_FB_Mark"));
                            }else{
                                Info.setCustom_1Info(17, getString("Tip_Free_Coin"));
                            }
	                    }
		    		}
		    		break;
		    	case 3:
		    		loadParticle();
		    		isMainMenu = false;
		    		titleReset=true;
		    		break;
		    	case 7:
		    		initAbout();
		    		Sound.playSound(Sound.SND_SOUND_TIP);
		    		break;
		    	case 8:
		    		initBuy();
		    		Sound.playSound(Sound.SND_SOUND_TIP);
		    		break;
		    	case 9:
		    		initDoor();
		    		Sound.playSound(Sound.SND_SOUND_TIP);
		    		break;
		    	case 10:
		    		//登录
		    		btnGet=new YQButton(813, Res.binLogin.loadRawTemp(7), 240, 635, 170, 605, 140, 60, this);
		    		break;
		    	// The shop takes input focus by removing the cabinet stage from the input
		    	// processor during play; `_leaveMode` adds it back when mode 11 ends.
		    	case 11:
                    initShop();
                    if(GameMain.mode==3)
                        gm.cabinet.removeStageFromInputProcessor();
		    		break;
		    	}
		    	
		        // Players are notified after this state's setup, so they see the new `mode` and
		        // the rebuilt stage.
		        for( int i = 0; i < players.length; i++ )
		            if( players[i] != null ) 
		                players[i]._changeMode(); 
	    	
    		}
    	}
    }
	/**
	 * Players leave in reverse registration order, then resources tied to the mode being left (now
	 * in `prevmode`) are released.
	 */
	public void _leaveMode() {
		for( int i = players.length - 1; i >= 0; i-- ) 
		    if( players[i] != null ) 
		        players[i]._leaveMode(); 
		
		switch( prevmode ) {
        case 1: 
            if (pCover!=null) {
                pCover.dispose();
                pCover=null;
            }
            break;
        case 11:
            if(shop != null)
                shop.removeStageFromInputProcessor();
            
            if(GameMain.mode==3)
                gm.cabinet.addStageToInputProcessor();
            break;
        }
		
	}
	
	
	/**
	 * Requests a change with full leave/setup; the switch happens on the next `_changeMode`, not
	 * here.
	 */
	public static void setMode( int imode ) {
		setMode( imode, true );
    }

	/**
	 * Only stores the request, so several calls before the next `_changeMode` keep just the last
	 * one.
	 */
	public static void setMode( int imode, boolean init ) {
		initWhenChange = init;
		nextmode = imode;
		
    }
	

	/**
	 * Draw order sets the layering: players, then the mode overlay, then dialogs, the white fade,
	 * windows, tips and finally coin bursts on top of everything.
	 */
	public void _paint( Graphics g ) {
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._paint( g );
		switch (mode) {
		case 1:
			drawCover();
			break;
		case 7:
			paintAboutNew(g);
			break;
		case 8:
			paintBuy(g);
			break;
		case 9:
			paintDoor(g);
			break;
		case 10:
			paintLogin(g);
			break;
		case 11:
			paintShop(g);
			break;
		}
		Info.paint( g );
		paintWhiteScreen();
		Window.paint(g);
		Tips.paint( g );
		
		updateGold(g);
		updateGold1(g);
		updateGold2(g);
	}
	

	/**
	 * Starts a fade only if none is running, so a fade in progress is not restarted.
	 */
	public static void switchScreen()
	{
		if(cntSwitchScreen <= 0)
			cntSwitchScreen = 1;
	}
	
	/**
	 * Sets the fade counter directly; 0 cancels a fade, and a value like 13 jumps straight to full
	 * white.
	 */
	public static void switchScreen(int cnt)
	{
		cntSwitchScreen = cnt;
	}

	/**
	 * Worked fade: tick 5 gives alpha 100, ticks 13..22 give 255, tick 23 gives (34-23)*20 = 220,
	 * tick 33 gives 20, and at 34 the counter resets to 0 with alpha 0 for that frame.
	 */
	private void paintWhiteScreen() {
		if (cntSwitchScreen > 0) {
			int alpha = 0;
			GCanvas.g.setColor(0xffffff);
			if (cntSwitchScreen <= AlphaLoop) {
				alpha = cntSwitchScreen * AlphaOffset;
			} else if (cntSwitchScreen <= AlphaLoop + AlphaWhiteDelay) {
				alpha = 255;
			} else if (cntSwitchScreen < AlphaLoop * 2 + AlphaWhiteDelay) {
				alpha = (AlphaLoop * 2 + AlphaWhiteDelay - cntSwitchScreen) * AlphaOffset;
			} else if (cntSwitchScreen >= AlphaLoop * 2 + AlphaWhiteDelay) {
				alpha = 0;
				cntSwitchScreen = 0;
			}
			GCanvas.g.setAlpha(alpha);
			GCanvas.g.fillRect(0, 0, 480, 800);
		}
	}
	/**
	 * Each tick advances the shared counter, every player, an active fade, and then the ad logic.
	 */
	public void _timerTicker() {
		count++;
		if( count >= Integer.MAX_VALUE - 1 ) 
			count = 0;
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._timerTicker();
		if (cntSwitchScreen > 0) {
			cntSwitchScreen++;
		}
        GCanvas.iap.logicViewAds();
	}
	
	/**
	 * Chooses the language by substring tests on the lowercased locale, in order: "zh_tw" and
	 * "zh_hk" give traditional Chinese, other "zh" simplified, then pt, de, fr, ja, ko, else
	 * English; e.g. "pt_BR" becomes "pt_br" and selects 3.
	 */
	public void _init() {
		String _languageStr=Locale.getDefault().toString();
    	Gdx.app.log(TAG, "languageStr = "+_languageStr);
    	mLanguageStr = _languageStr;
    	// libGDX's LOG_ERROR level filters out `Gdx.app.log` messages, so the log calls after this
    	// line are not printed.
    	Gdx.app.setLogLevel(Application.LOG_ERROR);
    	_languageStr =_languageStr.toLowerCase();
    	Gdx.app.log(TAG, "languageStr toLowerCase = "+_languageStr);
    	if (_languageStr.contains("zh")) {
			if (_languageStr.contains("tw") || _languageStr.contains("hk")) {
				language=LAN_CHINESE_TRAD;
			}else {
				language=LAN_CHINESE_SIMPLE;
			}
		} else if (_languageStr.contains("pt")) {
			language=LAN_BR;
		} else if (_languageStr.contains("de")) {
			language=LAN_DE;
		} else if (_languageStr.contains("fr")) {
			language=LAN_FR;
		} else if (_languageStr.contains("ja")) {
			language=LAN_JA;
		} else if (_languageStr.contains("ko")) {
			language=LAN_KR;
		}  else {
			language=LAN_ENGLISH;
		}

    	// The language must be settled before RMS, resources and fonts, since the font names below
    	// are indexed by it.
    	LanguagesManager.setLanguageName(LAN_XML_NAME[language]);
    	RMS.LoadRMS();
		Res.init();
    	// The logo is registered before the loader, so it is called first for every forwarded
    	// callback.
    	Logo logo=new Logo();
		registerPlayer(logo);
        font_Name = new Font(FONT_NAME[language]);
        aboutFont = new Font(FONT_ABOUT[language]);
        font_Dialog = new Font(FONT_DIALOG[language]);
        Info.setFont(aboutFont);
        
        if(Res.binBg == null)
            Res.binBg = Bin.getBin("bg" );
        if(Res.binCover == null)
            Res.binCover = Bin.getBin("cover" );
        
        // Mode 2 is only queued; the loader runs once `_changeMode` applies it.
        load=new Load(this);
        registerPlayer(load);
        setMode(2);
        if (GCanvas.iap.isFBLogin() && GCanvas.iap.getHeadImageData()==null) {
        	GCanvas.iap.loginFB();
		}
        
        // Gold is read from KEY_gold last, after language, resources and players are set up.
        GameData.Gold = RMS.readRMSValue(RMS.KEY_gold, 0);
        Gdx.app.log(TAG, "_init : GameData.Gold = "+GameData.Gold);
	}
	public void _sizeChanged( int w, int h ) {
		Gdx.app.log(TAG,"SizeChanged:"+w+","+h);
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._sizeChanged( w, h );
	}

	public void _dispose() {
		Gdx.app.log(TAG, "_dispose");
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._dispose();
	}

	/**
	 * Bins and images pause before the players, and `_resume` reverses that order.
	 */
	public void _pause() {
		Gdx.app.log(TAG, "_pause");
		Bin.onPause();
		Image.onPause();
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._pause();
	}

	public void _resume() {
		Gdx.app.log(TAG, "_resume");
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._resume();
		Bin.onResume();
		Image.onResume();
	}

	/**
	 * While a window is shown or GameMain is sending, touches are swallowed before Key or the
	 * players see them; Key gets raw coordinates and players get them divided by the zoom, e.g. x
	 * 540 with zoomW 2.25 becomes 240.
	 */
	public boolean _touchDown( int x, int y ) {
		if (Window.isShown()||GameMain.sending) {
			return true;
		}
		Key.pointerPressed(x, y);
		x=(int)(x/GCanvas.zoomW);
		y=(int)(y/GCanvas.zoomH);

        for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._touchDown( x, y );
		// Stored after the players run, so during their `_touchDown` these fields still hold the
		// previous touch.
		downX = x; downY = y;
		actionMove = false;
		actionUp = false; actionDown = true;
		return false;
	}

	public boolean _touchDragged( int x, int y ) {
		if (Window.isShown()||GameMain.sending) {
			return true;
		}
		Key.pointerDragged(x, y);
		x=(int)(x/GCanvas.zoomW);
		y=(int)(y/GCanvas.zoomH);
		
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._touchDragged( x, y );
		moveX = x; moveY = y;
		actionMove = true; 
		actionDown = false;
		return false;
	}

	/**
	 * After forwarding, the cover reacts to the released Key button id, then `key_Option` handles
	 * the option-bar ids.
	 */
	public boolean _touchUp( int x, int y ) {
		if (Window.isShown()||GameMain.sending) {
			return true;
		}
		Key.pointerReleased(x, y);
		x=(int)(x/GCanvas.zoomW);
		y=(int)(y/GCanvas.zoomH);
        for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._touchUp( x, y );
		upX = x; upY = y;
		actionDown = false; actionMove = false; actionUp = true;
    	switch( mode ) {
    	case 1:
    		switch (Key.iKeyUp) {
			// Start: the cover actor begins its run, and after 0.5 s the option bar slides 80 px
			// left, shop and score 110 px right and rank 110 px left, while the cover buttons are
			// disabled and cleared.
			case 12:
				Sound.playSound(Sound.SND_SOUND_CLICK);
				Sound.playSound(Sound.SND_SOUND_MACHINE1);
				coActor.start();
				startPress = true;
				optionActor.addAction(Actions.delay(0.5f, Actions.moveBy(-80, 0, 0.5f)));
				if (imgScore!=null) {
					imgScore.actor.addAction(Actions.delay(0.5f, Actions.moveBy(110,0, 0.5f)));
				}
				imgShop.actor.addAction(Actions.delay(0.5f, Actions.moveBy(110,0, 0.5f)));
				imgRank.actor.addAction(Actions.delay(0.5f, Actions.moveBy(-110,0, 0.5f)));
				canCoverBtnEnable=false;
				Key.ClearBtn();
				break;
			case 17:
                Sound.playSound(Sound.SND_SOUND_CLICK);
				new Action(){
					@Override
					public boolean act(float delta) {
						GCanvas.iap.viewMoreGames();
						return true;
					}};
			break;
			case 18:
				{
					Sound.playSound(Sound.SND_SOUND_CLICK);
					Action action=new Action(){
						@Override
						public boolean act(float delta) {
							GSPlay.setMode(11);
							return true;
						}};
					// Each cover icon plays a 0.1 s squeeze and release before its Action runs, so
					// the shop opens only once the bounce ends.
					imgShop.actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
				}
				break;
			case 19:
				{
					Sound.playSound(Sound.SND_SOUND_CLICK);
					Action action=new Action(){
						@Override
						public boolean act(float delta) {
							GCanvas.iap.viewScore();
							return true;
						}};
					imgScore.actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
				}
				break;
			case 22:
				{
					Sound.playSound(Sound.SND_SOUND_CLICK);
					Action action=new Action(){
						@Override
						public boolean act(float delta) {
							GCanvas.iap.viewRank();
							return true;
						}};
					imgRank.actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
				}
				break;
			}
    		
    		key_Option();
    		break;
    	}
		return false;
	}
	/**
	 * Each option button plays its own bounce and the Action runs at the end of the sequence; any
	 * other key-up id marks the option bar closed.
	 */
	public void key_Option() {
		switch (Key.iKeyUp) {
		case 40:
		{
			Sound.playSound(Sound.SND_SOUND_CLICK);
			Action action=new Action(){
				@Override
				public boolean act(float delta) {
					if( Sound.musicOn() ) {
						Sound.setMusicOff();
						Sound.setSoundOff();
						sndActor.sndOpen = false;
					} else {
						Sound.setMusicOn(Sound.SND_MUSIC_BG, true); 
						Sound.setSoundOn(Sound.SND_SOUND_CLICK);
						sndActor.sndOpen = true;
					}
					return true;
				}};
			// Sound on/off: music and sound change together and `sndActor` is updated to show the
			// new state.
			optionActor.Btn_Image[1].actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
			break;
		}
		case 41:
		{
			Sound.playSound(Sound.SND_SOUND_CLICK);
			Action action=new Action(){
				@Override
				public boolean act(float delta) {
					GSPlay.setMode(7);
					return true;
				}};
			optionActor.Btn_Image[0].actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
			break;
		}
		case 21:
		{
			Sound.playSound(Sound.SND_SOUND_CLICK);
			Action action=new Action(){
				@Override
				public boolean act(float delta) {
					if( GCanvas.iap.isFBLogin() ) {
						GCanvas.iap.logoutFB();
					} else {
						GCanvas.iap.loginFB();
					}
					return true;
				}};
			optionActor.Btn_Image[2].actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
			break;
		}
		case 20:
		{
			Sound.playSound(Sound.SND_SOUND_CLICK);
			Action action=new Action(){
				@Override
				public boolean act(float delta) {
					optionActor.click();
					return true;
				}};
			optionActor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
			break;
		}
		case 10:
		{
			Sound.playSound(Sound.SND_SOUND_CLICK);
			Action action=new Action(){
				@Override
				public boolean act(float delta) {
					back();
					return true;
				}};
			optionActor.Btn_Image[3].actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f),action));
			break;
		}
		default:
			optionActor.Open=false;
			break;
		}
	}
	/**
	 * Input is swallowed while a window is shown or sending; otherwise BACK and ESCAPE call `back`
	 * after the players, and the key is always reported handled.
	 */
	public boolean _keyDown( int keycode ) {
		if (Window.isShown()||GameMain.sending) {
			return true;
		}
		Key.keyDown(keycode);
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._keyDown( keycode );
        switch( keycode ) { 
		case Input.Keys.BACK:
		case Input.Keys.ESCAPE:
			back(); 
			break;
		}
		return true;
	}
	/**
	 * Release is not filtered by window state, so Key always sees key-ups for keys it saw go down.
	 */
	public boolean _keyUp( int keycode ) {
		Key.keyRelease(keycode);
		for( int i = 0; i < players.length; i++ ) 
			if( players[i] != null )
				players[i]._keyUp( keycode );
		return true;
	}
	/**
	 * Single-row version: one sprite row, row 0.
	 */
	public static int drawImageNumber( Graphics g, Image img, int number, int x1, int y1, 
			 int anchor, boolean drawSign, int countPerRow) {

		return drawImageNumber(g, img, 1, 0, number, x1, y1, anchor, drawSign, countPerRow);
	}

	/**
	 * 用图片绘制数字，y_contain为图片行数，y_index为所用的行
	 */
	public static int drawImageNumber( Graphics g, Image img, int y_contain, int y_index, int number, int x1, int y1, 
								 int anchor, boolean drawSign, int countPerRow) {

		// Tiles 0..9 hold the digits, tile countPerRow-2 the plus and countPerRow-1 the minus; 0
		// never gets a sign, and the returned value is the total width including any sign.
		boolean bPositive = (number > 0);

		if (number == 0) drawSign = false;
		number = Math.abs(number);

		int width = img.getWidth() / countPerRow;
		int height = img.getHeight()/y_contain;
		String curs = number + "";

		int len = curs.length() + (drawSign ? 1 : 0);
		int cntWidth = width * len;
		int fx = x1, fy = y1;
		
		// Anchor bits: 1 centers horizontally, 8 right-aligns, 2 centers vertically, 0x20
		// bottom-aligns; otherwise x1,y1 is the top-left.
		if ((anchor & 1) != 0)
			fx -= cntWidth / 2;
		else if ((anchor & 8) != 0)
			fx -= cntWidth;

		if ((anchor & 2) != 0)
			fy -= height / 2;
		else if ((anchor & 0x20) != 0)
			fy -= height;
		
		
		// Example: -45 on a 240-px-wide, 12-tile sheet gives 20-px tiles and width 60; centered,
		// the minus (tile 11) sits at x1-30, 5 at x1+10 and 4 at x1-10.
		if (drawSign) {
			if (bPositive)
				g.drawPartImage(img, fx, fy, width * (countPerRow - 2), y_index * height, width, height, 20);
			else
				g.drawPartImage(img, fx, fy, width * (countPerRow - 1), y_index * height, width, height, 20); 
			
			fx += width;
		}

		len -= (drawSign ? 1 : 0);

		// Digits are drawn from the least significant, placed right to left, so no leading zeros
		// appear.
		for (int k = 0; k < len; k++) {
			g.drawPartImage(img, (len - 1) * width + fx - k * width, fy, width * (number % 10), y_index * height, width, height, 20); 
			number /= 10;
		}
		
		return cntWidth;
	}
	// 符号使用指定的图块索引
	public static int drawImageNumber( Graphics g, Image img, int number, int x1, int y1, 
			 int anchor, boolean drawSign, int countPerRow, int trimPlus, int trimNumber) {

		// Same layout, but the plus and minus tiles come from `trimPlus` and `trimNumber`, and the
		// sheet is one row.
		boolean bPositive = (number > 0);

		if (number == 0) drawSign = false;
		number = Math.abs(number);

		int width = img.getWidth() / countPerRow;
		int height = img.getHeight();
		String curs = number + "";

		int len = curs.length() + (drawSign ? 1 : 0);
		int cntWidth = width * len;
		int fx = x1, fy = y1;
		
		if ((anchor & 1) != 0)
			fx -= cntWidth / 2;
		else if ((anchor & 8) != 0)
			fx -= cntWidth;

		if ((anchor & 2) != 0)
			fy -= height / 2;
		else if ((anchor & 0x20) != 0)
			fy -= height;
		
		
		if (drawSign) {
			if (bPositive)
				g.drawPartImage(img, fx, fy, width * trimPlus, 0, width, height, 20);
			else
				g.drawPartImage(img, fx, fy, width * trimNumber, 0, width, height, 20); 
			
			fx += width;
		}

		len -= (drawSign ? 1 : 0);

		for (int k = 0; k < len; k++) {
			g.drawPartImage(img, (len - 1) * width + fx - k * width, fy, width * (number % 10), 0, width, height, 20); 
			number /= 10;
		}
		
		return cntWidth;
	}
	/**
	 * Draws the cover: background stage, star particle, front stage, then the scan-light sweep
	 * once it is enabled, and registers the cover's touch buttons while it is idle.
	 */
	private void drawCover() {
		drawCoverStageBg();

		// The particle is created on the first frame and drawn from the next; the launch animation
		// stops drawing it.
		if (!animationStart) {
			if (pCover==null) {
				pCover=ParticlePool.createParticle("starbg");
			} else {
				GCanvas.g.drawParticle(pCover, 240, yTopCover+300);
            }
        }
		int yTitle=25;
		int i=yTitle+670;
		drawCoverStageFront();
		// The light starts at y 482 and moves down 3 px per frame; a second copy follows after 200
		// and a third after 400, each playing the scan sound once.
		if (showLight) {
			int lightY=482;
			Image img=Res.binCover.loadRawTemp(7);
			GCanvas.g.drawImage(img, 240.0f, lightCnt+lightY, 17);
			int step=3;
            if (lightCnt>200) {
                GCanvas.g.drawImage(img, 240.0f, lightCnt+lightY-200, 17);
                // Only one multiple of 3 falls in (200, 203], namely 201, so this threshold plays
                // its sound on exactly one frame.
                if (lightCnt <= 200+step) {
                    Sound.playSound(Sound.SND_SOUND_SCAN);
                }
            }
            if (lightCnt>400) {
                GCanvas.g.drawImage(img, 240.0f, lightCnt+lightY-400, 17);
                if (lightCnt <= 400+step) {
                    Sound.playSound(Sound.SND_SOUND_SCAN);
                }
            }
			lightCnt+=step;
			// At lightCnt 801 the cover actor flies off, growing tenfold over 5 s, and window 3
			// opens on that frame.
			if (lightCnt>800 && lightCnt<=800+step) {
				Sound.playSound(Sound.SND_SOUND_EGGFLY);
				coActor.move=false;
				coActor.addAction(Actions.parallel(Actions.scaleTo(10, 10, 5),Actions.moveTo(240, 3000, 5)));
			}
			if (lightCnt>800 && lightCnt<=800+step) {
				Window.show(3, 0, 0xffffff);
			}
		}
		
		
		// Buttons are added only while the cover is idle and no dialog is up: option toggle,
		// Start, a corner area, rating (while not yet rated), shop and rank.
		if (!Info.isShown() && mode == 1 && !animationStart && canCoverBtnEnable) {
			Key.AddBtnAndRemoveOld(20, 10, 746, 44, 48);
			
			Key.AddBtnAndRemoveOld(12, 90, 385, 300, 300);// 开始游戏
			
			
			Key.AddBtnAndRemoveOld(38, 0,0, 30, 30);// 按钮

			{
				if (!GameData.fb_mark) {
					Key.AddBtnAndRemoveOld(19, 410, 654, 60, 60);// 评价
				}
				Key.AddBtnAndRemoveOld(18, 410, 734, 60, 60);// 商店
				Key.AddBtnAndRemoveOld(22, 10,794-imgShop.getHeight()-imgRank.getHeight(), 44, 48);// 积分榜
			}
		}
		if (!GameData.tutorial[1] && animationStart && btnSkip!=null) {
			btnSkip.draw(GCanvas.g);
		}
	}
	
	/**
	 * The shared background stage is built once at 480x800 and reused; background and earth actors
	 * are added on every cover setup.
	 */
	private void initCoverBg()
	{
		if(stage == null)
			stage = new Stage(480, 800, false, GCanvas.g.batch);
		
		imgBg = Res.binBg.loadRawTemp(0);
		DCActor actor = imgBg.actor;
		actor.setPosition(0, 0);
		stage.addActor(actor);
		
		imgEarth = Res.binCover.loadRawTemp(0);
		actor = imgEarth.actor;
		actor.setPosition(240, 1115);
		actor.setAnchor(17);
		stage.addActor(actor);
		
		
	}
	
	private void drawCoverStageBg()
	{
		stage.act();
		stage.draw();
	}
	
	/**
	 * Resets the cover flags and builds the title, light, cover actor, icons and option bar on the
	 * shared front stage.
	 */
	private void initCoverFront()
	{
		animationStart=false;
		startPress=false;
		showLight=false;
		lightCnt=0;
		// Title art is chosen by language: Japanese, simplified and traditional Chinese have their
		// own images and every other language uses image 1.
		imgTitle = Res.binCover.loadRawTemp(language==LAN_JA ? 4 : (language==LAN_CHINESE_SIMPLE?8 : (language==LAN_CHINESE_TRAD?17:1)));
		DCActor actor = imgTitle.actor;
		// When set, the title drops from y -275 to 25 over 2 s with a bounce; when clear the actor
		// is left where it was.
		if (titleReset) {
			actor.setPosition(240, -275);
			actor.setAnchor(17);
			actor.addAction(Actions.moveTo(240, 25, 2, Interpolation.bounceOut));
        }
		GCanvas.stage.addActor(actor);
		imgLight = Res.binCover.loadRawTemp(6);
		actor = imgLight.actor;
		actor.clearActions();
		actor.setPosition(240, 300);
		actor.setScale(0);
		actor.setAnchor(17);
		// The light scales from 0 around its bottom center, so it grows up out of a point at
		// (240,300).
		actor.setOrigin(imgLight.getWidth()/2, imgLight.getHeight());
		GCanvas.stage.addActor(actor);
		{
			coActor=new CoverActor();
			coActor.clearActions();
			coActor.setPosition(240, 700);
			coActor.setOrigin(200, 300);
			coActor.addAction(Actions.scaleTo(1, 1, 2));
			GCanvas.stage.addActor(coActor);
		}
        int btnX=32;
        int btnY=770;
        {
        	imgShop=Res.binUi.loadRawTemp(10);
        	actor=imgShop.actor;
        	actor.setAnchor(3);
        	actor.setOrigin(imgShop.getWidth()/2, imgShop.getHeight()/2);
        	actor.setPosition(470-imgShop.getWidth()/2, 794-imgShop.getHeight()/2);
        	GCanvas.stage.addActor(actor);
        	if (!GameData.fb_mark) {
				imgScore=Res.binUi.loadRawTemp(9);
				actor=imgScore.actor;
				actor.setAnchor(3);
				actor.setOrigin(imgScore.getWidth()/2, imgScore.getHeight()/2);
				actor.setPosition(470-imgScore.getWidth()/2+3, 794-imgShop.getHeight()-20-imgScore.getHeight()/2);
				GCanvas.stage.addActor(actor);
			}
        	imgRank=Res.binUi.loadRawTemp(8);
        	actor=imgRank.actor;
        	actor.setAnchor(3);
        	actor.setOrigin(imgRank.getWidth()/2, imgRank.getHeight()/2);
        	actor.setPosition(btnX, 794-imgShop.getHeight()-imgRank.getHeight()/2);
        	GCanvas.stage.addActor(actor);
        }
		sndActor=new SndActor();
		sndActor.setPosition(btnX, 712);
		sndActor.setAnchor(3);
		optionActor=new OptionActor(OptionActor.Type_Horizontal);
		optionActor.setPosition(btnX, btnY);
		optionActor.setAnchor(3);
		GCanvas.stage.addActor(optionActor);
        
		// The skip button takes its image from the tutorial bin, which loading skips once flag 27 is set.
		if(Res.binTutorial == null) { Res.binTutorial = Bin.getBin("tutorial"); }
		btnSkip=new YQButton(807, Res.binTutorial.loadRawTemp(13), 430, 780, 380, 760, 100, 40, this);
		
	}
	
	/**
	 * Acts and draws the shared front stage, and starts the launch once the cover actor reports
	 * its run is over.
	 */
	private void drawCoverStageFront() {
		GCanvas.stage.act();
		GCanvas.stage.draw();
		if (coActor.isEnd() && !animationStart) {
			animationStart = true;
			Key.ClearBtn();
			// On the first launch ever the intro plays: cover and title rise 340 px and background
			// and earth 630 px over 1.5 s, then the light grows for 1.5 s and sets `showLight`,
			// after which `drawCover` runs the sweep.
			if (!GameData.tutorial[0]) {
				Sound.playSound(Sound.SND_SOUND_UFO);
				GameData.tutorial[0] = true;
				Gdx.app.log(TAG, "GameData.tutorial[Tutorial.Tuto_Start] = "+GameData.tutorial[0]);
				int distanceBg=-630;
				int distanceFront=-340;
				final Action action=new Action(){
					@Override
					public boolean act(float delta) {
						imgLight.actor.addAction(Actions.sequence(Actions.scaleTo(1, 1, 1.5f),new Action(){
							@Override
							public boolean act(float delta) {
								Sound.playSound(Sound.SND_SOUND_SCAN);
								showLight=true;
								lightCnt=0;
								Gdx.app.log(TAG, "action : showLight = true ");
								return true;
							}}));
						return true;
					}};
				coActor.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, distanceFront, 1.5f),Actions.scaleTo(0.7f, 0.7f, 1.5f)),action));
				imgBg.actor.addAction(Actions.moveBy(0, distanceBg, 1.5f));
				imgEarth.actor.addAction(Actions.moveBy(0, distanceBg, 1.5f));
				imgTitle.actor.addAction(Actions.moveBy(0, distanceFront, 1.5f));
            } else {
				coActor.move=false;
				coActor.addAction(
						Actions.parallel(Actions.scaleTo(10, 10, 5),
								Actions.moveTo(240, 2000, 5)));
				Window.show(3, 0, 0xffffff);
			Sound.playSound(Sound.SND_SOUND_EGGFLY);
		    }
		}
		
	}
	/**
	 * English uses "help_en"; each other language maps to its own help bin.
	 */
	private String getHelpBinStr() {
		String binStr="help_en";
		switch (language) {
		case GSPlay.LAN_CHINESE_SIMPLE:
			binStr="help_cn";
			break;
		case GSPlay.LAN_CHINESE_TRAD:
			binStr="help_tw";
			break;
        case GSPlay.LAN_BR:
            binStr = "help_br";
            break;
        case GSPlay.LAN_DE:
            binStr = "help_de";
            break;
        case GSPlay.LAN_FR:
            binStr = "help_fr";
            break;
        case GSPlay.LAN_JA:
            binStr = "help_ja";
            break;
        case GSPlay.LAN_KR:
            binStr = "help_kr";
		}
		return binStr;
	}
	/**
	 * Only BR, DE, FR, JA and KR have their own login bin; English and both Chinese variants use
	 * "login_en".
	 */
	private String getLoginBinStr() {
		String binStr="login_en";
		switch (language) {
        case GSPlay.LAN_BR:
            binStr = "login_br";
            break;
        case GSPlay.LAN_DE:
            binStr = "login_de";
            break;
        case GSPlay.LAN_FR:
            binStr = "login_fr";
            break;
        case GSPlay.LAN_JA:
            binStr = "login_ja";
            break;
        case GSPlay.LAN_KR:
            binStr = "login_kr";
		}
		return binStr;
	}
	/**
	 * `about` selects the text tab; `iHelpTitle` is the selected tab index 0..2 in
	 * `paintAboutNew`.
	 */
	private boolean about;
	private int iHelpTitle=0;
	/**
	 * Loads the help bins lazily, builds the about stage with a panel that slides up from below
	 * over 0.5 s, creates the close and arrow buttons, and splits raw text file 45 to the panel
	 * width.
	 */
	private void initAbout() {
		about=false;
		iHelpTitle=0;
        if(aboutFont == null)
            aboutFont = new Font("about");
        
		if(Res.binHelp == null) 
		     Res.binHelp = Bin.getBin(getHelpBinStr() );
		
		if(Res.binHelpPub == null) 
		     Res.binHelpPub = Bin.getBin("help_pub");
		
		if(stageAbout == null)
			stageAbout = new Stage(480, 800, false, GCanvas.g.batch);
        
		int closeX = 436;
		int closeY = 143;
		int closeTouchW = 80;
		int closeTouchH = 80;
		int closeTouchX = closeX - closeTouchW / 2;
		int closeTouchY = closeY - closeTouchH / 2;
		{
			Image img=Res.binUi.loadRawTemp(41);
			DCActor actor=img.actor;
			actor.setAnchor(33);
			actor.setPosition(240, img.getHeight()+800);
			actor.addAction(Actions.moveTo(240, 800, 0.5f));
			stageAbout.addActor(actor);
		}
		
		tipClose = false;
		tipW = 0;
		tipH = 0;
		
		btnClose = new YQButton(800, Res.binUi.loadRawTemp(15), closeX, closeY, closeTouchX, closeTouchY, closeTouchW, closeTouchH, this);
		// The arrows have no image, so their touch halves (0..239 and 241..480 across y 340..460)
		// are painted through `draw` ids 801 and 802.
		btnLeft = new YQButton(801, null, 20, 400, 0, 340, 239, 120, this);
		btnRight = new YQButton(802, null, 460, 400, 241, 340, 239, 120, this);
		pageMoving = false;
		moveLeft = false;
		cntMove = 0;
		iSelPage = 0;
		
		if(text == null)
			text = new TextContainer();
		
        GCanvas.g.setFont(aboutFont);
		// A failure to read or split the text is printed; the panel still opens, with whatever
		// lines `text` holds.
		int file = 45;
		try {
			text.setText( Res.binRaw.open(file ) );
			text.splitByWidth(TIP_W, "/", "|", true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs when the closing panel finishes shrinking, and frees both help bins so the next
	 * `initAbout` loads them again for the current language.
	 */
	private void disposeAbout() {
		if(stageAbout != null) {
			stageAbout.clear();
			stageAbout = null;
		}
		if(Res.binHelp != null) {
			Res.binHelp.dispose(true);//销毁bin文件
			Res.binHelp = null;
		}
		if(Res.binHelpPub != null) {
			Res.binHelpPub.dispose(true);//销毁bin文件
			Res.binHelpPub = null;
		}
	}
	private void paintAbout(Graphics g) {
		if (isMainMenu) {
			drawCover();
		} else {
			gm.draw();
		}
		boolean boxOK = drawAboutBg(g);
		if (boxOK) {
			
			
			
			Image imgUp = Res.binUi.loadRawTemp(  (language != LAN_CHINESE_SIMPLE && language!=LAN_CHINESE_TRAD) ? 23 : language == LAN_CHINESE_SIMPLE? 40:88);
			Image imgDown =Res.binUi.loadRawTemp( (language != LAN_CHINESE_SIMPLE && language!=LAN_CHINESE_TRAD) ? 22 : language == LAN_CHINESE_SIMPLE? 39:87);

			int y = 162;
			if (about) {
				g.drawPartImage(imgUp, 165, y, 0, 0, imgUp.getWidth(),
						imgUp.getHeight() / 2, 3);
				g.drawPartImage(imgDown, 315, y, 0,
						imgDown.getHeight() / 2, imgDown.getWidth(),
						imgDown.getHeight() / 2, 3);
			} else {
				g.drawPartImage(imgDown, 165, y, 0, 0, imgDown.getWidth(),
						imgDown.getHeight() / 2, 3);
				g.drawPartImage(imgUp, 315, y, 0,
						imgUp.getHeight() / 2, imgUp.getWidth(),
						imgUp.getHeight() / 2, 3);
			}
			Key.ClearBtnArea();
			Key.AddBtnAndRemoveOld(61, 165-imgUp.getWidth()/2, 132, imgUp.getWidth(), 60);
			Key.AddBtnAndRemoveOld(60, 315-imgUp.getWidth()/2, 132, imgUp.getWidth(), 60);
			btnClose.draw(g);
			
			switch (Key.iKeyPress) {
			case 60: {
				Sound.playSound(Sound.SND_SOUND_CLICK);
				about = true;
				Image img = Res.binUi.loadRawTemp(41);
				img.actor.clearActions();
				img.actor.addAction(Actions.moveTo(240, img.getHeight()+800, 0.5f));
			}
				break;
			case 61: {
				Sound.playSound(Sound.SND_SOUND_CLICK);
				about = false;
				Image img = Res.binUi.loadRawTemp(41);
				img.actor.clearActions();
				img.actor.addAction(Actions.moveTo(240, 800, 0.5f));
			}
				break;
			}
			if (about) {

				Image img = Res.binCover.loadRawTemp(  language == LAN_JA ? 4 : (language==LAN_CHINESE_SIMPLE?8 : (language==LAN_CHINESE_TRAD?17:1)));
				g.drawImage(img, 240.0f, 198.0f, img.getWidth()*0.45f,
						img.getHeight()*0.45f, 17, 0);
				GCanvas.g.setFont(aboutFont);
				y = 328;
				for (int i = 0; i < text.getLines(); i++) {
					g.drawString(text.getString(i), 240, i*24+y, 17);
				}
			} else {
				Image img = Res.binUi.loadRawTemp(  55);
				Image imgSel = Res.binUi.loadRawTemp(  54);
				final int NUM=7;// 帮助总页数
				int imgW=img.getWidth();
				int space=22;
				final int width = NUM * imgW + 132;
				int startX = 240 - width / 2;
				y = 634;
				for (int i = 0; i < NUM; i++) {
					g.drawImage(iSelPage == i ? imgSel: img, imgW/2 + startX + (imgW+space) * i, y,
							3);
				}

				if (pageMoving) {
					g.setClip(26, 128, 428, 543);
					if (moveLeft) {
						g.drawImage(Res.binHelp.loadRawTemp((language==LAN_CHINESE_SIMPLE?0:(language==LAN_CHINESE_TRAD?28:14))+iSelPage),
								cntMove+240, 400.0f, 3);
						g.drawImage(Res.binHelp.loadRawTemp((language==LAN_CHINESE_SIMPLE?0:(language==LAN_CHINESE_TRAD?28:14))+(iSelPage + 1) % NUM),
								cntMove + 720, 400.0f,
								3);

						cntMove -= 25;
						if (cntMove < -480) {
							cntMove = 0;
							pageMoving = false;
							iSelPage++;
							if (iSelPage >6) {
								iSelPage = 0;
							}
						}
					} else {
						g.drawImage(Res.binHelp.loadRawTemp((language==LAN_CHINESE_SIMPLE?0:(language==LAN_CHINESE_TRAD?28:14))+iSelPage),
								cntMove+480/2, 400.0f,
								3);
						g.drawImage(Res.binHelp.loadRawTemp((language==LAN_CHINESE_SIMPLE?0:(language==LAN_CHINESE_TRAD?28:14))+(iSelPage - 1 + NUM) % NUM),
								cntMove - 240, 400.0f,
								3);
						cntMove += 25;
						if (cntMove > 480) {
							cntMove = 0;
							pageMoving = false;
							iSelPage--;
							if (iSelPage < 0) {
								iSelPage = 6;
							}
						}
					}
					g.setClip(0, 0, 480, 800);
				} else {
					g.drawImage(Res.binHelp.loadRawTemp((language==LAN_CHINESE_SIMPLE?0:(language==LAN_CHINESE_TRAD?28:14))+iSelPage), 240.0f, 400.0f,
							3);
					btnLeft.draw(g);
					btnRight.draw(g);
				}
				
			}
			
			stageAbout.act();
			stageAbout.draw();
		}
	}
	/**
	 * Help/about painter for mode 7: draws whatever is behind, the growing panel, and once fully
	 * open the three tabs, the pages or text, and the page dots.
	 */
	private void paintAboutNew(Graphics g) {
		if (isMainMenu) {
			drawCover();
		} else {
			gm.draw();
		}
		boolean boxOK = drawAboutBg(g);
		if (boxOK) {
			// Both tab strips are chosen per language; each holds the three tab labels stacked as
			// thirds of its height.
			Image imgUp = Res.binUi.loadRawTemp(language == LAN_BR ? 3 : language == LAN_DE ? 20 : language == LAN_FR ? 26 : language == LAN_JA ? 43: language == LAN_KR ? 45: (language==LAN_CHINESE_SIMPLE?40:(language==LAN_CHINESE_TRAD?88:23)));				Image imgDown =Res.binUi.loadRawTemp( language == LAN_BR ? 2 : language == LAN_DE ? 19 : language == LAN_FR ? 25 : language == LAN_JA ? 42 : language == LAN_KR ? 44 : (language==LAN_CHINESE_SIMPLE?39:(language==LAN_CHINESE_TRAD?87:22)));
			int y = 162;
			int offx = 120;
			Key.ClearBtnArea();
			int i;
			// 三个标签页：0、1为帮助图片页，2为关于文字页
			for (i = 0; i < 3; i++) {
				if (i == iHelpTitle) {
					// Tab i draws the i-th third of the strip, e.g. tab 1 of a 90-px-high strip
					// starts at row 30 and is 30 px tall.
					g.drawPartImage(imgDown, i * offx + 120, y, 0, imgDown.getHeight() * i / 3, imgDown.getWidth(),
							imgDown.getHeight() / 3, 3);
				}else {	
					g.drawPartImage(imgUp, i * offx + 120, y, 0, imgDown.getHeight() * i / 3, imgDown.getWidth(),
							imgDown.getHeight() / 3, 3);
						
					}
					Key.AddBtnAndRemoveOld(64+i, i * offx + 120-imgUp.getWidth()/2, 132, imgUp.getWidth(), 60);

			}
			btnClose.draw(g);
			
			// Tabs 0 and 1 reset to page 0 and slide the panel image back on-screen; tab 2 slides
			// it off below and shows the text.
			switch (Key.iKeyPress) {
			case 64:
			case 65: {
				iHelpTitle = Key.iKeyPress - 64;
				iSelPage = 0;
				Sound.playSound(Sound.SND_SOUND_CLICK);
				about = false;
				Image img = Res.binUi.loadRawTemp(41);
				img.actor.clearActions();
				img.actor.addAction(Actions.moveTo(240, 800, 0.5f));
			}
				break;
			case 66: {
				iHelpTitle = Key.iKeyPress - 64;
				Sound.playSound(Sound.SND_SOUND_CLICK);
				about = true;
				Image img = Res.binUi.loadRawTemp(41);
				img.actor.clearActions();
				img.actor.addAction(Actions.moveTo(240, img.getHeight()+800, 0.5f));
			}
				break;
			}
			if (about) {

				Image img = Res.binCover.loadRawTemp(language == LAN_JA ? 4 : (language==LAN_CHINESE_SIMPLE?8 : (language==LAN_CHINESE_TRAD?17:1)));
				g.drawImage(img, 240.0f, 198.0f, img.getWidth()*0.5f,
						img.getHeight()*0.5f, 17, 0);
				GCanvas.g.setFont(aboutFont);
				y = 393;
				for (i = 0; i < text.getLines(); i++) {
					g.drawString(text.getString(i), 240, i*24+y, 17);
				}
			} else {
				Image img = Res.binUi.loadRawTemp(  55);
				Image imgSel = Res.binUi.loadRawTemp(  54);
				 int NUM;
				// Tab 0 has 6 pages starting at image 0; tab 1 has 8 starting at image 6 in both
				// bins.
				if(iHelpTitle == 0) {
					NUM=6;
				}else {
					NUM=8;
				}
				int imgW=img.getWidth();
				int space=22;
				// Dot row width is NUM*imgW + (NUM-1)*space, centered on 240; e.g. 6 dots of 20 px
				// give 230 and start at x 125.
				final int width = NUM * imgW + (NUM-1) * space;
				int startX = 240 - width / 2;
				y = 634;
				for (i = 0; i < NUM; i++) {
					g.drawImage(iSelPage == i ? imgSel: img, imgW/2 + startX + (imgW+space) * i, y,
							3);
				}

				// While sliding, drawing is clipped to the panel and both the shared base image
				// and the language layer are drawn for the current page and its neighbor.
				if (pageMoving) {
					g.setClip(26, 128, 428, 543);
					if (moveLeft) {
						if(iHelpTitle == 0) {
							g.drawImage(Res.binHelpPub.loadRawTemp(0+iSelPage),
									cntMove+240, 400.0f, 3);
							g.drawImage(Res.binHelpPub.loadRawTemp(0+(iSelPage + 1) % NUM),
									cntMove + 720, 400.0f,
									3);
							g.drawImage(Res.binHelp.loadRawTemp(0+iSelPage),
									cntMove+240, 400.0f, 3);
							g.drawImage(Res.binHelp.loadRawTemp(0+(iSelPage + 1) % NUM),
									cntMove + 720, 400.0f,
									3);
						}else if(iHelpTitle == 1) {
							g.drawImage(Res.binHelpPub.loadRawTemp(6+iSelPage),
									cntMove+240, 400.0f, 3);
							g.drawImage(Res.binHelpPub.loadRawTemp(6+(iSelPage + 1) % NUM),
									cntMove + 720, 400.0f,
									3);
							g.drawImage(Res.binHelp.loadRawTemp(6+iSelPage),
									cntMove+240, 400.0f, 3);
							g.drawImage(Res.binHelp.loadRawTemp(6+(iSelPage + 1) % NUM),
									cntMove + 720, 400.0f,
									3);
						}
						
						// The slide moves 25 px per frame and ends when it passes 480, after 20
						// frames; the page index then wraps, e.g. from NUM-1 to 0.
						cntMove -= 25;
						if (cntMove < -480) {
							cntMove = 0;
							pageMoving = false;
							iSelPage++;
							if (iSelPage >NUM-1) {
								iSelPage = 0;
							}
						}
					} else {
						if(iHelpTitle == 0) {
							g.drawImage(Res.binHelpPub.loadRawTemp(0+iSelPage),
									cntMove+240, 400.0f,
									3);
							g.drawImage(Res.binHelpPub.loadRawTemp(0+(iSelPage - 1 + NUM) % NUM),
									cntMove - 240, 400.0f,
									3);
							g.drawImage(Res.binHelp.loadRawTemp(0+iSelPage),
									cntMove+240, 400.0f,
									3);
							g.drawImage(Res.binHelp.loadRawTemp(0+(iSelPage - 1 + NUM) % NUM),
									cntMove - 240, 400.0f,
									3);
						}else if(iHelpTitle == 1){
							g.drawImage(Res.binHelpPub.loadRawTemp(6+iSelPage),
									cntMove+240, 400.0f,
									3);
							g.drawImage(Res.binHelpPub.loadRawTemp(6+(iSelPage - 1 + NUM) % NUM),
									cntMove - 240, 400.0f,
									3);
							g.drawImage(Res.binHelp.loadRawTemp(6+iSelPage),
									cntMove+240, 400.0f,
									3);
							g.drawImage(Res.binHelp.loadRawTemp(6+(iSelPage - 1 + NUM) % NUM),
									cntMove - 240, 400.0f,
									3);
						}
						
						cntMove += 25;
						if (cntMove > 480) {
							cntMove = 0;
							pageMoving = false;
							iSelPage--;
							if (iSelPage < 0) {
								iSelPage = NUM-1;
							}
						}
					}
					g.setClip(0, 0, 480, 800);
				} else {
					// Idle: the current page is drawn with the shared base first, then the
					// language layer over it, and the arrows are shown.
					if(iHelpTitle == 0) {
						g.drawImage(Res.binHelpPub.loadRawTemp(0+iSelPage), 240.0f, 400.0f,
								3);
						g.drawImage(Res.binHelp.loadRawTemp(0+iSelPage), 240.0f, 400.0f,
								3);
					}else if(iHelpTitle == 1) {
						g.drawImage(Res.binHelpPub.loadRawTemp(6+iSelPage), 240.0f, 400.0f,
								3);
						g.drawImage(Res.binHelp.loadRawTemp(6+iSelPage), 240.0f, 400.0f,
								3);
					}
					
					btnLeft.draw(g);
					btnRight.draw(g);
				}
				
			}
			
			stageAbout.act();
			stageAbout.draw();
		}
	}

	/**
	 * Darkens the screen and animates the panel size; it returns true only on the frame sizes are
	 * full.
	 */
	private boolean drawAboutBg(Graphics g) {
		GameMain.fillAlphaRect(g, 0, 0, 480, 800, 0, 75);
		boolean boxOK = false;

		// Closing: with 543/20 = 27 per frame, height drops from 543 to 3 after 20 frames and
		// passes 0 on the 21st, which changes mode and disposes the help resources.
		if (tipClose) {
			
			tipW -= TIP_W / 20;
			tipH -= TIP_H / 20;
			if( tipW < 0 ) 
				tipW = 0;
			if( tipH < 0 ) {
				tipH = 0;
				// From the cover the title isn't replayed on return; from a game it goes back to
				// mode 3.
				if (isMainMenu) {
					titleReset=false;
					setMode(1);
				} else {
					setMode(3);
				}
				disposeAbout();
			}
		} else {

			tipW += TIP_W / 20;
			tipH += TIP_H / 20;
			if( tipW > TIP_W ) 
				tipW = TIP_W;
			if( tipH > TIP_H ) {
				tipH = TIP_H;
				boxOK = true;
			}
		}
		// The box stays centered: e.g. width 420 gives x 30, and full height 543 gives y 128.
		int tipX = (480 - tipW) / 2;
		int tipY = (800 - tipH) / 2;

		drawTipBox(g, tipX, tipY, tipW, tipH);

		return boxOK;
	}
	
	/**
	 * Same grow and shrink as `drawAboutBg` for buy, shop and login, but on close it returns to
	 * whatever mode came before.
	 */
	private boolean drawBuyBg(Graphics g) {
		GameMain.fillAlphaRect(g, 0, 0, 480, 800, 0, 75);
		boolean boxOK = false;
		if (tipClose) {
			
			tipW -= TIP_W / 20;
			tipH -= TIP_H / 20;
			if( tipW < 0 ) 
				tipW = 0;
			if( tipH < 0 ) {
				tipH = 0;
				// No resources are freed here; the previous mode is simply requested again.
				setMode(prevmode);
			}
		} else {
			
		tipW += TIP_W / 20;
		tipH += TIP_H / 20;
		if( tipW > TIP_W ) 
			tipW = TIP_W;
		if( tipH > TIP_H ) {
			tipH = TIP_H;
			boxOK = true;
		}
        }
        int tipX = (480 - tipW) / 2;
        int tipY = (800 - tipH) / 2;
		drawTipBox(g, tipX, tipY, tipW, tipH);
		
		return boxOK;
	}
    private void initShop() {
        if(shop == null) {
            shop = new Shop(this);
		}
        // Owning store item 0 also turns on the no-ads flag before the shop items are refreshed.
        if (!GameData.fb_noads && GCanvas.iap.hasPay(0)) {
            GameData.fb_noads=true;
        }
        shop.updateShopItem();
        int closeX = 436;
        int closeY = 143;
        int closeTouchW = 80;
        int closeTouchH = 80;
        int closeTouchX = closeX - closeTouchW / 2;
        int closeTouchY = closeY - closeTouchH / 2;
        btnClose = new YQButton(800, Res.binUi.loadRawTemp(15), closeX, closeY, closeTouchX, closeTouchY, closeTouchW, closeTouchH, this);
        tipClose = false;
        tipW = 0;
        tipH = 0;
    }
	/**
	 * Builds the four buy buttons, the close button and the panel state; the first-pay particle is
	 * created only while `isFirstPay` holds.
	 */
	private void initBuy() {
		
		btnBuy = new YQButton[4];
		for (int i = 0; i < btnBuy.length; i++) {
			int btnX= 370;
			// Rows are 102 px apart from y 246 (246, 348, 450, 552); each touch area is 100x65 at
			// x 320, starting 32 px above the row.
			int btnY= i * 102 + 246;
			btnBuy[i] = new YQButton(i + 808, Res.binUi.loadRawTemp(58+i), btnX, btnY, 320, btnY-32, 100, 65, this);
		}
		
		int closeX = 436;
		int closeY = 143;
		int closeTouchW = 80;
		int closeTouchH = 80;
		int closeTouchX = closeX - closeTouchW / 2;
		int closeTouchY = closeY - closeTouchH / 2;
		btnClose = new YQButton(800, Res.binUi.loadRawTemp(15), closeX, closeY, closeTouchX, closeTouchY, closeTouchW, closeTouchH, this);
		tipClose = false;
		tipW = 0;
		tipH = 0;
		
		boolean doubleGold = isFirstPay();
		if (doubleGold && pFirstPay==null) {
			pFirstPay=ParticlePool.createParticle("starfloat4");
		}
	}
	/**
	 * Once the panel is open it draws four price rows with the amounts from `YQIAP.MONEY_ADD`,
	 * plus the double-gold banner and tags on the first purchase.
	 */
	public void paintBuy(Graphics g) {
		gm.draw();
		Key.ClearBtnArea();
		boolean boxOK = drawBuyBg(g);
		if (boxOK) {
			btnClose.draw(g);
			g.drawImage(Res.binUi.loadRawTemp(16), 240.0f, 399.0f, 3);
			int spaceY=101;
            boolean doubleGold =isFirstPay();
            if (doubleGold) {
                g.drawImage(Res.binUi.loadRawTemp((language==LAN_CHINESE_SIMPLE?24:(language==LAN_CHINESE_TRAD?86:21))), 240.0f, 138, 3);
				g.drawParticle(pFirstPay, 240, 138);
			}
			Image imgSign = Res.binUi.loadRawTemp(17);
			for (int i = 0; i < 4; i++) {
				g.drawImage(Res.binUi.loadRawTemp(34), 95.0f, i*spaceY+245, 3);
				// Rows 1..3 get the matching third of the sign image; row 0 has none.
				if (i>0) {
					g.drawPartImage(imgSign, 240-135, i*spaceY+245+25, 0, (i-1)*imgSign.getHeight()/3, imgSign.getWidth(),imgSign.getHeight()/3, 3);
				}
				btnBuy[i].draw(g);
				drawImageNumber(g, null, 0.85f,Res.binUi.loadRawTemp(37), YQIAP.MONEY_ADD[i], 142, i * spaceY + 245 + 2, 6, false, 10, -2);
				if (doubleGold) {
					g.drawImage(Res.binUi.loadRawTemp(85), 250.0f, i * spaceY + 245 + 2+22, 36);
				}
			}
		}
	}
	
    /**
     * Draws the shop panel over the cover or the game, depending on where it was opened from, with
     * a spinner over it while the store is busy.
     */
    public void paintShop(Graphics g) {
        int i=4;
        if (prevmode==1) {
            drawCover();
        }else{
            gm.draw();
        }
        Key.ClearBtnArea();
        boolean boxOK = drawBuyBg(g);
        if (boxOK) {
            
            shop.stage.act();
            shop.stage.draw();
            btnClose.draw(g);
            // Loads the localized title into the bin's temp image, which the next line draws; BR
            // uses image 4.
            Res.binIap.loadRawTemp(language != LAN_BR ? language == LAN_DE ? 15 : language == LAN_FR ? 25 : language == LAN_JA ? 34 : language == LAN_KR ? 38 : 42
                    : i);
            g.drawImage(Res.binIap.imgImageTemp, 240.0f, 90.0f, 17);
            if (GCanvas.iap.showWait()) {
                g.fillRect(0, 0, 480, 800, 0, 65);
                drawLoading(g, 240, 400);
            }
        }
    }

    /**
     * Each call turns the spinner 5 degrees, so a full turn takes 72 frames.
     */
    public void drawLoading(Graphics g, int canvas_x,int canvas_y) {
		Image img = Res.binUi.loadRawTemp(46);
        int cx=canvas_x-img.getWidth()/2;
        int cy=canvas_y-img.getHeight()/2;
        g.drawImageRotation(img, cx, cy, img.getWidth(), img.getHeight(), img.getWidth()/2, img.getHeight()/2, degrees, false, false);
        degrees+=5;degrees %= 360;
	}
    /**
     * Login-gift panel: seven day tiles in rows of three, 140 px apart, with the claim button
     * below.
     */
    private void paintLogin(Graphics g) {
		drawCover();
		boolean boxOK = drawBuyBg(g);
		if (boxOK) {
			int xLeft=45;
			int yLeft=200;
			Res.binLogin.loadRawTemp(8);
			g.drawImage(Res.binLogin.imgImageTemp, 240.0f, 100-(language==LAN_DE?20:0), 17);
			// Days up to the capped login day are drawn normally and later ones in gray; only
			// earlier days get the check mark, e.g. loginDays 2 shows days 0..2 lit and checks on
			// 0 and 1.
			int loginDayIndex=Math.min(6, GameData.loginDays);
			for (int i = 0; i < 7; i++) {
				if (i<=loginDayIndex) {
					Res.binLogin.loadRawTemp(i+0);
				}else{
					Res.binLogin.loadGrayTemp(i+0);
				}
				// Tile i sits at column i%3 and row i/3, e.g. tile 4 at (185,340).
				g.drawImage(Res.binLogin.imgImageTemp, i%3*140+xLeft, i/3*140+yLeft, 20);
				if (i<loginDayIndex) {
					Res.binLoginPub.loadRawTemp(0);
					g.drawImage(Res.binLoginPub.imgImageTemp, i%3*140+xLeft+68, i/3*140+yLeft+80, 20);
				}
			}
			Res.binIap.loadRawTemp(43);
			g.drawImage(Res.binIap.imgImageTemp, 380.0f, 598, Res.binIap.imgImageTemp.getWidth()/2, 140.0f, 33, 2);
			btnGet.draw(g);
		}
	}
    /**
     * Builds the door offer: the door scales in over 0.4 s, the side figure slides up after 0.4 s,
     * the title fades in after 1 s, four map tiles pop in between 0.8 and 1.1 s, and the go and
     * close images appear at 1.2 and 1.5 s.
     */
    private void initDoor() {
		particleDelay=0;
		goParticlePlay=false;
		
		if (pGo==null) {
			pGo=ParticlePool.createParticle("go");
		}else{
			pGo.reset();
		}
		if (pGoblast==null) {
			pGoblast=ParticlePool.createParticle("goblast");
		}
		
		enableTouchDoor=false;
        if(Res.binIap == null)
            Res.binIap = Bin.getBin( "iap" );
		
		if(stageDoor == null)
			stageDoor = new Stage(480, 800, false, GCanvas.g.batch);
		
		if(stageDoorFront == null)
			stageDoorFront = new Stage(480, 800, false, GCanvas.g.batch);
		stageDoor.clear();
		stageDoorFront.clear();
		
		Image img = Res.binIap.loadRawTemp(0);
		DCActor actor = img.actor;
		actor.clearActions();
		actor.setAnchor(3);
		actor.setOrigin(img.getWidth()/2, img.getHeight()/2);
		actor.setScale(0);
		actor.setPosition(240, 400);
		actor.addAction(Actions.scaleTo(1, 1, 0.4F));
		stageDoor.addActor(actor);
		
		
		img = Res.binIap.loadRawTemp(43);
		actor = img.actor;
		actor.clearActions();
		actor.setAnchor(36);
		actor.setPosition(2-img.getWidth()/2, img.getHeight()+665+10);
		Action action = new Action() {
			@Override
			public boolean act(float delta) {
				Sound.playSound(Tools.NextInt(0, 1)==0?12:13);
				return true;}};
		// Starts below the 675-px clip and swings up into view with a randomly chosen sound.
		actor.addAction(Actions.delay(0.4F, Actions.sequence(action,Actions.moveBy(img.getWidth()/2,-img.getHeight()-10, 0.5F, swingOut))));
		stageDoor.addActor(actor);
		img = Res.binIap.loadRawTemp(  language == LAN_CHINESE_SIMPLE? 30 : 17);
		actor = img.actor;
		actor.clearActions();
		img.setAlpha(0);
		actor.setAnchor(17);
		actor.setPosition(240, 384);
		actor.addAction(Actions.delay(1, Actions.alpha(1, 0.8f)));
		stageDoor.addActor(actor);
		// The four tiles fan out at x offsets ±51 and ±138, rotated 30, 15, -15 and -30 degrees,
		// with the inner two placed 46 px higher.
		for (int i = 0; i < 4; i++) {
			Image mapImg = Res.binMap.loadRawTemp(i+8);
			DCActor mapActor=mapImg.actor;
			mapActor.clearActions();
			mapActor.setAnchor(3);
			int offsetX;
			if (i==0) {
				offsetX=-138;
			}else if (i==1) {
				offsetX=-51;
			}else if (i==2) {
				offsetX=51;
			}else {
				offsetX=138;
			}
			offsetX+=240;
			int yAdd=80;
			if (i==0||i==3) {
				yAdd=80;
			}else{
				yAdd=126;
			}
			mapActor.setPosition(offsetX, 400-yAdd);
			mapActor.setRotation(i==0?30:(i==1?15:(i==2?-15:-30)));
			mapActor.setScale(0);
			mapActor.setOrigin(mapImg.getWidth()/2, mapImg.getHeight()/2);
			mapActor.addAction(Actions.delay(0.8f+i*0.1f, Actions.scaleTo(1.0f, 1.0f, 0.2f)));
			stageDoor.addActor(mapActor);
		}
		
		// Runs right after the go image finishes scaling in: input opens and the blast particle
		// starts.
		Action action1=new Action() {
			@Override
			public boolean act(float delta) {
				enableTouchDoor=true;
				pGoblast.start();
				return true;}};
		
		img = Res.binIap.loadRawTemp(6);
		actor = img.actor;
		actor.clearActions();
		actor.setAnchor(3);
		actor.setPosition(355, 586);
		actor.setScale(0);
		actor.setOrigin(img.getWidth()/2, img.getHeight()/2);
		
		// After appearing, the go image pulses twice every 2 s forever.
		actor.addAction(Actions.delay(1.2f, Actions.sequence(Actions.scaleTo(1, 1, 0.3f),action1,Actions.forever(Actions.delay(2.0f, Actions.repeat(2, Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.scaleTo(1, 1, 0.2f))))))));
		stageDoorFront.addActor(actor);
		
		img = Res.binUi.loadRawTemp(18);//close
		actor = img.actor;
		actor.clearActions();
		actor.setAnchor(3);
		actor.setPosition(437, 110);
		actor.setScale(0);
		actor.setOrigin(img.getWidth()/2, img.getHeight()/2);
		actor.addAction(Actions.delay(1.5f, Actions.scaleTo(1f, 1f, 0.5f)));
		stageDoorFront.addActor(actor);
	}
    private void disposeDoor() {
        if(Res.binIap != null) {
            Res.binIap.dispose(true);
		}
		if(stageDoor != null) {
			stageDoor.clear();
			stageDoor.dispose();
			stageDoor = null;
		}
		if(stageDoorFront != null) {
			stageDoorFront.clear();
			stageDoorFront.dispose();
			stageDoorFront = null;
		}
	}
	private boolean enableTouchDoor;
	private float particleDelay;
	private boolean goParticlePlay;
	/**
	 * Door painter: rotating rays behind, the door stage clipped above y 675, the go particle once
	 * touch has been open for 1 s, then the front stage and blast.
	 */
	private void paintDoor(Graphics g) {
		gm.draw();
		drawLight(g, 240, 400);

		g.setClip(0, 0, 480, 675);
		stageDoor.act();
		stageDoor.draw();
		g.setClip(0, 0, 480, 800);
		int goX=355;
		int goY=586;
		if (enableTouchDoor) {
			particleDelay+=Gdx.graphics.getDeltaTime();
			if (particleDelay>=1.0f) {
				g.drawParticle(pGo, goX, goY);
			}
		}
		stageDoorFront.act();
		stageDoorFront.draw();
		g.drawParticle(pGoblast, goX, goY);
		
		
        if (enableTouchDoor) {
            int btnW=180;
            int btnH=95;
            Key.AddBtnAndRemoveOld(55, 265, 539, btnW, btnH);
            
            int closeWH=70;
            // Close returns both this state and GameMain to mode 3; the go button bounces and then
            // starts purchase 0.
            Key.AddBtnAndRemoveOld(-7, 402, 75,closeWH,closeWH);
            switch (Key.iKeyPress) {
			
			case -7:
				Sound.playSound(Sound.SND_SOUND_CLICK);
				setMode(3);
                GameMain.setMode(3);
			break;
            case 55:
                    Sound.playSound(Sound.SND_SOUND_CLICK);
                    Image img = Res.binIap.loadRawTemp(6);
                    DCActor actor = img.actor;
                    Action action=new Action() {
                            @Override
                            public boolean act(float delta) {
                                GCanvas.iap.pay(0);
                                return true;}};
                    actor.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.scaleTo(1, 1, 0.2f),action));
                break;
			}
		}
		
		
	}
	
	/**
	 * Twelve rays spaced 30 degrees apart, pivoting on their bottom centers 60 px above the given
	 * center; the shared rotation advances by 1 per call.
	 */
	public void drawLight(Graphics g, int xCenter, int yCenter)
	{
		Image imgSort = Res.binBg.loadRawTemp(1);
		int imgSortWidth = imgSort.getWidth();
		int imgSortHeight = imgSort.getHeight();
		
		for (int i = 0; i < 12; i++)
		{
			GCanvas.g.drawImageRotation(imgSort, xCenter - imgSortWidth/2, yCenter - 60 - imgSortHeight, imgSortWidth, imgSortHeight, imgSortWidth/2, imgSortHeight, cntLight + i * 360 / 12, false, false);
		}
		cntLight++;
	}
	/**
	 * Stretches image 70 to the given box with top-left anchor 20, so the panel can be drawn at
	 * any size while it grows.
	 */
	public static void drawTipBox(Graphics g, int x, int y, int w, int h)
	{
		Image img = Res.binUi.loadRawTemp(  70);
		g.drawImage(img, x, y, w, h, 20, 0);
	}
	
	public static void drawTipBox1(Graphics g, int x, int y, int w, int h)
	{
		Image img = Res.binUi.loadRawTemp(  71);
		g.drawImage(img, x, y, w, h, 20, 0);
	}
	
	/**
	 * Like the other number drawers but with an optional scaled icon on the left and `trim` pixels
	 * between tiles; e.g. 150 with 20-px tiles and trim -2 is 56 px wide, plus 34 for a 40-px icon
	 * at 0.85.
	 */
	public static void drawImageNumber(Graphics g, Image icon, float scale, Image img, int number, int x1, int y1, int anchor, boolean drawSign,int countPerRow, int trim) {
		boolean bPositive = (number > 0);
		
		if(number == 0) drawSign = false;
		  number = Math.abs(number);
		
		int width = img.getWidth()/countPerRow;
		int height = img.getHeight();
		String curs = number + "";
		
		int len = curs.length() + (drawSign ? 1 : 0);
		int cntWidth = width * len + (len - 1) * trim ;
		int iconWidth; 
		if(icon == null)
			iconWidth = 0;
		else
			iconWidth = (int) (icon.getWidth() * scale);
		
		cntWidth += iconWidth;
		int fx = x1, fy = y1;
		
		if ((anchor & 1) != 0)
			fx -= cntWidth / 2;
		else if ((anchor & 8) != 0)
			fx -= cntWidth;
		
		if ((anchor & 2) != 0)
			fy -= height / 2;
		else if ((anchor & 0x20) != 0)
			fy -= height;
		
		// The icon is drawn with anchor 6, centered on half the digit height, and the digits start
		// after it.
		if(icon != null) {
			g.drawImage(icon, fx, height/2+fy, iconWidth, icon.getHeight() * scale, 6, 0);
			fx += iconWidth;
		}
		
		if (drawSign) {
			if (bPositive)
				g.drawPartImage(img, fx, fy, width * (countPerRow - 2), 0, width, height, 20);
			else
				g.drawPartImage(img, fx, fy, width * (countPerRow - 1), 0, width, height, 20); 
			
			fx += width + trim;
		}
		
		len -= (drawSign ? 1 : 0);
		
		for (int k = 0; k < len; k++) {
			// Same right-to-left digit placement, with each step being `width + trim`.
			g.drawPartImage(img, (len - 1) * (width + trim) + fx - (width + trim) * k, fy, width * (number % 10), 0, width, height, 20); 
			number /= 10;
			}
	}
}
