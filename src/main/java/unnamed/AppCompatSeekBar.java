/*
 * A SeekBar that logs when the theme is not an AppCompat one and hands tick-mark loading, state
 * updates and drawing to a SeekBarHelper. The helper's tickMark drawable follows the bar's
 * drawable state and is drawn in the same onDraw pass, after the base bar.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.appsflyer.R;

public class AppCompatSeekBar extends SeekBar {

    public final SeekBarHelper helper;

    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.seekBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        helper = new SeekBarHelper(this);
        // The helper must exist before attributes are loaded, and both steps use the same default
        // style attribute as the super call.
        helper.loadFromAttributes(attrs, R.attr.seekBarStyle);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarHelper helper = this.helper;
        Drawable tickMark = helper.tickMark;
        // The drawable is redrawn only when setState reports that its look changed, so state
        // changes that don't affect the tick mark cause no redraw.
        if (tickMark != null && tickMark.isStateful() && tickMark.setState(helper.seekBar.getDrawableState())) {
            helper.seekBar.invalidateDrawable(tickMark);
        }
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable tickMark = this.helper.tickMark;
        if (tickMark != null) {
            tickMark.jumpToCurrentState();
        }
    }

    @Override
    public synchronized void onDraw(Canvas c) {
        super.onDraw(c);
        // The helper draws after super.onDraw, on the same canvas.
        helper.draw(c);
    }
}
