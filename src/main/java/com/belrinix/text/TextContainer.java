/*
 * Holds the current text as an array of lines, along with layout, scroll and color state, but
 * never draws anything itself. setText loads the text, either a single string or a line table read
 * through TextUtil.load, and resets all position counters. splitByRect or splitByWidth must
 * follow, joining the lines and re-splitting them to a pixel width. TextPainter then reads the
 * protected getters and calls resetColor and changeColor, which set the color on GCanvas.g
 * directly.
 */
package com.belrinix.text;

import com.belrinix.pub.GCanvas;

import java.io.DataInputStream;

import st.GSPlay;

/** 该类只用来储存当前页的文本内容，以及某些状态，对文本的绘制不负责任 */
public class TextContainer {
	/** 当前文本字符串的数组 */
	private String[] strs;

	/** 文本分割的矩形宽 */
	private int rectWidth;
	/** 文本分割的矩形高 */
	private int rectHeight;
	/** 每页放多少行 */
	private int linesPerPage = 2;
	/** 当前文字颜色 */
	private int curColor;
	/** 普通文字颜色 */
	private int colorNormal;
	/** 描边文字颜色 */
	private int colorBorder;
	/** 颜色分割符 */
	private String colorSepar;
	/** 颜色数组里的颜色是否取自全局色盘 */
	private boolean usePalette;
	/** 保存旧的颜色，用于返回上层 */
	private int[] oldColor = new int[5];
	/** 颜色数组的栈顶标志位 */
	private int colorStackTop;
	/** 记录行号 */
	private int curLineIndex;
	/** 记录列号 */
	private int curCharIndex;
	/** 记录字符总数 */
	private int charCount;

	/** 当前顶部行号 */
	private int topLineIndex;
	/** 当前字的垂直偏移量 */
	private int scrollTextOffsetY;
	/** 字符延迟帧数 */
	private int charDelay = 5;
	/** 逐像素滚动的实际滚动宽度 */
	private int scrollWidth = 10;

	/**
	 * Stores the string as one line and zeroes the rect, the scroll and line counters, and
	 * linesPerPage, so a split must follow.
	 */
	public void setText(String str) {
		strs = new String[1];
		strs[0] = str;
		topLineIndex = 0;
		scrollTextOffsetY = 0;
		rectWidth = 0;
		rectHeight = 0;
		curCharIndex = 0;
		curLineIndex = 0;
		charCount = 0;
		linesPerPage = 0;
	}

