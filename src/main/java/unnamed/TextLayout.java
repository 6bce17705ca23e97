/*
 * Immutable group of text display settings: content, font, size, alignment, line limit, spacing,
 * colour, gravity and weight.
 */
package unnamed;

/**
 * Настройки расположения текста
 *
 */
public class TextLayout {

	/**
	 * Возможные варианты выравнивания строк
	 */
	public enum Alignment {
		LEFT_ALIGN,
		RIGHT_ALIGN,
		CENTER
	}

	public final String text;
	public final float textSize;
	public final Alignment alignment;
	public final float letterSpacing;
	public final float spacing;
	public final float lineSpacing;
	public final int maxLines;
	public final int gravity;
	public final int color;
	public final boolean bold;
	public final String fontFamily;

	public TextLayout(String text, String fontFamily, float textSize, Alignment alignment,
					  int maxLines, float spacing, float lineSpacing, int color, int gravity,
					  float letterSpacing, boolean bold) {
		this.text = text;
		this.fontFamily = fontFamily;
		this.textSize = textSize;
		this.alignment = alignment;
		this.maxLines = maxLines;
		this.lineSpacing = lineSpacing;
		this.spacing = spacing;
		this.color = color;
		this.gravity = gravity;
		this.letterSpacing = letterSpacing;
		this.bold = bold;
	}

	@Override
	public int hashCode() {
		// Only text, fontFamily, textSize, alignment, maxLines, spacing and color feed the hash;
		// text and alignment must be non-null, since they are dereferenced directly.
		int result = text.hashCode() * 31;
		// textSize is added as a float, and the sum is cut to an int before the next multiply.
		result = (int) (TextUtils2.hashMix(fontFamily, result, 31) + textSize) * 31;
		result = (alignment.ordinal() + result) * 31 + maxLines;
		// A spacing of 1.0f gives raw bits 0x3F800000; that value shifted right by 32 is 0, so the
		// XOR leaves the bits unchanged.
		long bits = Float.floatToRawIntBits(spacing);
		return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + color;
	}
}
