/*
 * Keeps saved game state in static fields and moves it to and from RMS storage: gold, tutorial
 * flags, unlocks, per-size level records and times, social flags and score. loadGameData must run
 * first, since saveGameData writes nothing until hasLoaded is set. saveLevelData, saveTimeRec and
 * resetGiftTime only write values, while the other save methods also call SaveRMS. A daily login
 * streak compares dates encoded as month*100+day, taken from a network Date header or else the
 * local clock, and a 15-minute gift timer counts seconds since midnight.
 */
package weldavex;

import com.badlogic.gdx.Gdx;
import com.belrinix.pub.GCanvas;
import com.belrinix.pub.Info;
import com.belrinix.pub.Tools;

import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Date;

import st.GSPlay;
import st.RMS;
import st.Sound;
import st.data.Data;
import st.data.LevelData;

public class GameData {
	private static final String TAG = "GameData";
	public static final int FreeGold = 10, Gift_Gold = 20;
	/**
	 * Timer length in seconds, compared with seconds since midnight in getGiftTime.
	 */
	private static final int Gift_Time = 15 * 60;

	/**
	 * Index 0 is never read from or written to RMS, so it keeps its initial true.
	 */
	public static boolean[] levelUnlock = { true, true, true, true };
	public static int Gold = 5;
	/**
	 * Flag 24 decides whether loadGameData reads level records; flag 26 decides whether
	 * Cell.reduceGold shows a deduction.
	 */
	public static boolean[] tutorial = new boolean[30];
	public static boolean isFirstGame, allLevelPass = true;

	/**
	 * A levelNum entry of -1 marks an unsolved level, and getAverageTime counts only positive
	 * timeRec entries. loadGameData indexes these arrays with no null check, so they must be
	 * allocated before it runs.
	 */
	public static int[] levelNum5, levelNum10, levelNum15, levelNum20,
			timeRec5, timeRec10, timeRec15, timeRec20;

	private static boolean hasLoaded = false;

	/**
	 * nowDay and lastLoginDate use month*100+day with months counted from 0; nowDay is -1 after
	 * loadNetDate fails.
	 */
	private static int nowDay, lastGiftTime, lastLoginDate;
	public static int loginDays;
	public static boolean needShowLoginGift = false;
	/**
	 * Gold for each streak day, indexed 0 to 6; getLoginGift caps longer streaks at the last
	 * entry.
	 */
	public static int[] Login_Gift = { 15, 20, 30, 40, 50, 70, 100 };

	public static boolean fb_mark = false, fb_shared = false,
			fb_liked = false, fb_invited = false, fb_noads = false;
	public static int score;