	/**
	 * If load throws, the trace is printed and strs keeps its earlier value; the stream is closed
	 * and the counters are reset either way.
	 */
	public void setText(DataInputStream dis) {
		try {
			strs = TextUtil.load(dis);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				dis.close();
			} catch (Exception ex) {
			}
		}
		topLineIndex = 0;
		scrollTextOffsetY = 0;
		rectWidth = 0;
		rectHeight = 0;
		curCharIndex = 0;
		curLineIndex = 0;
		charCount = 0;
		linesPerPage = 0;
	}

	/** 以长宽分割行数据 */
	public void splitByRect(int w, int h, String separator, String colorSepar, boolean usePalette, boolean needAdjust) {
		rectWidth = w;
		rectHeight = h;
		splitByWidth(w, separator, colorSepar, usePalette, needAdjust);
	}

	/** 以宽度分割行数据 */
	public void splitByWidth(int w, String separator, String colorSepar, boolean usePalette, boolean needAdjust) {
		// With needAdjust, the separator is put between the joined lines so existing breaks
		// survive; lines "ab" and "cd" with "\n" become "ab\ncd".
		String str = "";
		for (int i = 0; i < getLines(); i++) {
			str += strs[i];
			if(needAdjust && i != getLines()-1)
			{
				str += separator;
			}
		}

		for (int i = 0; i < strs.length; i++) {
			strs[i] = null;
		}
		strs = null;

		setColorSepar(colorSepar, usePalette);
		// The four listed languages use the English splitter, which ignores both separators and
		// breaks at '/' and at punctuation or spaces. Other languages split by width and honour
		// color tags only when colorSepar is set.
		if (GSPlay.language != GSPlay.LAN_ENGLISH
				&& GSPlay.language != GSPlay.LAN_FR
				&& GSPlay.language != GSPlay.LAN_DE
				&& GSPlay.language != GSPlay.LAN_BR) {
			if(colorSepar == null) {
				strs = TextUtil.splitString(str, separator, w);
			}else {
				strs = TextUtil.splitStringIncludeColorInfo(str, separator, colorSepar, usePalette, w);
			}
		}else {
			strs = TextUtil.splitStringForEnglish(str, w);
		}
	}

	/**
	 * 以宽度分割行数据，只处理宽度，不清理其他参数
	 * @param w	矩形宽度
	 */
	public void splitByWidth(int w) {
		// Joins the lines with no separator and always uses the English splitter; colorSepar,
		// usePalette and the rect stay unchanged.
		String str = "";
		for (int i = 0; i < getLines(); i++) {
			str += strs[i];
		}

		for (int i = 0; i < strs.length; i++) {
			strs[i] = null;
		}
		strs = null;
		strs = TextUtil.splitStringForEnglish(str, w);
	}

	public String getString(int i) {
		// An out-of-range index yields an empty string instead of throwing.
		return (i>=0 && i<getLines()) ? strs[i]:"";
	}

	public int getLines() {
		return (strs==null) ? 0:strs.length;
	}

	private void setColorSepar(String colorSepar, boolean usePalette) {
		this.colorSepar = colorSepar;
		this.usePalette = usePalette;
	}

	public void setRect(int w, int h) {
		rectWidth = w;
		rectHeight = h;
	}

	/** 换色，利用数组的栈 */
	protected void changeColor(int newColor) {
		// A tag equal to the current color pops the saved color; any other tag pushes the current
		// color and switches to the new one. With normal white, a red tag saves white in slot 0
		// and top becomes 1; a second red tag drops top to 0 and restores white.
		if (curColor == newColor) {	// 取出上次保存的颜色
			colorStackTop--;
			colorStackTop = Math.max(colorStackTop, 0);
			curColor = oldColor[colorStackTop];
		} else {					// 保存颜色，并换色
			// Clamping makes pushes deeper than five reuse the last slot instead of indexing past
			// the array.
			colorStackTop = Math.min(colorStackTop, oldColor.length-1);
			oldColor[colorStackTop] = curColor;
			colorStackTop++;
			curColor = newColor;
		}
		GCanvas.g.setColor(curColor);
	}

	/** 重置颜色，不清理数组 */
	protected void resetColor() {
		// The stack is emptied only by resetting its top; old slot values stay until later pushes
		// overwrite them.
		curColor = colorNormal;
		GCanvas.g.setColor(curColor);
		colorStackTop = 0;
	}

	public void dispose() {
		// Only the elements are nulled; the array is kept, so getLines still reports the old
		// count.
		if (strs != null) {
			for (int i = 0; i < strs.length; i++) {
				if (strs[i] != null) {
					strs[i] = null;
				}
			}
		}
		colorSepar = null;
	}

	public void setColor(int color) {
		// Equal fill and border colors make TextPainter draw without an outline.
		setColor(color, color);
	}

	public void setColor(int color, int border) {
		colorNormal = color;
		colorBorder = border;
	}

	protected int getCharDelay() {
		return charDelay;
	}

	public void setCharDelay(int charDelay) {
		this.charDelay = charDelay;
	}

	public void setLinesPerPage(int linesPerPage) {
		this.linesPerPage = linesPerPage;
	}

	protected int getScrollWidth() {
		return scrollWidth;
	}

	public void setScrollWidth(int scrollWidth) {
		this.scrollWidth = scrollWidth;
	}

	protected int getRectWidth() {
		return rectWidth;
	}

	protected int getRectHeight() {
		return rectHeight;
	}

	protected String getColorSepar() {
		return colorSepar;
	}

	protected boolean isUsePalette() {
		return usePalette;
	}

	protected int getTopLineIndex() {
		return topLineIndex;
	}

	protected void setTopLineIndex(int topLineIndex) {
		this.topLineIndex = topLineIndex;
	}

	protected void adjustTopLineIndex(int delta) {
		setTopLineIndex(getTopLineIndex() + delta);
	}

	protected int getScrollTextOffsetY() {
		return scrollTextOffsetY;
	}

	protected void setScrollTextOffsetY(int scrollTextOffsetY) {
		this.scrollTextOffsetY = scrollTextOffsetY;
	}

	protected void adjustScrollTextOffsetY(int delta) {
		setScrollTextOffsetY(getScrollTextOffsetY() + delta);
	}

	protected int getColorNormal() {
		return colorNormal;
	}

	protected int getColorBorder() {
		return colorBorder;
	}

	protected int getLinesPerPage() {
		return linesPerPage;
	}
}
