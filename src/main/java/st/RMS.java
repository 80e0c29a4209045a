/*
 * Keeps the saved game state in one 3371-byte array and persists it through libGDX Preferences, as
 * one comma-separated string of signed byte values under key "v". Each KEY_ constant packs a start
 * offset and a field width. readRMSValue and writeRMSValue store little-endian values of that
 * width, and index picks an element of a repeated field whose count is the matching REP_ constant.
 * LoadRMS must run before any read or write because it creates the array; CloseRMS can save and
 * then drops it.
 */
package st;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class RMS {

	/**
	 * The fields lie end to end: KEY_timeRec20 starts at 2771, and its 150 four-byte entries end
	 * exactly at 3371.
	 */
	public static final int DataLen = 3371;

	// key = (offset << 4) | byte length
	public static final int KEY_username = (1 << 4) | 4; 
	public static final int KEY_firstGame = (0 << 4) | 1; 
	public static final int KEY_buyGold = (6 << 4) | 1; 
	public static final int KEY_getGoldDate = (55 << 4) | 4; 
	public static final int KEY_loginNum = (59 << 4) | 4; 
	public static final int KEY_lastLoginDate = (63 << 4) | 4;
	public static final int KEY_lastGiftTime = (67 << 4) | 4; 
	
	public static final int KEY_sound = (7 << 4) | 1;
	public static final int KEY_noads = (8 << 4) | 1;
	public static final int KEY_fb_mark = (9 << 4) | 1;
	public static final int KEY_fb_liked = (11 << 4) | 1;
	public static final int KEY_fb_shared = (10 << 4) | 1;
	public static final int KEY_fb_invited = (12 << 4) | 1;
	/**
	 * KEY_gold is (13 << 4) | 4 = 212, meaning four bytes at offset 13, ending where KEY_score
	 * begins at 17.
	 */
	public static final int KEY_gold = (13 << 4) | 4; 
	
	public static final int KEY_score = (17 << 4) | 4;
	public static final int KEY_levelUnlock = (21 << 4) | 1;
	public static final int KEY_tutorial = (25 << 4) | 1;
	
	public static final int KEY_activeGame = (5 << 4) | 1;
	/**
	 * levelNum5 holds 100 two-byte entries covering 71 to 270, so levelNum10 starts at 271.
	 */
	public static final int KEY_levelNum5 = (71 << 4) | 2;
	public static final int KEY_timeRec5 = (1171 << 4) | 4; 
	public static final int KEY_levelNum10 = (271 << 4) | 2;
	public static final int KEY_timeRec10 = (1571 << 4) | 4; 
	public static final int KEY_levelNum15 = (571 << 4) | 2;
	public static final int KEY_timeRec15 = (2171 << 4) | 4; 
	public static final int KEY_levelNum20 = (871 << 4) | 2;
	public static final int KEY_timeRec20 = (2771 << 4) | 4; 

	public static final int REP_username = 1; 
	public static final int REP_firstGame = 1; 
	public static final int REP_buyGold = 1; 
	public static final int REP_getGoldDate = 1; 
	public static final int REP_loginNum = 1; 
	public static final int REP_lastLoginDate = 1; 
	public static final int REP_lastGiftTime = 1; 
	public static final int REP_sound = 1;
	public static final int REP_noads = 1;
	
	public static final int REP_fb_mark = 1;
	public static final int REP_fb_liked = 1;
	public static final int REP_fb_shared = 1;
	public static final int REP_fb_invited = 1;
	
	public static final int REP_gold = 1; 
	public static final int REP_score = 1;
	public static final int REP_levelUnlock = 4;
	public static final int REP_tutorial = 30;
	
	public static final int REP_activeGame = 1;
	public static final int REP_levelNum5 = 100;
	public static final int REP_timeRec5 = 100; 
	public static final int REP_levelNum10 = 150;
	public static final int REP_timeRec10 = 150; 
	public static final int REP_levelNum15 = 150;
	public static final int REP_timeRec15 = 150; 
	public static final int REP_levelNum20 = 150;
	public static final int REP_timeRec20 = 150;

	public static final String GameName = "weldavex_v2";
	private static final String TAG = "RMS";

	private static Preferences recordstore = null;
	private static byte[] rms = null;

	public static void CloseRMS(boolean bsave) {
		if (bsave)
			SaveRMS();

		rms = null;
	}

	public static void SaveRMS() {
		try {
			recordstore = Gdx.app.getPreferences(GameName);
			String v = "";
			for (int i = 0; i < rms.length; i++) {
				v += rms[i] + ",";
			}
			if (v.endsWith(",")) {
				v = v.substring(0, v.length() - 1);
			}
			recordstore.putString("v", v);
			recordstore.flush();
			Gdx.app.log(TAG, "### \tSaveRMS\t ###");
		} catch (Exception err) {
			Gdx.app.error(TAG, "SaveRMS Error : " + err.getMessage());
		}
	}

	public static void LoadRMS() {
		try {
			recordstore = Gdx.app.getPreferences(GameName);
			rms = null;
			rms = new byte[DataLen];
			// A missing record gives "", the first-run case, which leaves every byte zero.
			String v = recordstore.getString("v", "");
			String t[] = null;
			if (v.equals("")) {
				Gdx.app.log(TAG, "###\tLoadRMS : FistRun\t###");
			} else {
				t = v.split(",");
			}
			if (t != null) {
				for (int i = 0; i < t.length; i++) {
					// Fewer stored values than DataLen leave the rest zero. An entry past DataLen
					// throws, which the catch logs, after the earlier values are in place.
					rms[i] = Byte.parseByte(t[i]);
				}
			}
			Gdx.app.log(TAG, "###\tLoadRMS Success.\t###");
		} catch (Exception err) {
			Gdx.app.error(TAG, "LoadRMS Error : " + err.getMessage());
		}
	}

	public static byte readRMSByte(int key) {
		int off = key >> 4;
		// Only the offset is used here; the width bits are ignored and exactly one byte is read.
		return off < DataLen ? rms[off] : 0;
	}

	public static int readRMSValue(int key, int index) {
		int i = 0;
		int len = key & 0x0F;
		int off = key >> 4;

		// For example, readRMSValue(KEY_levelNum5, 3) has width 2 and offset 71 + 3*2 = 77, so it
		// reads bytes 77 and 78, with 78 as the high byte.
		off += index * len; 
		if (off >= DataLen)
			return 0; 

		// A value that runs past DataLen is cut short, not wrapped.
		for (int cnt = 0, b = off; b < DataLen && cnt < len; cnt++, b++) {
			i |= ((int) rms[b] & 0xFF) << (cnt << 3);
		}
		// single bytes are sign-extended
		if (len == 1)
			return (i << 24) >> 24; 
		else
			return i;
	}

	public static void writeRMSByte(byte value, int key) {
		int off = key >> 4;
		if (off < DataLen) {
			rms[off] = value;
		}
	}

	public static void writeRMSValue(int value, int key, int index) {
		int len = key & 0x0F;
		int off = key >> 4;

		// The width field allows at most 15 bytes. Only the low len bytes of value are written, so
		// a one-byte field keeps value & 0xFF.
		off += index * len; 
		if (off >= DataLen)
			return; 
		for (int cnt = 0, b = off; b < DataLen && cnt < len; cnt++, b++) {
			rms[b] = (byte) (value & 0xFF);
			value >>= 8;
		}
	}
}
