/*
 * Parses one text resource of puzzle rows into parallel static arrays, so index i of every array
 * describes the same line. Each line holds four name/size pairs and a price separated by "|".
 * LevelData.loadCabinetData opens the resource and calls loadpicross, and getComplexEggIndex later
 * reads the fourth pair.
 */
package st.data;

import com.belrinix.pub.Text;

import java.io.DataInputStream;

public class Data {
    public static String[] picrossname0; //第一个谜题名字
    public static int[] picrosssize0;    //第一个谜题规格
    public static String[] picrossname1; //第二个谜题名字
    public static int[] picrosssize1;    //第二个谜题规格
    public static String[] picrossname2; //第三个谜题名字
    public static int[] picrosssize2;    //第三个谜题规格
    public static String[] picrossname3; //第四个谜题名字
    public static int[] picrosssize3;    //第四个谜题规格
    public static int[] picrossprice;    //价格数据

    public static void loadpicross(DataInputStream dis) {
        try {
            Text t = new Text();
            t.setText(dis);
            // The stream is closed right after setText and before any parsing, so the caller must
            // not reuse it.
            dis.close();
            int count = t.lines;
            picrossname0 = new String[count];
            picrosssize0 = new int[count];
            picrossname1 = new String[count];
            picrosssize1 = new int[count];
            picrossname2 = new String[count];
            picrosssize2 = new int[count];
            picrossname3 = new String[count];
            picrosssize3 = new int[count];
            picrossprice = new int[count];
            for (int i = 0; i < count; i++) {
                // Fields 0 to 8 are read, so each line needs at least nine fields. A shorter line,
                // or a size or price that is not a number, throws; the error is printed and the
                // arrays are left allocated but filled only up to the failing row.
                String tmp[] = t.splitString(t.getString(i), "|");
                picrossname0[i] = tmp[0];
                picrosssize0[i] = Integer.parseInt(tmp[1]);
                picrossname1[i] = tmp[2];
                picrosssize1[i] = Integer.parseInt(tmp[3]);
                picrossname2[i] = tmp[4];
                picrosssize2[i] = Integer.parseInt(tmp[5]);
                picrossname3[i] = tmp[6];
                picrosssize3[i] = Integer.parseInt(tmp[7]);
                picrossprice[i] = Integer.parseInt(tmp[8]);
            }
            t.dispose();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
