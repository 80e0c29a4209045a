/*
 * Provides static text helpers used by TextContainer and TextPainter. It reads a binary line table
 * and splits text into lines by separator, by width with color tags, or by English-style breaks.
 * It also measures text while skipping tags, parses color tags, draws outlined text, and saves or
 * restores the clip. All measurement goes through the font on GCanvas.g, so line splits depend on
 * that font.
 */
package com.belrinix.text;

import com.badlogic.gdx.Gdx;
import com.belrinix.pub.GCanvas;

import java.io.DataInputStream;
import java.util.Vector;

import st.ConfigText;
import st.Graphics;

public class TextUtil {
	/**
	 * Scroll modes chosen by TextPainter.drawText.
	 */
	public static final byte SCROLL_DISABLE = 0;
	public static final byte SCROLL_BY_PIXEL = 1;
	public static final byte SCROLL_BY_LINE = 2;
	public static final byte SCROLL_BY_PAGE = 3;
	public static final byte DYNAMIC_TYPEWRITE = 1;

	// 保存的裁切区
	private static int[] oldClip;
	// 英文断行处可用的标点与空格
	private static final String EN_SIGN = ",.?! ";

	/** 读取逐行字符串 */
	protected static String[] load(DataInputStream dis) throws Exception {
		// Expects an unsigned short line count, one int length per line, an int byte count, then
		// UTF-8 text. Lengths are summed into offsets in the decoded string, so they count chars,
		// not bytes; lengths 3 and 4 give lines [0,3) and [3,7).
		int lines = dis.readUnsignedShort();

		int[] offset = new int[lines + 1];
		for (int l = 1; l <= lines; l++) {
			offset[l] = dis.readInt() + offset[l - 1];
		}

		int bytes = dis.readInt();
		byte[] strbytes = new byte[bytes];
		dis.readFully(strbytes, 0, bytes);

		String strbuf = new String(strbytes, 0, bytes, "UTF-8");
		String[] strs = new String[lines];
		for (int s = 0; s < lines; s++) {
			strs[s] = strbuf.substring(offset[s], offset[s + 1]);
		}
		dis.close();
		System.gc();
		return strs;
	}
	
	/**绘制文本*/
	public static void drawString(String str, int x, int y, int anchor) {
		GCanvas.g.drawString(str, x, y, anchor);
	}
	
	public static void drawStringWithBorder(String str, int x, int y, int anchor, int colorNormal, int colorBorder) {
		// 画描边
		if(colorNormal != colorBorder)
		{
			// Four copies shifted by one pixel in the border color form the outline under the
			// text; the graphics color ends at colorNormal.
			GCanvas.g.setColor(colorBorder);
			GCanvas.g.drawString(str, x-1, y, anchor);
			GCanvas.g.drawString(str, x+1, y, anchor);
			GCanvas.g.drawString(str, x, y-1, anchor);
			GCanvas.g.drawString(str, x, y+1, anchor);
		}
		// 画文字本身
		GCanvas.g.setColor(colorNormal);
		GCanvas.g.drawString(str, x, y, anchor);
	}

	/** 获得颜色标签占用的字符串长度：分隔符加色盘索引2位或十六进制颜色6位 */
	protected static int getColorSeparLength(String colorSepar, boolean usePalette) {
		// A separator "#" gives 3 with a palette and 7 with hex colors.
		return (usePalette ? 2 : 6) + colorSepar.length();
	}

	/** 取颜色，从某个分隔后的字符串取*/
	protected static int getColor(String data, String colorSepar, boolean usePalette) {
		// Drops the separator and parses the rest as hex or as a decimal palette index; "#FF0000"
		// gives 0xFF0000, an index outside the palette gives -1, and non-numeric text makes
		// parseInt throw.
		String str = data.substring(colorSepar.length());
		int color;
		if ((!usePalette)) {
			color = Integer.parseInt(str, 16);
		} else {
			int paletteIndex = Integer.parseInt(str);
			color = (paletteIndex >= 0 && paletteIndex < ConfigText.TEXT_COLOR_PALETTE.length) ? ConfigText.TEXT_COLOR_PALETTE[paletteIndex] : -1;
		}
		return color;
	}

