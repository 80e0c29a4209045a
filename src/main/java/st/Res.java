/*
 * Holds the game's shared resources as statics: particle effect names, Bin handles and six pools.
 * init creates the pools with fixed sizes and must run before any getter, because each getter
 * reads the pool's List array at the given index with no checks. dispose clears each pool that
 * exists and sets it to null, so the getters need another init before use.
 */
package st;

import com.badlogic.gdx.audio.Music;
import com.belrinix.bin.Bin;
import com.belrinix.pub.Image;
import com.belrinix.pub.pool.BinPool;
import com.belrinix.pub.pool.FontPool;
import com.belrinix.pub.pool.ImagePool;
import com.belrinix.pub.pool.MusicPool;
import com.belrinix.pub.pool.ParticlePool;
import com.belrinix.pub.pool.SoundPool;

public class Res {

	/**
	 * String names of particle effects; a value does not always match its constant's name, as with
	 * Particle_StartEgg holding "starfloat".
	 */
	public static final String Particle_Start = "start";
	public static final String Particle_Go = "go";
	public static final String Particle_Win = "win";

	public static final String Particle_Smoke = "smoke";
	public static final String Particle_LightCircle = "lightcircle";
	public static final String Particle_StarFlying = "starflying";
	public static final String Particle_Fillstar = "fillstar";
	public static final String Particle_Fullstar = "fullstar";
	public static final String Particle_StarBlast = "starblast";
	public static final String Particle_Goblast = "goblast";

	public static final String Particle_StartEgg = "starfloat";
	public static final String Particle_CabinetEgg = "starfloat2";

	public static final String Particle_FirstBuyGold = "starfloat3";
	public static final String Particle_FirstPay = "starfloat4";
	public static final String Particle_JiFenQiang = "starfloat6";
	public static final String Particle_Video = "starfloat7";

	public static final String Particle_Btn_JFQ = "buttonlight1";
	public static final String Particle_Btn_Video = "buttonlight2";

	public static final String Particle_NewEgg = "newegg";
	public static final String Particle_EggBlast = "eggblast";
	public static final String Particle_SuperEgg = "superegg";
	public static final String Particle_Cover = "starbg";
	public static final String Particle_NewTime = "newrecord";

	public static final String Particle_Star_Left = "GetStarLeft";
	public static final String Particle_Star_Mid = "GetStarMid";
	public static final String Particle_Star_Right = "GetStarRight";
	
	public static final String Particle_Result_Star = "resultstar";

	/**
	 * init does not assign these Bin fields; they stay null until set from outside this class.
	 */
	public static Bin binBg;
	public static Bin binUi;
	public static Bin binCover;
	public static Bin binLogin;

	public static Bin binMap;
	public static Bin binEnd;

	public static Bin binCell5;
	public static Bin binCell10;
	public static Bin binCell15;
	public static Bin binCell20;
	public static Bin binHelp;
	public static Bin binHelpPub;
	public static Bin binNewEgg;

	public static Bin binLoginPub;
	public static Bin binTutorial;
	public static Bin binIap;
	
	public static Bin binRaw;

	public static BinPool binPool = null;
	public static ImagePool imgPool = null;
	public static ParticlePool pPool = null;
	public static FontPool fontPool = null;
	public static SoundPool soundPool = null;
	public static MusicPool musicPool = null;

	/**
	 * The index goes straight into List: an empty slot returns null, and an index past the array
	 * throws.
	 */
	public static Bin getBin(int index) {
		return binPool.List[index];
	}

	public static Image getImage(int index) {
		return imgPool.List[index];
	}

	public static Particle getParticle(int index) {
		return pPool.List[index];
	}

	public static Font getFont(int index) {
		return fontPool.List[index];
	}

	/**
	 * Fully qualified because a plain Sound in package st would mean st.Sound, the class
	 * OptionActor calls soundOn on.
	 */
	public static com.badlogic.gdx.audio.Sound getSound(int index) {
		return soundPool.List[index];
	}

	public static Music getMusic(int index) {
		return musicPool.List[index];
	}

	public static void init() {
		binPool = new BinPool(30);

		imgPool = new ImagePool(30);

		pPool = new ParticlePool(20);
		
		fontPool = new FontPool(6);

		soundPool = new SoundPool(1);

		musicPool = new MusicPool(1);
	}

	public static void dispose() {
		// Each pool is checked for null, so calling dispose before init, or calling it a second
		// time, does nothing further.
		if (binPool != null) {
			binPool.clear();
			binPool = null;
		}
		if (imgPool != null) {
			imgPool.clear();
			imgPool = null;
		}
		if (pPool != null) {
			pPool.clear();
			pPool = null;
		}
		if (fontPool != null) {
			fontPool.clear();
			fontPool = null;
		}

		if (soundPool != null) {
			soundPool.clear();
			soundPool = null;
		}

		if (musicPool != null) {
			musicPool.clear();
			musicPool = null;
		}
	}
}
