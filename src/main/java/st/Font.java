/*
 * Measures text with the BitmapFont held by DCFont: stringWidth returns 0 for null and otherwise
 * the width of the text bounds, charWidth measures a one-character string, and getHeight scales
 * the line height.
 */
package st;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.belrinix.pub.DCFont;

public class Font extends DCFont {
	public Font(String filename) {
		super(filename);
	}
	public Font(String filename, int type, int fontsize, String fontString) {
		super(filename, type, fontsize, fontString);
	}
	public float stringWidth(String string) {
		if(string == null){
			return 0;
		}else{
			float w;
			BitmapFont.TextBounds tb = font.getBounds(string);
			w = tb.width;

			return w;
		}
	}
	public float charWidth(char c){
		return stringWidth(c + "");
	}

	public int getHeight(){
		// Truncates toward zero; for example, a line height of 40 gives 32.28, returned as 32.
		return (int)(font.getLineHeight() * 0.807);
	}
}
