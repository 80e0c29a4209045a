/*
 * Draws the visible lines of a TextContainer onto GCanvas.g. Each call derives the line height
 * from the font plus the margin, fits a whole number of lines into the rect height, and may center
 * them vertically. For each line it picks visibility and a y offset from the scroll mode and
 * horizontal alignment from the anchor. Lines with color tags are drawn segment by segment,
 * switching colors through the container's color stack; lines without tags are drawn in one call.
 */
package com.belrinix.text;

import com.belrinix.pub.GCanvas;

/**
 * 滚动文本的绘制
 * */
public class TextPainter {
	public TextPainter() {
	}

	/**
	 * 绘制文本
	 * 
	 * @param text				文本容器
	 * @param x					文本区域x坐标
	 * @param y					文本区域y坐标
	 * @param anchor			文本对齐方式
	 * @param lineMargin		行距
	 * @param fullRectTextPos	为false时文本在矩形内垂直居中
	 * @param enableChangeColor	是否开放颜色变换
	 * @param scrollType		滚动的方式
	 * @param scroll			滚动条
	 */
	public void drawText(TextContainer text, int x, int y, int anchor, int lineMargin, boolean fullRectTextPos, boolean enableChangeColor, int scrollType,
			ScrollBar scroll) {
		// With a rect height of 100 and a line height of 30 this gives 3 lines; unless
		// fullRectTextPos is set, the leftover 10 pixels split to a topOffsetY of 5, since the
		// minus binds before the shift.
		int textHeight = (int) TextUtil.lineHeight(lineMargin);
		int linesPerPage = text.getRectHeight() / textHeight;
		
		int topOffsetY = 0;
		if (!fullRectTextPos) {// 在文本框中垂直居中
			topOffsetY = text.getRectHeight() - textHeight * linesPerPage >> 1;
		}
		int offsetY = topOffsetY;
		
		// 滚动文本的裁剪
		if (scrollType == TextUtil.SCROLL_BY_PIXEL) {
			// Pixel scrolling clips to a band 480 wide at x 0, trimmed by topOffsetY at top and
			// bottom, so partly scrolled lines are cut. resumeClip at the end undoes this.
			TextUtil.setClip(GCanvas.g, 0, y + topOffsetY, 480, text.getRectHeight() - (topOffsetY << 1));
		}

		// Each call starts from the normal color with an empty color stack.
		text.resetColor();
		for (int i = 0; i < text.getLines(); i++) {
			boolean needDraw = false;// 本行是否需要绘制
			int lineWidth = 0;
			int lineOffsetX = 0;
			if (text.getColorSepar() != null) {
				switch (scrollType) {
				// Draws every line before topLineIndex plus one page, with no upward shift.
				case TextUtil.SCROLL_DISABLE:
					if (i < text.getTopLineIndex()+linesPerPage) {
						needDraw = true;
					}
					break;
				case TextUtil.SCROLL_BY_PIXEL:
					// A line is visible when its top lies above the clip bottom and its bottom,
					// less the line margin, lies below the text origin.
					if (y + topOffsetY + text.getScrollTextOffsetY() + i * textHeight < y + text.getRectHeight()-topOffsetY
					    && text.getScrollTextOffsetY() + i * textHeight + textHeight-lineMargin > 0) {
						needDraw = true;
						offsetY = topOffsetY + text.getScrollTextOffsetY();
					}
					break;
				case TextUtil.SCROLL_BY_LINE:
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesPerPage) {
						needDraw = true;
						offsetY = topOffsetY - text.getTopLineIndex() * textHeight;
					}
					break;
				case TextUtil.SCROLL_BY_PAGE:
					if (i >= text.getTopLineIndex() && i < text.getTopLineIndex() + linesPerPage) {
						needDraw = true;
						offsetY = topOffsetY - text.getTopLineIndex() * textHeight;
					}
				}

				if (needDraw) {// 需要绘画的行
					lineWidth = (int) TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), enableChangeColor);
					// Anchor 17 shifts the line left by half its width, 24 by its full width, and
					// any other value starts at x; segments are always drawn with anchor 20.
					if (anchor == 17) {
						lineOffsetX = -(lineWidth >> 1);
					} else if (anchor == 24) {
						lineOffsetX = -lineWidth;
					} else {
						lineOffsetX = 0;
					}
				}

