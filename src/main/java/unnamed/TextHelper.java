package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * The paint and text appearance a drawable draws one line of text with (TextTooltipDrawable's
 * text): it measures the text, and tells its callback when a font that the appearance loads
 * arrives later, as the text's size has changed then.
 */
public final class TextHelper {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** The text's appearance, none until one is set; the drawable applies it when drawing. */
    public TextAppearance textAppearance;
    public final Callback callback;

    /** Handed to the appearance when it is applied: a font loaded later changes the text. */
    public final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            if (!fontResolvedSynchronously) {
                callback.onTextChanged();
            }
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            callback.onTextChanged();
        }
    };

    public TextHelper(Callback callback) {
        this.callback = callback;
    }

    /** The width of the text in the paint, in pixels (0 for no text). */
    public float measureText(String text) {
        return text == null ? 0f : textPaint.measureText(text, 0, text.length());
    }

    /** Told when the text's size or font has changed, so it is to be drawn again. */
    public interface Callback {
        void onTextChanged();
    }
}