	public static void loadGameData() {
		Gdx.app.log(TAG,
				"================================== loadGameData ===============================");
		// Read first because on a first game the loop below clears every tutorial flag and the
		// active-game flag.
		isFirstGame = RMS.readRMSValue(RMS.KEY_firstGame, 0) == 0;
		Gdx.app.log(TAG, "isFirstGame : " + isFirstGame);

		GSPlay.activeGame = RMS.readRMSValue(81, 0) == 1;
		GCanvas.iap.setPay(0, GSPlay.activeGame);
		Gdx.app.log(TAG, "GSPlay.activeGame : " + GSPlay.activeGame);

		GSPlay.buyGold = RMS.readRMSValue(97, 0) == 1;
		Gdx.app.log(TAG, "GSPlay.buyGold : " + GSPlay.buyGold);

		for (int i = 0; i < tutorial.length; i++) {
			tutorial[i] = RMS.readRMSValue(RMS.KEY_tutorial, i) == 1;
			if (isFirstGame) {
				tutorial[i] = false;
				GSPlay.activeGame = false;
			}
		}

		// A stored 0 means sound on; saveGameData writes the same inverted encoding.
		Sound.setMusicOn(RMS.readRMSValue(RMS.KEY_sound, 0) == 0);

		fb_mark = RMS.readRMSValue(RMS.KEY_fb_mark, 0) == 1;
		fb_shared = RMS.readRMSValue(RMS.KEY_fb_shared, 0) == 1;
		fb_liked = RMS.readRMSValue(RMS.KEY_fb_liked, 0) == 1;
		fb_invited = RMS.readRMSValue(RMS.KEY_fb_invited, 0) == 1;
		score = RMS.readRMSValue(RMS.KEY_score, 0);
		fb_noads = RMS.readRMSValue(129, 0) == 1;
		Gdx.app.log(TAG, "GameData.fb_mark : " + fb_mark);
		Gdx.app.log(TAG, "GameData.fb_shared : " + fb_shared);
		Gdx.app.log(TAG, "GameData.fb_liked : " + fb_liked);
		Gdx.app.log(TAG, "GameData.fb_invited : " + fb_invited);
		Gdx.app.log(TAG, "GameData.fb_noads : " + fb_noads);
		Gdx.app.log(TAG, "GameData.score : " + score);

		// Starts at 1 so levelUnlock[0] keeps its initial true.
		for (int i = 1; i < levelUnlock.length; i++) {
			levelUnlock[i] = RMS.readRMSValue(RMS.KEY_levelUnlock, i) == 1;
			Gdx.app.log(TAG, "levelUnlock[" + i + "] = " + levelUnlock[i]);
		}

		// Records are read only after an earlier game with tutorial step 24 done; any level still
		// at -1 clears allLevelPass.
		if (!isFirstGame && tutorial[24]) {
			for (int i = 0; i < levelNum5.length; i++) {
				levelNum5[i] = (short) RMS.readRMSValue(RMS.KEY_levelNum5, i);
				timeRec5[i] = RMS.readRMSValue(RMS.KEY_timeRec5, i);
				if (levelNum5[i] == -1)
					allLevelPass = false;
			}

			for (int i = 0; i < levelNum10.length; i++) {
				levelNum10[i] = (short) RMS.readRMSValue(RMS.KEY_levelNum10, i);
				timeRec10[i] = RMS.readRMSValue(RMS.KEY_timeRec10, i);
				if (levelNum10[i] == -1)
					allLevelPass = false;
			}

			for (int i = 0; i < levelNum15.length; i++) {
				levelNum15[i] = (short) RMS.readRMSValue(RMS.KEY_levelNum15, i);
				timeRec15[i] = RMS.readRMSValue(RMS.KEY_timeRec15, i);
				if (levelNum15[i] == -1)
					allLevelPass = false;
			}

			for (int i = 0; i < levelNum20.length; i++) {
				levelNum20[i] = (short) RMS.readRMSValue(RMS.KEY_levelNum20, i);
				timeRec20[i] = RMS.readRMSValue(RMS.KEY_timeRec20, i);
				if (levelNum20[i] == -1)
					allLevelPass = false;
			}
		} else {
			// Otherwise every level is marked unsolved and written with saveLevelData, which does
			// not call SaveRMS itself.
			allLevelPass = false;

			Gdx.app.log(TAG, "isFirstGame : Gold = " + Gold);

			for (int i = 0; i < levelNum5.length; i++) {
				levelNum5[i] = -1;
			}
			for (int i = 0; i < levelNum10.length; i++) {
				levelNum10[i] = -1;
			}
			for (int i = 0; i < levelNum15.length; i++) {
				levelNum15[i] = -1;
			}
			for (int i = 0; i < levelNum20.length; i++) {
				levelNum20[i] = -1;
			}
			saveLevelData();
		}

		// Set last, so saveGameData writes only once the fields hold loaded values.
		hasLoaded = true;

		Gdx.app.log(TAG,
				"======================================================================");
	}

