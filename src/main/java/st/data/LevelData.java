/*
 * Loads puzzle grids and their names from numbered resources into static arrays, one pair per grid
 * size, and then answers lookups that join a name to its grid, to its counter in GameData or to
 * its row in Data. The name files are chosen by GSPlay.language. loadData must run before
 * initLevelNum, which sizes the GameData arrays from the grid arrays, and before any lookup. Name
 * lookups take sizes 5, 10, 15 and 20, while getPassedNum and getLevelName take a size slot from 0
 * to 3.
 */
package st.data;

import com.belrinix.pub.Text;

import java.io.DataInputStream;

import weldavex.GameData;

import st.GSPlay;
import st.GameMain;
import st.Res;

public class LevelData {
    /**
     * Grid strings, one per puzzle, of side times side characters as loadStrings checks, for
     * example 225 for 15 by 15.
     */
    public static String[] LevelData5;
    public static String[] LevelData10;
    public static String[] LevelData15;
    public static String[] LevelData20;
    /**
     * Names kept in the same order as the grid arrays, so one index links a name to its grid.
     */
    public static String[] LevelName5;
    public static String[] LevelName10;
    public static String[] LevelName15;
    public static String[] LevelName20;

    /**
     * Grids always come from resources 25 to 28, while names start at a base picked by language,
     * so language 2 reads names from 39 to 42.
     */
    public static void loadData() {
        int language = GSPlay.language;
        // An exception from opening a resource ends loading with no report, and arrays not yet
        // reached keep what they held before.
        try {
            int file;
            switch (language) {
                case 1:
                    file = 34;
                    break;
                case 2:
                    file = 39;
                    break;
                case 3:
                    file = 0;
                    break;
                case 4:
                    file = 5;
                    break;
                case 5:
                    file = 10;
                    break;
                case 6:
                    file = 15;
                    break;
                case 7:
                    file = 20;
                    break;
                default:
                    file = 29;
                    break;
            }
            DataInputStream dis = null;
            // Each pass loads one size, the grid as type i and the names as type i + 4, so i = 1
            // fills LevelData10 from resource 26 and LevelName10 from file + 1.
            for (int i = 0; i < 4; i++) {
                dis = Res.binRaw.open(25 + i);
                loadStrings(dis, i);
                dis = Res.binRaw.open(file + i);
                loadStrings(dis, i + 4);
            }
            dis.close();
        } catch (Exception e) {
        }
    }