				// 在本行内，按颜色标签分段换色绘制
				int strLen = text.getString(i).length();
				int separLen = TextUtil.getColorSeparLength(text.getColorSepar(), text.isUsePalette());
				int dynamicStrBegin = 0;
				int colorSeparatorIndex = 0;// 颜色标签的位置
				// Hidden lines still walk their tags, so changeColor keeps the color stack in step
				// for the lines drawn after them.
				while (colorSeparatorIndex < strLen) {
					colorSeparatorIndex = text.getString(i).indexOf(text.getColorSepar(), dynamicStrBegin);
					
					if (colorSeparatorIndex == -1) {// 没有更多颜色标签，画到行尾
						colorSeparatorIndex = strLen;
					}

					if (needDraw) {// 需要绘画的行
						// When fill and border colors match, the plain call is used; otherwise the
						// current graphics color, possibly set by a tag, fills the outlined text.
						if(text.getColorNormal() == text.getColorBorder())//同一个色不画边
						{
							TextUtil.drawString(text.getString(i).substring(dynamicStrBegin, colorSeparatorIndex), x + lineOffsetX,
									y + offsetY + textHeight * i, 20);
						}
						else
						{
							TextUtil.drawStringWithBorder(text.getString(i).substring(dynamicStrBegin, colorSeparatorIndex), x + lineOffsetX,
								y + offsetY + textHeight * i, 20,
								GCanvas.g.getColor(), text.getColorBorder());
						}
					}
					
					if (colorSeparatorIndex < strLen) {// 遇到颜色标签，进入下一段
						if (needDraw) {
							// The next segment starts right after the drawn one's width. Tag
							// characters are never drawn, because dynamicStrBegin jumps past them
							// even when color changes are off.
							lineOffsetX = (int) (lineOffsetX + TextUtil
									.stringWidth(text.getString(i).substring(dynamicStrBegin, colorSeparatorIndex)));
						}
						//------跳过颜色标签，记录下一段的起始点
						dynamicStrBegin = colorSeparatorIndex + separLen;

						//------换颜色
						if (enableChangeColor) {
							text.changeColor(TextUtil.getColor(text.getString(i).substring(colorSeparatorIndex, dynamicStrBegin), text.getColorSepar(),
									text.isUsePalette()));
						}
					}
				}
			} else {// 无颜色标签，直接逐行打印即可
					// 跳过不需要打印的行
				switch (scrollType) {
				// Without tags, lines outside the visible range are skipped with the same tests as
				// above.
				case TextUtil.SCROLL_DISABLE:
					if (i >= text.getTopLineIndex()+linesPerPage) {
						continue;
					}
					break;
				case TextUtil.SCROLL_BY_PIXEL:
					if (y + topOffsetY + text.getScrollTextOffsetY() + i * textHeight >= y + text.getRectHeight()-topOffsetY
							|| text.getScrollTextOffsetY() + i * textHeight + textHeight-lineMargin <= 0) {
						continue;
					}
					offsetY = topOffsetY + text.getScrollTextOffsetY();
					break;
				case TextUtil.SCROLL_BY_LINE:
					if (i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesPerPage) {
						continue;
					}
					offsetY = topOffsetY - text.getTopLineIndex() * textHeight;
					break;
				case TextUtil.SCROLL_BY_PAGE:
					if (i < text.getTopLineIndex() || i >= text.getTopLineIndex() + linesPerPage) {
						continue;
					}
					offsetY = topOffsetY - text.getTopLineIndex() * textHeight;
					break;
				}

				// 需要绘画的行
				lineWidth = (int) TextUtil.getRealStringWidth(text.getString(i), text.getColorSepar(), text.isUsePalette(), enableChangeColor);
				if (anchor == 17) {
					lineOffsetX = -(lineWidth >> 1);
				} else if (anchor == 24) {
					lineOffsetX = -lineWidth;
				} else {
					lineOffsetX = 0;
				}
				
				if(text.getColorNormal() == text.getColorBorder())//同一个色不画边
				{
					TextUtil.drawString(text.getString(i), x + lineOffsetX,
							y + offsetY + textHeight * i, 20);
				}
				else
				{
					TextUtil.drawStringWithBorder(text.getString(i), x + lineOffsetX,
							y + offsetY + textHeight * i, 20,
							GCanvas.g.getColor(), text.getColorBorder());
				}
			}
		}

		// 滚动文本的裁剪
		if (scrollType == TextUtil.SCROLL_BY_PIXEL) {
			TextUtil.resumeClip(GCanvas.g);
		}
	}
}
