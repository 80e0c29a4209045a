/*
 * Plays sound effects and one background music track from static state, loading each effect file
 * once in initSound and creating a new music stream whenever a different track is requested.
 * Effect and music ids index SOUND_FILE and MUSIC_FILE, and any id outside its array is ignored
 * rather than thrown on. On/off flags gate play, loop and stop calls, so the setters that turn a
 * category off stop it first and clear the flag afterwards. Effect and music volume move together
 * and are clamped to 0..1.
 */
package st;

import com.badlogic.gdx.audio.Music;
import com.belrinix.pub.pool.MusicPool;
import com.belrinix.pub.pool.SoundPool;

public class Sound {
	//背景
	public static final int SND_MUSIC_BG = 0;
	//音效
	public static final int SND_SOUND_CLICK = 0;
	public static final int SND_SOUND_COMPLETE = 1;
	public static final int SND_SOUND_FILL = 2;
	public static final int SND_SOUND_MISTAKE = 3;
	public static final int SND_SOUND_SHINING = 4;
	public static final int SND_SOUND_TIP = 5;
	public static final int SND_SOUND_EGGCHANGE = 6;
	public static final int SND_SOUND_EGGFLY = 7;
	public static final int SND_SOUND_MACHINE = 8;
	public static final int SND_SOUND_STEAM = 9;
	public static final int SND_SOUND_DOOR = 10;
	public static final int SND_SOUND_BOMB = 11;
	public static final int SND_SOUND_Happy1 = 12;
	public static final int SND_SOUND_Happy2 = 13;
	public static final int SND_SOUND_UFO = 14;
	public static final int SND_SOUND_SCAN = 15;
	public static final int SND_SOUND_MACHINE1 = 16;
	public static final int SND_SOUND_Throw				= 17;
	public static final int SND_SOUND_BOMB1				= 18;
	public static final int SND_SOUND_SuperEgg            = 19;
	public static final int SND_SOUND_PEN				= 20;
	public static final int SND_SOUND_SWITCHKEY				= 21;
	public static final int SND_SOUND_COIN_GET				= 22; // 获得金币时
	public static final int SND_SOUND_COIN_OUT				= 23; //金币弹出声
	public static final int SND_SOUND_STAR_LEFT				= 24; //左
	public static final int SND_SOUND_STAR_MID				= 25; //中
	public static final int SND_SOUND_STAR_RIGHT			= 26; //右
	/**
	 * Track names, each joined with MUSIC_EXT to make the file name passed to MusicPool; index 0
	 * is SND_MUSIC_BG.
	 */
	public static final String[] MUSIC_FILE = {
		"bg",
	};
	/**
	 * Effect file names indexed by the SND_SOUND_ ids; initSound loads one Sound per entry, so the
	 * array length bounds every valid effect id.
	 */
	public static final String[] SOUND_FILE = {
		"click",
		"complete",
		"fill",
		"mistake",
		"shining",
		"tip",
		"eggchange",
		"eggfly",
		"machine",
		"steam",
		"door",
		"bomb",//11
		"happy1",
		"happy2",
		"ufo",
		"scan",
		"machine1", //16
		"throw",// 17
		"bomb1",// 18
		"superegg",// 19
		
		"item",
		"machine2",
	
		"coin_get",
		"coin_out",
		"resultstar0",
		"resultstar1",
		"resultstar2"
	};
	
	public static final String SOUND_EXT=".ogg";
	public static final String MUSIC_EXT=".ogg";
	
	private static Music music;
	private static com.badlogic.gdx.audio.Sound[] sound; 
	private static com.badlogic.gdx.audio.Sound[] soundReplace;
	
	private static float soundVolume=1.0f;
	private static boolean soundOn=true;
	private static boolean personVoiceOn=true;
	
	/**
	 * Id of the track last started by playMusic, or -1 after stopMusic; lets a repeated request
	 * for the playing track leave it running.
	 */
	private static int musicLoopingID = -1;
	private static float musicVolume=1.0f;
	private static boolean musicOn=true;
	
	private static boolean isHideNotify;
	private static int hideNotifyID;
	
	/**
	 * Must run before any effect is played, looped or stopped, because those methods read
	 * sound.length.
	 */
	public static void initSound(){
		sound=new com.badlogic.gdx.audio.Sound[SOUND_FILE.length];
		for(int i=0;i<sound.length;i++){
			sound[i]=SoundPool.createSound(SOUND_FILE[i]+ SOUND_EXT);
		}
	}
	
