package com.belrinix.pub;

import com.belrinix.text.TextContainer;
import com.belrinix.text.TextUtil;

import java.io.DataInputStream;

public class Text extends TextContainer{
	
	//总行数
	public int lines;
	
	/**
	 * 设置文本数据
	 * @param dis
	 */
	@Override
	public void setText(DataInputStream dis) {
		super.setText(dis);
		// Cached once per setText, so read lines only after text has been set.
		lines  = getLines();
	}
	
	/**
	 * 分割字符串
	 * @param str
	 * @param split
	 * @return
	 */
	public static String[] splitString(String str, String split) {
		return TextUtil.splitString(str, split);
	}
	
}
