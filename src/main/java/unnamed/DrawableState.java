package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * The constant state TintingDrawableWrapper shares: the wrapped drawable's constant state and the
 * tint. New drawables from it are wrappers around a new copy of the wrapped drawable.
 */
public class DrawableState extends Drawable.ConstantState {
    public int changingConfigurations;
    public Drawable.ConstantState drawableState;
    public ColorStateList tint = null;
    public PorterDuff.Mode tintMode = TintingDrawableWrapper.DEFAULT_TINT_MODE;

    /** A copy of orig, or an empty state when orig is null. */
    public DrawableState(DrawableState orig) {
        if (orig != null) {
            changingConfigurations = orig.changingConfigurations;
            drawableState = orig.drawableState;
            tint = orig.tint;
            tintMode = orig.tintMode;
        }
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new TintingDrawableWrapper(this, res);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations | (drawableState != null ? drawableState.getChangingConfigurations() : 0);
    }
}
