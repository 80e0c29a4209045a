/*
 * Keeps global input state for keypad codes and on-screen touch areas. Keys map through getKeyID
 * to bit indices 0..18, held in bitmasks: KeyList for presses since the last beginFrame,
 * KeyDownList for held keys and KeyUpList for pending releases. Touch areas live in parallel
 * arrays, and pointer coordinates are divided by the GCanvas zoom factors before hit testing. Each
 * frame, beginFrame publishes the keys and codes gathered since the previous frame and resets
 * them, and endFrame drops released keys. init must run first.
 */
package com.belrinix.pub;

public class Key {
	public static boolean bPause=false;
	private static boolean bSysPause=false;
	private static boolean bSelfPause=false;
	
	private static final int MaxNumberButton = 500;
	
	/**
	 * iKey is the code seen since the last beginFrame, iKeyPress its copy for the current frame,
	 * iKeyDown the held code, and iKeyUp a pending release.
	 */
	public static int iKey, iKeyPress, iKeyDown, iKeyUp;
	public static int iKeyRepeat;
	public static int KeyDownList, KeyPressedList;
	public static int KeyList, KeyUpList;
	public static final int KeyListCount = 20;
	
	/**
	 * Parallel arrays of touch areas indexed by slot; KEY_NONE in btnID marks a free slot, and the
	 * AddBtn methods never fill slot 0.
	 */
	private static int btnID[];
	private static short btnX[],btnY[],btnW[],btnH[];
	public static int PointerX,PointerY;		//保存指针位置
	public static int iKeyList = 0;
	
	/**
	 * Must run before any button call, since the arrays are allocated only here.
	 */
	public static void init()
	{
		iKeyPress = UI.KEY_NONE; iKeyDown = UI.KEY_NONE; iKeyUp = UI.KEY_NONE; iKey = UI.KEY_NONE;
		iKeyRepeat = 0;
		KeyPressedList = 0; KeyDownList = 0; KeyList=0; KeyUpList = 0;
		btnID = new int[MaxNumberButton];
		btnX = new short[MaxNumberButton];
		btnY = new short[MaxNumberButton];
		btnW = new short[MaxNumberButton];
		btnH = new short[MaxNumberButton];
		ClearBtn();
	}
	
	public static void keyDown(int keyCode)
	{
		iKey = keyCode;
		iKeyDown = keyCode;
		iKeyRepeat = 0;
		int key = getKeyID(keyCode);
		if(key>-1)
		{
			KeyList |= 1<<key;
			KeyDownList |= 1<<key;
		}
	}
	/**
	 * The key stays in KeyDownList until endFrame, so a press and release within one frame still
	 * show as down for that frame.
	 */
	public static void keyRelease(int keyCode)
	{
		iKeyUp = keyCode;
		int key = getKeyID(keyCode);
		if(key>-1)
			KeyUpList |= 1<<key;
	}
	/**
	 * Besides freeing every area, this drops the held and pressed codes and masks, but leaves
	 * KeyList, KeyUpList and iKeyUp untouched.
	 */
	public static void ClearBtn()
	{
		int b;
		for(b = 0; b < MaxNumberButton; b++) btnID[b] = UI.KEY_NONE;
		iKeyDown = UI.KEY_NONE;
		iKeyPress = UI.KEY_NONE;

		KeyDownList = 0;
		KeyPressedList = 0;
		
	}
	public	static void ClearBtnArea()
	{
		int b;			
		for(b = 0; b < MaxNumberButton; b++) btnID[b] = UI.KEY_NONE;	
	}
	public static void pointerPressed(int px,int py)
	{
		// Bounds are inclusive and the first matching slot wins, so an area at x=10 with w=20
		// takes x from 10 to 30.
		int x = (int)(px/GCanvas.zoomW);
		int y = (int)(py/GCanvas.zoomH);
		iKeyRepeat = 0;
		PointerX=x;
		PointerY=y;		
		iKey = UI.KEY_NONE;
		iKeyDown = UI.KEY_NONE;
		int b;

		for(b = 0; b < MaxNumberButton; b++)
		{
			if(btnID[b] == UI.KEY_NONE) continue;
			if(x >= btnX[b] && y >= btnY[b] && x <= (btnX[b] + btnW[b]) && y <= (btnY[b] + btnH[b]))
			{
				iKey = btnID[b];
				iKeyDown = btnID[b];
				break;
			}
		}
	}
	public static void pointerDragged(int px,int py)
	{
		int x = (int)(px/GCanvas.zoomW);
		int y = (int)(py/GCanvas.zoomH);
		PointerX=x;
		PointerY=y;
	}
	public static void pointerReleased(int px,int py)
	{
		int x = (int)(px/GCanvas.zoomW);
		int y = (int)(py/GCanvas.zoomH);
		int b;
		// There is no break, so when areas overlap the last matching slot sets iKeyUp.
		for(b = 0; b < MaxNumberButton; b++)
		{
			if(btnID[b] == UI.KEY_NONE) continue;
			if(x >= btnX[b] && y >= btnY[b] && x <= (btnX[b] + btnW[b]) && y <= (btnY[b] + btnH[b]))
			{
				iKeyUp = btnID[b];
			}
		}
	}
	/**
	 * Coordinates are cut to short. If id already has a slot its rectangle is updated there;
	 * otherwise the first free slot from 1 is used, and -2 means all are taken.
	 */
	public static int AddBtnAndRemoveOld(int id, int x, int y, int w, int h)
	{
		// Neu da ton tai button z roi` thi` replace
		int b;
		for(b = 1; b < MaxNumberButton; b++)
		{
			if(btnID[b] == id)
			{
				btnX[b] = (short)x; btnY[b] = (short)y; btnW[b] = (short)w; btnH[b] = (short)h;
				return b;	// Update new Button xong
			}
		}

		for(b = 1; b < MaxNumberButton; b++)
		{
			if(btnID[b] == UI.KEY_NONE)
			{
				btnID[b] = id; btnX[b] = (short)x; btnY[b] = (short)y; btnW[b] = (short)w; btnH[b] = (short)h;
				return b;
			}
		}
		return -2;
	}
	
