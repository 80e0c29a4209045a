/*
 * Holds text keys as string constants, grouped as exit prompts, tips, tutorial steps and share
 * messages. Each value matches its field name, with one exception.
 */
package st;

public class S {

	public static final String Exit_Confirm = "Exit_Confirm"; 
	public static final String Exit_Level = "Exit_Level";
	
	public static final String Tip_GetFreeGold = "Tip_GetFreeGold";
	public static final String Tip_Login_Get = "Tip_Login_Get";
	public static final String Tip_GoldEmpty = "Tip_GoldEmpty";
	/**
	 * This value differs in case from the field name, so any lookup by text must use
	 * "Tip_Free_Coin".
	 */
	public static final String Tip_FREE_COIN = "Tip_Free_Coin";
	public static final String Tip_BuyGold = "Tip_BuyGold";
	public static final String Tip_FB_Like = "Tip_FB_Like";
	public static final String Tip_FB_Mark = "Tip_FB_Mark";
	public static final String Tip_FB_Result = "Tip_FB_Result"; 
	public static final String Tip_EggPress = "Tip_EggPress";
	public static final String Tip_EggUnlock = "Tip_EggUnlock";
	public static final String Tip_EggUnlockAll = "Tip_EggUnlockAll";
	public static final String Tip_EggLock = "Tip_EggLock";
	
	public static final String Tip_Result0 = "Tip_Result0";
	public static final String Tip_Result1 = "Tip_Result1";
	public static final String Tip_Result2 = "Tip_Result2";

	/**
	 * Tutorial keys carry a step number within each stage, such as Tuto_Welcome0 to Tuto_Welcome2;
	 * Tuto_Pen and Tuto_GoHelp are single steps.
	 */
	public static final String Tuto_Welcome0 = "Tuto_Welcome0";
	public static final String Tuto_Welcome1 = "Tuto_Welcome1";
	public static final String Tuto_Welcome2 = "Tuto_Welcome2";
	public static final String Tuto_FirstPlay0 = "Tuto_FirstPlay0";
	public static final String Tuto_FirstPlay1 = "Tuto_FirstPlay1";
	public static final String Tuto_FirstPlay2 = "Tuto_FirstPlay2";

	public static final String Tuto_Cabinet0 = "Tuto_Cabinet0";
	public static final String Tuto_Cabinet1 = "Tuto_Cabinet1";
	public static final String Tuto_Cabinet2 = "Tuto_Cabinet2";
	public static final String Tuto_Cabinet3 = "Tuto_Cabinet3";
	public static final String Tuto_SecondPlay0 = "Tuto_SecondPlay0";
	public static final String Tuto_SecondPlay1 = "Tuto_SecondPlay1";
	public static final String Tuto_Pen = "Tuto_Pen";
	public static final String Tuto_ThirdPlay0 = "Tuto_ThirdPlay0";
	public static final String Tuto_ThirdPlay1 = "Tuto_ThirdPlay1";
	public static final String Tuto_ThirdPlay2 = "Tuto_ThirdPlay2";
	public static final String Tuto_GoHelp = "Tuto_GoHelp";
	
	/**
	 * Share keys cover the share text and info, plus its error, cancel and complete outcomes.
	 */
	public static final String Share_Text = "Share_Text";
	public static final String Share_Info = "Share_Info";
	public static final String Share_Error = "Share_Error";
	public static final String Share_Cancel = "Share_Cancel";
	public static final String Share_Complete = "Share_Complete";
	
}