	public static void saveGameData() {
		if (hasLoaded) {
			RMS.writeRMSValue(Gold, RMS.KEY_gold, 0);
			for (int i = 1; i < levelUnlock.length; i++) {
				RMS.writeRMSValue(levelUnlock[i] ? 1 : 0, RMS.KEY_levelUnlock, i);
			}
			saveLevelData();

			RMS.writeRMSValue(Sound.soundOn() ? 0 : 1, RMS.KEY_sound, 0);
			RMS.writeRMSValue(fb_mark ? 1 : 0, RMS.KEY_fb_mark, 0);
			RMS.writeRMSValue(fb_shared ? 1 : 0, RMS.KEY_fb_shared, 0);
			RMS.writeRMSValue(fb_liked ? 1 : 0, RMS.KEY_fb_liked, 0);
			RMS.writeRMSValue(fb_invited ? 1 : 0, RMS.KEY_fb_invited, 0);
			RMS.writeRMSValue(score, RMS.KEY_score, 0);
			RMS.writeRMSValue(fb_noads ? 1 : 0, 129, 0);

			// Flushes everything written above, including the level data from saveLevelData.
			RMS.SaveRMS();

			Gdx.app.log(TAG,
					".......................... saveGameData .................................");
			Gdx.app.log(TAG, "Gold : " + Gold);
			Gdx.app.log(TAG, "GameData.fb_mark : " + fb_mark);
			Gdx.app.log(TAG, "GameData.fb_shared : " + fb_shared);
			Gdx.app.log(TAG, "GameData.fb_liked : " + fb_liked);
			Gdx.app.log(TAG, "GameData.fb_invited : " + fb_invited);
			Gdx.app.log(TAG, "GameData.fb_noads : " + fb_noads);
			Gdx.app.log(TAG, "GameData.score : " + score);
			for (int i = 1; i < levelUnlock.length; i++) {
				Gdx.app.log(TAG,
						String.format("levelUnlock[%d] = %s", i, levelUnlock[i]));
			}
			Gdx.app.log(TAG,
					".......................... ............ .................................");
		} else
			Gdx.app.error(TAG, "saveGameData error : hasLoaded = false ! return.");
	}

	public static void saveLevelData() {
		// Only levelNum5 is null-checked, so the other three arrays must be allocated along with
		// it.
		if (levelNum5 != null) {
			for (int i = 0; i < levelNum5.length; i++) {
				RMS.writeRMSValue(levelNum5[i], RMS.KEY_levelNum5, i);
			}
			for (int i = 0; i < levelNum10.length; i++) {
				RMS.writeRMSValue(levelNum10[i], RMS.KEY_levelNum10, i);
			}
			for (int i = 0; i < levelNum15.length; i++) {
				RMS.writeRMSValue(levelNum15[i], RMS.KEY_levelNum15, i);
			}
			for (int i = 0; i < levelNum20.length; i++) {
				RMS.writeRMSValue(levelNum20[i], RMS.KEY_levelNum20, i);
			}
			Gdx.app.log(TAG, "saveLevelData");
		}
	}

	public static void saveTimeRec() {
		// Same pattern as saveLevelData: only timeRec5 is null-checked, and nothing is flushed
		// here.
		if (timeRec5 != null) {
			for (int i = 0; i < timeRec5.length; i++) {
				RMS.writeRMSValue(timeRec5[i], RMS.KEY_timeRec5, i);
			}
			for (int i = 0; i < timeRec10.length; i++) {
				RMS.writeRMSValue(timeRec10[i], RMS.KEY_timeRec10, i);
			}
			for (int i = 0; i < timeRec15.length; i++) {
				RMS.writeRMSValue(timeRec15[i], RMS.KEY_timeRec15, i);
			}
			for (int i = 0; i < timeRec20.length; i++) {
				RMS.writeRMSValue(timeRec20[i], RMS.KEY_timeRec20, i);
			}
			Gdx.app.log(TAG, "saveTimeRec");
		}
	}

	public static void saveGold() {
		RMS.writeRMSValue(Gold, RMS.KEY_gold, 0);
		RMS.SaveRMS();

		Gdx.app.log(TAG, "saveGold............................... " + Gold);
	}

	public static void saveTutorial() {
		for (int i = 0; i < tutorial.length; i++) {
			RMS.writeRMSValue(tutorial[i] ? 1 : 0, RMS.KEY_tutorial, i);
		}
		RMS.SaveRMS();
	}

	public static void addGold(int add) {
		// A result below 0 is clamped to 0, and the player is told that free gold can be claimed
		// today or that gold has run out; Gold is not saved here.
		Gold += add;
		if (Gold < 0) {
			Gold = 0;
			if (canGetFreeGold())
				Info.setCustom_1Info(2,
						GSPlay.getString("Tip_GetFreeGold"));
			else
				Info.setInfo(4, GSPlay.getGoldEmptyStr(),
						-1);
		}
	}

	public static boolean canGetFreeGold() {
		int lastGetGoldDate = RMS.readRMSValue(RMS.KEY_getGoldDate, 0);
		Calendar time = Calendar.getInstance();
		time.setTime(new Date());
		// Calendar.MONTH counts from 0, so the value is year*10000 + month*100 + day with a
		// 0-based month. It must be built exactly as in saveGoldDate. Any stored value other than
		// today's, 0 included, allows free gold.
		int getGoldDate = time.get(Calendar.YEAR) * 10000
				+ time.get(Calendar.MONTH) * 100 + time.get(Calendar.DAY_OF_MONTH);
		return lastGetGoldDate != getGoldDate;
	}