	public static void initSoundReplace(){
	}
	public static boolean personVoiceOn(){
		return personVoiceOn;
	}
	public static void setPersonVoiceOn(int id){
		personVoiceOn=true;
	}
	public static void setPersonVoiceOff(){
		stopSoundReplace();
		personVoiceOn=false;
	}
	public static boolean soundOn(){
		return soundOn;
	}
	public static void setSoundOn(int id){
		soundOn=true;
		playSound(id);
	}
	/**
	 * Stops before clearing the flag, since stopSound() does nothing once soundOn is false.
	 */
	public static void setSoundOff(){
		stopSound();
		soundOn=false;
	}
	public static void playSound(int id){
		if(!soundOn) return;
		if(!(id>=0 && id<=sound.length-1)){
			return;
		}
		sound[id].play(soundVolume);
	}
	/**
	 * Stops every replacement voice first so at most one plays at a time.
	 */
	public static void playSoundReplace(int id){
		if(!personVoiceOn) return;
		if(!(id>=0 && id<=soundReplace.length-1)){
			return;
		}
		stopSoundReplace();
		soundReplace[id].play(soundVolume);
	}
	public static void loopSound(int id){
		if(!soundOn) return;
		if(!(id>=0 && id<=sound.length-1)){
			return;
		}
		sound[id].loop(soundVolume);
	}
	public static void loopSoundReplace(int id){
		if(!personVoiceOn) return;
		if(!(id>=0 && id<=soundReplace.length-1)){
			return;
		}
		stopSoundReplace();
		soundReplace[id].loop(soundVolume);
	}
	public static void stopSound(int id){
		if(soundOn && (id>=0 && id<=sound.length-1)){
			sound[id].stop();
	    }
	}
	public static void stopSoundReplace(int id){
		if(personVoiceOn && (id>=0 && id<=soundReplace.length-1)){
			soundReplace[id].stop();
		}
	}
	public static void stopSound(){
		if(!soundOn) return;
		for(int i=0;i<sound.length;i++){
			sound[i].stop();
		}
	}
	public static void stopSoundReplace(){
		if(!personVoiceOn) return;
		for(int i=0;i<soundReplace.length;i++){
			soundReplace[i].stop();
		}
	}
	/**
	 * Adds the step to both volumes, truncates the music volume to one decimal place and copies it
	 * to the effect volume before clamping; for example 0.5 plus 0.07 gives 0.57, then 5.7 is cut
	 * to 5, so both become 0.5. Dropping below zero also stops all effects.
	 */
	public static void alterVolume(float vlm){
		soundVolume += vlm;
		musicVolume += vlm;
		musicVolume=(int)(musicVolume*10.0f)/10.0f;
		soundVolume=musicVolume;
		if(soundVolume<0.0f){
			soundVolume=0.0f;
			Sound.stopSound();
		}
		else if(soundVolume>1.0f)
			soundVolume=1.0f;
		if(musicVolume<0.0f)
			musicVolume=0.0f;
		else if(musicVolume>1.0f)
			musicVolume=1.0f;
		Sound.setMusicVolume(musicVolume);
	}
	public static void setVolume(float vlm){
		if(vlm<0.0f)
			vlm=0.0f;
		else if(vlm>1.0f)
			vlm=1.0f;
		soundVolume=vlm;
		musicVolume=vlm;
		Sound.setMusicVolume(musicVolume);
	}
	public static float getMusicVolume(){
		return musicVolume;
	}
	public static float getSoundVolume(){
		return soundVolume;
	}
	public static boolean musicOn(){
		return musicOn;
	}
	/**
	 * Sets the music and effect flags together without starting or stopping anything.
	 */
	public static void setMusicOn(boolean onOff){
		if(onOff){
			musicOn=true;
			soundOn=true;
		}else{
			musicOn=false;
			soundOn=false;
		}
	}
	public static void setMusicOff(){
		stopMusic();
		musicOn=false;
	}
	public static void setMusicOn(int id,boolean looping){
		musicOn=true;
		playMusic(id, looping);
	}
	public static void playMusic(int id,boolean looping){
		if(!musicOn) return;
		if(!(id>=0 && id<=MUSIC_FILE.length-1)){
			return;
		}
		// Asking again for the track that is already playing leaves it running instead of
		// restarting it.
		if (music != null && music.isPlaying() && id == musicLoopingID) {
			return;
		}
		
		// Releases the previous stream before a new one replaces it.
		stopMusic();
		music = MusicPool.createMusic(MUSIC_FILE[id]+ MUSIC_EXT);
		music.setVolume(musicVolume);
		music.setLooping(looping);
		music.play();
		musicLoopingID = id;
	}
	public static void stopMusic(){
		// Returns without releasing the stream when music is off, which is why setMusicOff calls
		// it before clearing musicOn.
		if(!musicOn) return;
		if (music != null){
			music.stop();
			music.dispose();
			music=null;
		}
		musicLoopingID=-1;
	}
	public static void pauseMusic(){
		if(!musicOn) return;
		if(music != null){
			music.pause();
		}
	}
	public static void setMusicVolume(float vlm){
		if(music != null){
			music.setVolume(vlm);
		}
	}
	
	public static void hideNotify(){
	}
	public static void showNotify() {
	}
}