	/** 分割逐行字符串，带颜色设定，以宽度为标准切割的情况 */
	protected static String[] splitStringIncludeColorInfo(String str, String separator, String colorSepar, boolean usePalette, int w) {
		Vector v = new Vector();

		int totalLength = str.length();
		int separLength = separator.length();
		int colorSeparLength = getColorSeparLength(colorSepar, usePalette);
		int separIndex = 0;
		int dynamicStrBegin = 0;

		// Empty input still yields one empty line.
		if (totalLength == 0) {
			v.addElement(str);
		}

		// Each separator-bounded paragraph is filled char by char up to width w; color tags are
		// jumped over whole and add no width, so they stay inside the emitted lines.
		while (separIndex < totalLength) {
			separIndex = str.indexOf(separator, dynamicStrBegin);
			if (separIndex == -1) {
				separIndex = totalLength;
			}

			int colorSeparatorIndex = str.indexOf(colorSepar, dynamicStrBegin);// 颜色标签的位置
			if (colorSeparatorIndex == -1) {
				colorSeparatorIndex = totalLength;
			}

			boolean finished = false;
			while (!finished) {
				int charIndex = dynamicStrBegin;
				int wordW = 0;
				while (wordW < w && charIndex < separIndex) {
					if (charIndex < colorSeparatorIndex) {
						char c = str.charAt(charIndex);
						wordW += charWidth(c);
						charIndex++;
					} else {
						charIndex += colorSeparLength;
						colorSeparatorIndex = str.indexOf(colorSepar, charIndex);
						if (colorSeparatorIndex == -1) {
							colorSeparatorIndex = totalLength;
						}
					}
				}
				if (charIndex == separIndex && wordW <= w) {
					finished = true;
				} else if (wordW > w) {
					charIndex--;
				}

				v.addElement(str.substring(dynamicStrBegin, charIndex));
				if (finished && charIndex < totalLength) {
					charIndex += separLength;
				}

				dynamicStrBegin = charIndex;
			}
		}

		String[] strs = new String[v.size()];
		for (int i = 0; i < strs.length; i++) {
			strs[i] = (String) v.elementAt(i);
		}
		return strs;
	}

	/** 分割逐行字符串，不带颜色设定，以\n为标准切割的情况*/
	public static String[] splitString(String str, String separator) {
		Vector v = new Vector();
		// A null separator defaults to a newline; this overload cuts only at separators, never by
		// width.
		if (separator == null) {
			separator = "\n";
		}

		int totalLength = str.length();
		int separLength = separator.length();
		int separIndex = 0;
		int dynamicStrBegin = 0;

		if (totalLength == 0) {
			v.addElement(str);
		}

		//以分隔符（默认为\n换行）切分
		while (separIndex < totalLength) {
			separIndex = str.indexOf(separator, dynamicStrBegin);//创建分隔符的索引
			if (separIndex == -1) {
				separIndex = totalLength;
			}

			v.addElement(str.substring(dynamicStrBegin, separIndex));//分离以分隔符为界的每一行
			dynamicStrBegin = separIndex + separLength;//指针往下一个串前进，重复循环
		}

		String[] strs = new String[v.size()];
		for (int i = 0; i < strs.length; i++) {
			strs[i] = (String) v.elementAt(i);
		}//先后存入数组

		return strs;
	}

	/** 分割逐行字符串，不带颜色设定，以宽度为标准切割的情况*/
	public static String[] splitString(String str, String separator, int w) {
		Vector v = new Vector();
		if (separator == null) {
			separator = "\n";
		}

		int totalLength = str.length();
		int separLength = separator.length();
		int separIndex = 0;
		int dynamicStrBegin = 0;

		if (totalLength == 0) {
			v.addElement(str);
		}

		while (separIndex < totalLength) {
			separIndex = str.indexOf(separator, dynamicStrBegin);
			if (separIndex == -1) {
				separIndex = totalLength;
			}

			boolean finished = false;
			while (!finished) {
				int charIndex = dynamicStrBegin;
				int wordW = 0;
				while (wordW < w && charIndex < separIndex) {
					char c = str.charAt(charIndex);
					wordW += charWidth(c);
					charIndex++;
				}
				// With w 20 and chars 8 wide, "abcd" reaches 24 after three chars, so one is given
				// back and "ab" is emitted; "cd" then ends the paragraph at 16. A width exactly
				// equal to w keeps its last char.
				if (charIndex == separIndex && wordW <= w) {
					finished = true;
				} else if (wordW > w) {
					charIndex--;
				}

				v.addElement(str.substring(dynamicStrBegin, charIndex));
				// The separator after a finished paragraph is skipped, so "ab\n" splits into "ab"
				// and a final empty line.
				if (finished && charIndex < totalLength) {
					charIndex += separLength;
				}

				dynamicStrBegin = charIndex;
			}
		}

		String[] strs = new String[v.size()];
		for (int i = 0; i < strs.length; i++) {
			strs[i] = (String) v.elementAt(i);
		}

		return strs;
	}

