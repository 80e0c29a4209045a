/*
 * Maps each pixel to a tinted copy of its grey level: the average of red, green and blue scales
 * the group's base colour, and the pixel's alpha is kept.
 */
package st;

/**
 * Recolouring for colour images: a pixel keeps its brightness and alpha and takes the group's hue.
 */
public class ColorGroup {
	/** Indexed by Image.createColorImage's colorIndex, 0..9. */
	public static ColorGroup[] Colors = {
		new ColorGroup(0xff4040), new ColorGroup(0xff9933), new ColorGroup(0xffe040), new ColorGroup(0x66cc33),
		new ColorGroup(0x33cccc), new ColorGroup(0x3366ff), new ColorGroup(0x9955ee), new ColorGroup(0xff66b3),
		new ColorGroup(0x996633), new ColorGroup(0xaaaaaa)
	};
	private int rgb;

	private ColorGroup(int rgb) {
		this.rgb = rgb;
	}

	/** RGBA8888 in and out (alpha in the low byte). */
	public int getColor(int pixel) {
		// The unsigned shift keeps a red byte above 127 from turning negative; pixel 0x806040ff
		// gives l = (128 + 96 + 64) / 3 = 96.
		int l = (((pixel >>> 24) & 0xff) + ((pixel >> 16) & 0xff) + ((pixel >> 8) & 0xff)) / 3;
		// A grey level of 255 gives the base colour exactly, and 0 gives black.
		int r = ((rgb >> 16) & 0xff) * l / 255;
		int g = ((rgb >> 8) & 0xff) * l / 255;
		int b = (rgb & 0xff) * l / 255;
		return (r << 24) | (g << 16) | (b << 8) | (pixel & 0xff);
	}
}
