/*
 * Keeps a seek bar's tick-mark drawable: loadFromAttributes reads it from the view's attributes
 * and passes it to setTickMark, which attaches it to the bar, and draw paints it along the bar on
 * each drawing pass.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * AppCompatSeekBar's tick marks: the tickMark drawable read from the AppCompatSeekBar styleable,
 * drawn once per step of the bar.
 */
public class SeekBarHelper {
    public final SeekBar seekBar;
    public Drawable tickMark;

    public SeekBarHelper(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = seekBar.getContext().obtainStyledAttributes(attrs,
                androidx.appcompat.R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        try {
            setTickMark(a.getDrawable(androidx.appcompat.R.styleable.AppCompatSeekBar_tickMark));
        } finally {
            // Recycled in finally so the typed array is handed back even when reading the drawable
            // throws.
            a.recycle();
        }
    }

    public void setTickMark(Drawable drawable) {
        if (tickMark != null) {
            // Detaching the replaced drawable stops it from invalidating this bar afterwards.
            tickMark.setCallback(null);
        }
        tickMark = drawable;
        if (drawable != null) {
            drawable.setCallback(seekBar);
            if (drawable.isStateful()) {
                drawable.setState(seekBar.getDrawableState());
            }
        }
        seekBar.invalidate();
    }

    /** Draws the tick mark at each of the max + 1 positions, spread over the bar's inner width. */
    public void draw(Canvas canvas) {
        int count = seekBar.getMax();
        // A max of 0 or 1 draws no ticks at all.
        if (tickMark == null || count <= 1) {
            return;
        }
        int w = tickMark.getIntrinsicWidth();
        int h = tickMark.getIntrinsicHeight();
        // A drawable with no intrinsic size (negative) gets a 2 by 2 box around the tick's centre.
        int halfW = w >= 0 ? w / 2 : 1;
        int halfH = h >= 0 ? h / 2 : 1;
        tickMark.setBounds(-halfW, -halfH, halfW, halfH);
        // Example: width 300, padding 10 on each side and max 4 give spacing 70, so ticks land at
        // x 10, 80, 150, 220 and 290.
        float spacing = (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float) count;
        int saved = canvas.save();
        canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2f);
        for (int i = 0; i <= count; i++) {
            tickMark.draw(canvas);
            canvas.translate(spacing, 0);
        }
        canvas.restoreToCount(saved);
    }
}