	public static void saveGoldDate() {
		Calendar time = Calendar.getInstance();
		time.setTime(new Date());
		int getGoldDate = time.get(Calendar.YEAR) * 10000
				+ time.get(Calendar.MONTH) * 100 + time.get(Calendar.DAY_OF_MONTH);
		RMS.writeRMSValue(getGoldDate, RMS.KEY_getGoldDate, 0);
		RMS.SaveRMS();
	}

	public static void loadNetDate() {
		Gdx.app.log(TAG, "LoadNetDate : ");
		try {
			URL url = new URL("http://www.baidu.com");
			URLConnection uc = url.openConnection();
			// Only the connect is limited to 6 seconds; the time comes from the server's Date
			// header, not the device clock.
			uc.setConnectTimeout(6000);
			uc.connect();
			long ld = uc.getDate();
			Date date = new Date(ld);
			// Date.getMonth counts from 0, the same as Calendar.MONTH in checkLoginGift's
			// fallback.
			nowDay = date.getMonth() * 100 + date.getDate();
			Gdx.app.log(TAG, "success get internet date : month = "
					+ date.getMonth() + "date = " + date.getDate()
					+ ",time : " + date.getHours() + ":" + date.getMinutes());
		} catch (Exception e) {
			// Any failure stores -1, which makes checkLoginGift use the device clock instead.
			nowDay = -1;
			Gdx.app.error(TAG, "error get internet date : " + e.getMessage());
			GCanvas.iap.onError(30, "get time error", e);
		}
	}

	public static int getGiftTime() {
		Calendar time = Calendar.getInstance();
		time.setTime(new Date());
		// Seconds since local midnight, the same measure resetGiftTime stores.
		int nowTime = time.get(Calendar.HOUR_OF_DAY) * 60 * 60
				+ time.get(Calendar.MINUTE) * 60 + time.get(Calendar.SECOND);
		int second;
		// Zero when more than 15 minutes have passed, or when midnight has passed so now is below
		// the stored time. Otherwise it is the seconds left: reset at 3600 and now 4000 gives 900
		// - 400 = 500.
		if (nowTime < lastGiftTime)
			second = 0;
		else if (nowTime - lastGiftTime > Gift_Time)
			second = 0;
		else
			second = Gift_Time - (nowTime - lastGiftTime);
		return second;
	}

	public static void resetGiftTime() {
		Calendar time = Calendar.getInstance();
		time.setTime(new Date());
		lastGiftTime = time.get(Calendar.HOUR_OF_DAY) * 60 * 60
				+ time.get(Calendar.MINUTE) * 60 + time.get(Calendar.SECOND);
		RMS.writeRMSValue(lastGiftTime, RMS.KEY_lastGiftTime, 0);
	}

	public static void checkLoginGift() {
		// The day decision uses nowDay, so loadNetDate has to run before this for the network date
		// to be used.
		lastGiftTime = RMS.readRMSValue(RMS.KEY_lastGiftTime, 0);
		lastLoginDate = RMS.readRMSValue(RMS.KEY_lastLoginDate, 0);
		Calendar time = Calendar.getInstance();
		time.setTime(new Date());

		if (nowDay == -1)
			nowDay = time.get(Calendar.MONTH) * 100 + time.get(Calendar.DATE);

		loginDays = RMS.readRMSValue(RMS.KEY_loginNum, 0);
		needShowLoginGift = false;
		// Only a new day counts: the streak rises after a consecutive day and drops to 0
		// otherwise, and the gift timer restarts. The new streak and date are stored only when
		// getLoginGift runs.
		if (nowDay != lastLoginDate) {
			if (isContinuityLogin(nowDay, lastLoginDate))
				loginDays++;
			else
				loginDays = 0;
			resetGiftTime();
			needShowLoginGift = true;
		}
	}