	/** 获得字符串的真实宽度 */
	public static float getRealStringWidth(String str, String colorSepar, boolean usePalette, boolean enableChangeColor) {
		// Tags are excluded only when a separator is set and color changes are enabled. Segment
		// widths are summed into an int, which truncates the fraction at each step.
		if (colorSepar != null && enableChangeColor) {
			int strLen = str.length();
			int separLen = getColorSeparLength(colorSepar, usePalette);
			int dynamicStrBegin = 0;
			int colorSeparatorIndex = 0;
			int realStringWidth = 0;
			while (colorSeparatorIndex < strLen) {
				colorSeparatorIndex = str.indexOf(colorSepar, dynamicStrBegin);// 找到下一个颜色分隔符
				if (colorSeparatorIndex == -1) {
					colorSeparatorIndex = strLen;
				}

				realStringWidth += stringWidth(str.substring(dynamicStrBegin, colorSeparatorIndex));// 累加本段字符串宽度

				if (colorSeparatorIndex < strLen) {
					dynamicStrBegin = colorSeparatorIndex + separLen;
				}

			}
			return realStringWidth;
		} else {
			return stringWidth(str);
		}
	}

	/** 获取某个字的宽度 */
	public static float charWidth(char c) {
		return GCanvas.g.font.charWidth(c);
	}

	/** 获取某串字符的宽度*/
	public static float stringWidth(String str) {
		return GCanvas.g.font.stringWidth(str);
	}

	public static float lineHeight(int lineMargin) {//取默认字体的行高+设定后的行间距
		return GCanvas.g.font.font.getLineHeight() + lineMargin;
	}

	/** 设置裁切区*/
	public static void setClip(Graphics g, int x, int y, int w, int h) {
		// Saves the graphics state before clipping; resumeClip restores it, so calls must pair.
		g.save();
		g.clipRect(x, y, w, h);
	}

	/** 保存裁切区*/
	public static void recordClip(Graphics g) {
		if (oldClip == null) {
			oldClip = new int[4];
		}

		int index = 0;
		oldClip[index++] = g.getClipX();
		oldClip[index++] = g.getClipY();
		oldClip[index++] = g.getClipWidth();
		oldClip[index++] = g.getClipHeight();
	}

	/** 恢复裁切区*/
	public static void resumeClip(Graphics g) {
		g.restore();
	}

	/** 分割英文字符串，'/'处强制换行，超宽时在标点或空格处断行，不带颜色设定*/
	public static String[] splitStringForEnglish(String str, int w) {
		char separator = '/';
		Gdx.app.log("TextUtil", "str : " + str);
		int dynamicStrBegin = 0;
		int count = 0;
		// Entry n holds where line n begins and entry n+1 where it ends; entry 0 stays 0.
		int[] separIndex = new int[str.length() + 2];
		int i = 0;
		while (dynamicStrBegin < str.length()) {// 循环分割字符串
			i = dynamicStrBegin;
			while (i < str.length()) {// 循环每行字符串
				// Once the text from the line start reaches w, the scan backs up to the nearest
				// EN_SIGN character and ends the line just after it.
				if ((int) stringWidth(str.substring(dynamicStrBegin, i)) >= w) {// 超宽时回退到断行处并记录结束位置

					int over = i;
					while (i >= dynamicStrBegin && !EN_SIGN.contains("" + str.charAt(i))) {
						i--;
					}
					// A word wider than the line, with no break before it, is cut where it overflows.
					if (i < dynamicStrBegin) {
						i = over - 2;
					}
					dynamicStrBegin = i + 2;
					separIndex[count + 1] = i + 1;
					count++;
					break;
				} else if (str.charAt(i) == separator) {
					// A '/' ends the line before it, so the next line begins with the slash, which
					// the replace and trim below remove.
					dynamicStrBegin = i + 1;
					separIndex[count + 1] = i;
					count++;
					break;
				} else {
					// Reaching the last character closes the final line at the string end.
					if (i >= str.length() - 1) {
						dynamicStrBegin = str.length();
						separIndex[count + 1] = str.length();
						count++;
					}
				}
				i++;
			}
		}
		// An empty string gives no lines here, unlike splitString, which returns one empty line.
		String[] strs = new String[count];
		for (i = 0; i < strs.length; i++) {
			// Slashes become spaces, and trim drops spaces left at line edges.
			strs[i] = str.substring(separIndex[i], separIndex[i + 1]).replace(separator, ' ').trim();
		}
		return strs;
	}
}