    /**
     * Stores every line of one resource in the array chosen by type. Types 0 to 3 are the grids
     * for sizes 5, 10, 15 and 20, and types 4 to 7 are their names; any other type reads the text
     * but stores nothing. The stream is closed here, so each call needs a newly opened one.
     */
    public static void loadStrings(DataInputStream dis, int type) {
        try {
            Text t = new Text();
            t.setText(dis);
            dis.close();
            int length = t.lines;
            String temp;
            switch (type) {
                case 0:
                    LevelData5 = new String[length];
                    for (int i = 0; i < length; i++) {
                        temp = t.getString(i);
                        // A 5 by 5 line longer than 25 characters loses its first character, so a
                        // 26-character line becomes a 25-cell grid, while a 27-character line
                        // still has 26 characters and is reported below.
                        if (temp.length() > 25) {
                            temp = temp.substring(1);
                        }
                        LevelData5[i] = temp;

                        // A wrong length is only printed, and the string is stored anyway.
                        if (LevelData5[i].length() != 25) {
                            System.out.println(" 5 X 5 " + i + " ======= " + temp);
                        }
                    }
                    break;
                case 1:
                    LevelData10 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelData10[i] = t.getString(i);
                        if (LevelData10[i].length() != 100) {
                            System.out.println(" 10 X 10 " + i + " ======= " + t.getString(i));
                        }
                    }
                    break;
                case 2:
                    LevelData15 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelData15[i] = t.getString(i);
                        if (LevelData15[i].length() != 225) {
                            System.out.println(" 15 X 15 " + i + " ======= " + t.getString(i));
                        }
                    }
                    break;
                case 3:
                    LevelData20 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelData20[i] = t.getString(i);
                    }
                    break;
                case 4:
                    LevelName5 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelName5[i] = t.getString(i);
                    }
                    break;
                case 5:
                    LevelName10 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelName10[i] = t.getString(i);
                    }
                    break;
                case 6:
                    LevelName15 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelName15[i] = t.getString(i);
                    }
                    break;
                case 7:
                    LevelName20 = new String[length];
                    for (int i = 0; i < length; i++) {
                        LevelName20[i] = t.getString(i);
                    }
                    break;
            }
            t.dispose();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    public static void loadCabinetData() {

        try {
            DataInputStream dis = null;
            // Each index chosen here is four past the name base loadData uses for the same
            // language. For example, language 1 opens 38 against base 34, and languages not listed
            // open 33.
            dis = Res.binRaw.open(GSPlay.language != 3 ? (GSPlay.language == 4 ? 9 : GSPlay.language == 5 ? 14 : GSPlay.language == 6 ? 19 : GSPlay.language == 7 ? 24 : GSPlay.language == 1 ? 38 : GSPlay.language == 2 ? 43 : 33) : 4);
            Data.loadpicross(dis);
        } catch (Exception e) {
            // This is reached only when opening the resource throws, since loadpicross catches its
            // own parse errors.
            System.out.println("仓库数据表读取异常！！！");
        }
    }

    /**
     * 初始化谜题总数数组
     */
    public static void initLevelNum() {
        // loadData must run first, because the lengths come from the grid arrays. The new arrays
        // start at 0 for every puzzle, so a second call drops all earlier counts and times.
        GameData.levelNum5 = new int[LevelData5.length];
        GameData.levelNum10 = new int[LevelData10.length];
        GameData.levelNum15 = new int[LevelData15.length];
        GameData.levelNum20 = new int[LevelData20.length];
        GameData.timeRec5=new int[LevelData5.length];
        GameData.timeRec10=new int[LevelData10.length];
        GameData.timeRec15=new int[LevelData15.length];
        GameData.timeRec20=new int[LevelData20.length];
    }

    /**
     * Linear search of the size's name list. A missing name, or a size other than 5, 10, 15 or 20,
     * also returns 0, so a miss looks the same as a match on the first puzzle.
     */
    public static int getLevelIndex(String name, int size) {
        switch (size) {
            case 5:
                for (int i = 0; i < LevelName5.length; i++) {
                    if (name.equals(LevelName5[i])) {
                        return i;
                    }
                }
                break;
            case 10:
                for (int i = 0; i < LevelName10.length; i++) {
                    if (name.equals(LevelName10[i])) {
                        return i;
                    }
                }
                break;
            case 15:
                for (int i = 0; i < LevelName15.length; i++) {
                    if (name.equals(LevelName15[i])) {
                        return i;
                    }
                }
                break;
            case 20:
                for (int i = 0; i < LevelName20.length; i++) {
                    if (name.equals(LevelName20[i])) {
                        return i;
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * Same search as getLevelIndex, but returns the grid stored at the matching index, or "" when
     * nothing matches.
     */
    public static String getLevelDataString(String name, int size) {
        switch (size) {
            case 5:
                for (int i = 0; i < LevelName5.length; i++) {
                    if (name.equals(LevelName5[i])) {

                        return LevelData5[i];
                    }
                }
                break;
            case 10:
                for (int i = 0; i < LevelName10.length; i++) {
                    if (name.equals(LevelName10[i])) {
                        return LevelData10[i];
                    }
                }
                break;
            case 15:
                for (int i = 0; i < LevelName15.length; i++) {
                    if (name.equals(LevelName15[i])) {
                        return LevelData15[i];
                    }
                }
                break;
            case 20:
                for (int i = 0; i < LevelName20.length; i++) {
                    if (name.equals(LevelName20[i])) {
                        return LevelData20[i];
                    }
                }
                break;
        }
        return "";
    }

    /**
     * Returns the GameData counter at the name's index, so initLevelNum must have run. An unknown
     * name or size gives 0.
     */
    public static int getLevelNum(String name, int size) {
        switch (size) {
            case 5:
                for (int i = 0; i < LevelName5.length; i++) {
                    if (name.equals(LevelName5[i])) {
                        return GameData.levelNum5[i];
                    }
                }
                break;
            case 10:
                for (int i = 0; i < LevelName10.length; i++) {
                    if (name.equals(LevelName10[i])) {
                        return GameData.levelNum10[i];
                    }
                }
                break;
            case 15:
                for (int i = 0; i < LevelName15.length; i++) {
                    if (name.equals(LevelName15[i])) {
                        return GameData.levelNum15[i];
                    }
                }
                break;
            case 20:
                for (int i = 0; i < LevelName20.length; i++) {
                    if (name.equals(LevelName20[i])) {
                        return GameData.levelNum20[i];
                    }
                }
                break;
        }
        return 0;
    }

    /**
     * Takes a slot from 0 to 3, not a side length, and counts counters above -1. With slot 1 and
     * counters {2, -1, 0} the result is 2, and any other slot returns 0.
     */
    public static int getPassedNum(int size) {
        int temp = 0;
        switch (size) {
            case 0:
                for (int i = 0; i < LevelData5.length; i++) {
                    if (GameData.levelNum5[i] > -1) {
                        temp++;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < LevelData10.length; i++) {
                    if (GameData.levelNum10[i] > -1) {
                        temp++;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < LevelData15.length; i++) {
                    if (GameData.levelNum15[i] > -1) {
                        temp++;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < LevelData20.length; i++) {
                    if (GameData.levelNum20[i] > -1) {
                        temp++;
                    }
                }
                break;
        }
        return temp;
    }

    /**
     * A negative or too-large index gives "error", while an unknown slot leaves "".
     */
    public static String getLevelName(int size, int index) {
        String s = "";
        if (index < 0) {
            s = "error";
        } else {
            switch (size) {
                case 0:
                    if (index < LevelName5.length) {
                        s = LevelName5[index];
                    } else {
                        s = "error";
                    }
                    break;
                case 1:
                    if (index < LevelName10.length) {
                        s = LevelName10[index];
                    } else {
                        s = "error";
                    }
                    break;
                case 2:
                    if (index < LevelName15.length) {
                        s = LevelName15[index];
                    } else {
                        s = "error";
                    }
                    break;
                case 3:
                    if (index < LevelName20.length) {
                        s = LevelName20[index];
                    } else {
                        s = "error";
                    }
                    break;
            }
        }
        return s;
    }

    /**
     * 减少某个谜题通关次数时
     *
     * @param name
     * @param size
     * @param reduceNum
     */
    public static void Reduce(String name, int size, int reduceNum) {
        // Because the index comes from getLevelIndex, an unknown name lowers puzzle 0. Taking 3
        // from a count of 2 gives -1, which the check raises to 0.
        int index = getLevelIndex(name, size);
        switch (size) {
            case 5:
                GameData.levelNum5[index] -= reduceNum;
                if (GameData.levelNum5[index] < 0) {
                    GameData.levelNum5[index] = 0;
                }
                break;
            case 10:
                GameData.levelNum10[index] -= reduceNum;
                if (GameData.levelNum10[index] < 0) {
                    GameData.levelNum10[index] = 0;
                }
                break;
            case 15:
                GameData.levelNum15[index] -= reduceNum;
                if (GameData.levelNum15[index] < 0) {
                    GameData.levelNum15[index] = 0;
                }
                break;
            case 20:
                GameData.levelNum20[index] -= reduceNum;
                if (GameData.levelNum20[index] < 0) {
                    GameData.levelNum20[index] = 0;
                }
                break;
        }

    }

    /**
     * Scans the fourth name/size pair of each Data row, so loadCabinetData must have run. It
     * returns the first row whose size, mapped by GameMain.getSizeFromMap, equals size and whose
     * name sits at levelIndex, or -1 if there is none. Since getLevelIndex gives 0 for a missing
     * name, a levelIndex of 0 also matches rows whose name is not in the list.
     */
    public static int getComplexEggIndex(int size, int levelIndex) {
        for (int i = 0; i < Data.picrossname3.length; i++) {
            if (size == GameMain.getSizeFromMap(Data.picrosssize3[i])) {
                if (levelIndex == getLevelIndex(Data.picrossname3[i], Data.picrosssize3[i])) {
                    return i;
                }
            }
        }
        return -1;
    }
}