	// dates are encoded as month * 100 + day, with months counted from 0
	private static boolean isContinuityLogin(int nowDate, int lastDate) {
		boolean temp = false;
		int lastMonth = lastDate / 100;
		int lastDay = lastDate % 100;
		int nowMonth = nowDate / 100;
		int nowDay = nowDate % 100;
		// Month lengths follow the last login's month. At a month end the next login must be day 1
		// of the next month, and month 0 is taken as 12. So month 11 day 31 (1131) followed by
		// month 0 day 1 (1) counts. Otherwise the next day must fall in the same month, for
		// example 305 then 306.
		switch (lastMonth) {
		case 0:
		case 2:
		case 4:
		case 6:
		case 7:
		case 9:
		case 11:
			if (lastDay == 31) {
				if (nowDay == 1) {
					nowMonth = nowMonth != 0 ? nowMonth : 12;
					if (nowMonth == lastMonth + 1)
						temp = true;
				}
			} else {
				if (nowMonth == lastMonth && nowDay == lastDay + 1) {
					// An encoded 0, as read when no login date is stored, is not a real day, so a
					// following day 1 does not count.
					if (lastMonth == 0 && lastDay == 0)
						temp = false;
					else
						temp = true;
				}
			}
			break;
		case 1:
			// February ends on the 28th, or on the 29th in a leap year.
			if (lastDay >= 28 && nowDay == 1) {
				nowMonth = nowMonth != 0 ? nowMonth : 12;
				if (nowMonth == lastMonth + 1)
					temp = true;
			} else {
				if (nowMonth == lastMonth && nowDay == lastDay + 1)
					temp = true;
			}
			break;
		case 3:
		case 5:
		case 8:
		case 10:
			// Months 3, 5, 8 and 10, counted from 0, have 30 days.
			if (lastDay == 30) {
				if (nowDay == 1) {
					nowMonth = nowMonth != 0 ? nowMonth : 12;
					if (nowMonth == lastMonth + 1)
						temp = true;
				}
			} else {
				if (nowMonth == lastMonth && nowDay == lastDay + 1)
					temp = true;
			}
			break;
		default:
			break;
		}
		return temp;
	}

	public static void getLoginGift(int loginDays) {
		// The streak is capped at 6 to index Login_Gift. The date and streak are written before
		// saveGold, so its SaveRMS flushes them with the gold.
		int day = loginDays > 6 ? 6 : loginDays;
		lastLoginDate = nowDay;
		RMS.writeRMSValue(lastLoginDate, RMS.KEY_lastLoginDate, 0);
		RMS.writeRMSValue(loginDays, RMS.KEY_loginNum, 0);
		Gold += Login_Gift[day];
		saveGold();
		// From the seventh streak day on, one random 20-size level also gets its levelNum20 count
		// raised, set to 1 when it is negative; this change is not saved here.
		if (day >= 6) {
			int index = getCabinetIndex();
			if (levelNum20[index] < 0) {
				levelNum20[index] = 1;
			} else {
				levelNum20[index]++;
			}
		}
	}

	public static int getCabinetIndex() {
		// Random picks repeat until one has size 20, so at least one entry must have that size or
		// the loop never ends.
		int temp = Tools.NextInt(0, Data.picrossname0.length - 1);
		while (Data.picrosssize3[temp] != 20) {
			temp = Tools.NextInt(0, Data.picrossname0.length - 1);
		}
		return LevelData.getLevelIndex(Data.picrossname3[temp],
				Data.picrosssize3[temp]);
	}

	public static int getAverageTime(int egg) {
		int result = 0, num = 0, time = 0;
		int[] timeRec = null;
		// egg 0 to 3 selects the 5, 10, 15 or 20 time array; any other value returns 0.
		switch (egg) {
		case 0:
			timeRec = GameData.timeRec5;
			break;
		case 1:
			timeRec = GameData.timeRec10;
			break;
		case 2:
			timeRec = GameData.timeRec15;
			break;
		case 3:
			timeRec = GameData.timeRec20;
			break;
		}
		if (timeRec != null) {
			for (int i = 0; i < timeRec.length; i++) {
				// Only positive times count: {30, 0, 60} gives (30 + 60) / 2 = 45 with integer
				// division.
				if (timeRec[i] > 0) {
					num++;
					time += timeRec[i];
				}
			}

			if (num != 0 && time != 0) {
				result = time / num;
				Gdx.app.log(TAG, "egg : " + egg + " , average time : " + result);
			}
		}
		return result;
	}
}
