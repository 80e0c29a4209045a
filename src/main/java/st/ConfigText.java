/*
 * Holds shared constants for text drawing, with no state or methods.
 */
package st;

public class ConfigText {

	/** Colours (0xRRGGBB) of the two-digit palette tags in texts, by index. */
	public static final int TEXT_COLOR_PALETTE[] = { 0x00ffffff, 0x00ff00ff };
}
