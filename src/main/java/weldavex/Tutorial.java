/*
 * Numbers the tutorial steps with int constants and keeps the current step in TuTo_ID, a mutable
 * static that starts at -1, a value no step uses.
 */
package weldavex;

public class Tutorial { public static final int Tuto_Start=0;
public static final int Tuto_Map=1;
public static final int Tuto_StartGame1=2;
public static final int Tuto_Welcome0=3;
public static final int Tuto_FirstPlay0=4;
public static final int Tuto_FirstPlay1=5;
public static final int Tuto_FirstPlay2=6;
public static final int Tuto_StartGame2=7;
/**
 * From here values are written as n + 4, which continues the sequence without gaps:
 * Tuto_SecondPlay0 is 8 and the last, Tuto_VirKey, is 27.
 */
public static final int Tuto_SecondPlay0=4+4;
public static final int Tuto_Welcome1=5+4;
public static final int Tuto_SecondPlay1=6+4;
public static final int Tuto_SecondPlay2=7+4;
public static final int Tuto_SecondPlay3=8+4;
public static final int Tuto_FirstCabinet=9+4;
public static final int Tuto_Cabinet1=10+4;
public static final int Tuto_Cabinet2=11+4;
public static final int Tuto_CabinetBackMap=12+4;
public static final int Tuto_StartGame3=13+4;
public static final int Tuto_Welcome2=14+4;
public static final int Tuto_ThirdPlay0=15+4;
public static final int Tuto_ThirdPlay1=16+4;
public static final int Tuto_ThirdPlay2=17+4;
public static final int Tuto_FightNewEgg1=18+4;
public static final int Tuto_FightNewEgg2 = 19+4;
public static final int Tuto_Pen = 20+4;
public static final int Tuto_GoHelp = 21+4;
public static final int Tuto_SaleNewEgg = 22+4;
public static final int Tuto_VirKey = 23+4;

/**
 * TutoNum is 30, larger than the 28 ids from 0 to 27 defined here.
 */
public static final int TutoNum = 30; public static int TuTo_ID = -1;}