	// Them mot vung button
	public static int AddBtn(int index, int id, int x, int y, int w, int h)
	{
		// Returns -2 for a slot outside 1..499, and -1 if the slot already holds id, in which case
		// its rectangle is left as it was.
		if(index<1 || index >= MaxNumberButton) return -2;
		if(btnID[index] == id) return -1;
		btnID[index] = id; btnX[index] = (short)x; btnY[index] = (short)y;
		btnW[index] = (short)w; btnH[index] = (short)h;
		return index;
	}
	
	public static int AddBtn(int id, int x, int y, int w, int h)
	{
		return AddBtnAndRemoveOld(id,x,y,w,h);
	}
	
	public boolean haveDownKey(int key)
	{
		return getKeyID(key)>-1&&(KeyDownList >> (getKeyID(key)) & 1) > 0;
	}
	public boolean havePressedKey(int key)
	{
		return getKeyID(key)>-1&&(KeyPressedList >> (getKeyID(key)) & 1) > 0;
	}
	public boolean haveKey()
	{
		return KeyDownList != 0;
	}
	
	public static void beginFrame()
	{
		// Presses since the last frame become this frame's pressed set; clearing bits 0..19 covers
		// every index getKeyID can return.
		iKeyPress = iKey;
		iKey = UI.KEY_NONE;
		KeyPressedList = KeyList;
		for(int i=0;i<KeyListCount;i++)
		{
			KeyList &= ~(1<<i);
		}
	}
	public static void endFrame()
	{
		// iKeyRepeat counts frames since the last key down or pointer press, both of which reset
		// it to 0.
		iKeyRepeat++;
		if(iKeyUp != UI.KEY_NONE) {iKeyUp = UI.KEY_NONE; iKeyDown = UI.KEY_NONE;}
		for(int i=0; i<KeyListCount; i++)
			if(((KeyUpList >> i) & 1) > 0)
			{
				KeyUpList &= ~(1<<i);
				KeyDownList &= ~(1<<i);
			}
	}
	/**
	 * Digit codes map to 0..9, star to 10, pound to 11, the three softkeys to 12..14, and left,
	 * right, up and down to 15..18; any other code gives -1.
	 */
	public static int getKeyID(int keyCode)
	{
		int key=-1;
		if(keyCode>=UI.KEY_NUM0&&keyCode<=UI.KEY_NUM9)
		{
			key = keyCode-UI.KEY_NUM0;
		}else
		switch(keyCode)
		{
		case UI.KEY_DOWN_ARROW:
			key = 18;
			break;
		case UI.KEY_UP_ARROW:
			key = 17;
			break;
		case UI.KEY_SOFTKEY1:
			key = 12;
			break;
		case UI.KEY_LEFT_ARROW:
			key = 15;
			break;
		case UI.KEY_STAR:
			key = 10;
			break;
		case UI.KEY_SOFTKEY2:
			key = 13;
			break;
		case UI.KEY_POUND:
			key = 11;
			break;
		case UI.KEY_RIGHT_ARROW:
			key = 16;
			break;
		case UI.KEY_SOFTKEY3:
			key=14;
			break;
		}
		return key;
	}
}
