/*
 * Compile-time constants shared by the game: a frame rate of 30, a two-entry text colour table,
 * screen-mode codes and counts of loaded resources.
 */
package st;

public class C {

	// 渲染帧数
	public static final int FPS = 30;
	/**
	 * Both colours are written as 0x00RRGGBB, with the top byte left at zero.
	 */
	public static final int TEXT_COLOR_PALETTE[] = { 0x00ffffff, 0x00ff00ff };
	/**
	 * The mode codes are distinct consecutive ints from 0 to 11, so a new mode needs an unused
	 * value such as 12 to stay unique.
	 */
	public static final int MODE_SPLASH = 0;
	public static final int MODE_START = 1;
	public static final int MODE_LOGO = 2;
	public static final int MODE_PLAY = 3;
	public static final int MODE_LOADING = 4;
	public static final int MODE_LOAD_IN_UI_THREAD = 5;
	public static final int MODE_HELP = 6;
	public static final int MODE_ABOUT = 7;
	public static final int MODE_BUY = 8;
	public static final int MODE_DOOR = 9;
	public static final int MODE_LOGIN = 10;
	public static final int MODE_SHOP = 11;
	
	public static final int StaticImageNums = 10;// 静态资源bin内的图片数
	public static final int ParticleCocos2dNums = 1;// 粒子系统数
	public static final int ParticleNums = 20;// 物理引擎粒子系统免修改
	public static final int SoundNums = 1;
	public static final int MusicNums = 1;
	public static final int FontNums = 6;

}
