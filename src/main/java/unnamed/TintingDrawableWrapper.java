/*
 * Drawable that wraps another drawable and forwards drawing, sizing, state and callbacks to it. It
 * applies a tint from a color state list and mode held in a DrawableState. That state also records
 * the wrapped drawable's constant state, so getConstantState can hand out a way to recreate the
 * wrapper. Whenever the state set, tint list or mode changes, updateTint works out the color for
 * the current state and sets or clears a color filter. It caches the last color and mode to skip
 * repeated work. mutate gives this wrapper its own copy of the state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class TintingDrawableWrapper extends Drawable implements Drawable.Callback, TintAware, Tintable {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Last tint color applied, meaningful only while colorFilterSet is true.
     */
    public int currentColor;
    public Drawable drawable;
    /**
     * True while a tint color filter is in place on the wrapped drawable.
     */
    public boolean colorFilterSet;
    /**
     * Set by the first mutate, so later calls do not copy the state again.
     */
    public boolean mutated;
    public PorterDuff.Mode tintMode;
    /**
     * Holds the tint list, tint mode, changing configurations and wrapped constant state, and
     * mutate replaces it with a copy.
     */
    public DrawableState state;

    public TintingDrawableWrapper(Drawable drawable) {
        // this.state is still null at this point, so the new DrawableState is built from null.
        this.state = new DrawableState(this.state);
        setDrawable(drawable);
    }

    /**
     * Rebuilds the wrapped drawable from the stored constant state with the given resources. When
     * the state or its constant state is null, no drawable is set.
     */
    public TintingDrawableWrapper(DrawableState constantStateWrapper, Resources resources) {
        this.state = constantStateWrapper;
        if (constantStateWrapper != null && constantStateWrapper.drawableState != null) {
            setDrawable(constantStateWrapper.drawableState.newDrawable(resources));
        }
    }

    public boolean isCompatTintEnabled() {
        return true;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final void setDrawable(Drawable drawable) {
        // Detaches the old drawable so its invalidations no longer reach this wrapper.
        if (this.drawable != null) {
            this.drawable.setCallback(null);
        }
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // Copies visibility, state, level and bounds from the new drawable onto the wrapper.
            // setState also re-runs the tint for that state set.
            setVisible(drawable.isVisible(), true);
            setState(drawable.getState());
            setLevel(drawable.getLevel());
            setBounds(drawable.getBounds());
            if (this.state != null) {
                // Recording the constant state lets getConstantState return a non-null value.
                this.state.drawableState = drawable.getConstantState();
            }
        }
        invalidateSelf();
    }

    /**
     * Returns true only when a new color filter was applied; clearing it or skipping an unchanged
     * tint returns false.
     */
    public final boolean updateTint(int[] stateSet) {
        if (!isCompatTintEnabled()) {
            return false;
        }
        DrawableState drawableState = this.state;
        ColorStateList colorStateList = drawableState.tint;
        PorterDuff.Mode mode = drawableState.tintMode;
        // A tint list and a mode are both required; without either, the filter is cleared.
        if (colorStateList != null && mode != null) {
            // For example, a list that maps pressed to red and default to gray gives red for a
            // pressed state set, and gray for a set that no entry matches.
            int colorForState = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
            // When the same color and mode are already applied, nothing changes.
            if (this.colorFilterSet && colorForState == this.currentColor && mode == this.tintMode) {
                return false;
            }
            // Drawable.setColorFilter(int, Mode) builds a filter and calls the overridden
            // setColorFilter(ColorFilter), which passes it to the wrapped drawable.
            setColorFilter(colorForState, mode);
            this.currentColor = colorForState;
            this.tintMode = mode;
            this.colorFilterSet = true;
            return true;
        }
        this.colorFilterSet = false;
        clearColorFilter();
        return false;
    }

    public void draw(Canvas canvas) {
        this.drawable.draw(canvas);
    }

    public int getChangingConfigurations() {
        // Combines the base flags, the stored state's flags and the wrapped drawable's flags.
        return super.getChangingConfigurations() | (this.state != null ? this.state.getChangingConfigurations() : 0) | this.drawable.getChangingConfigurations();
    }

    public ConstantState getConstantState() {
        // Without a wrapped constant state the wrapper cannot be recreated, so null is returned.
        if (this.state == null || this.state.drawableState == null) {
            return null;
        }
        // Refreshes the stored flags before the state is handed out.
        this.state.changingConfigurations = getChangingConfigurations();
        return this.state;
    }

    public Drawable getCurrent() {
        return this.drawable.getCurrent();
    }

    public int getIntrinsicHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    public int getIntrinsicWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public int getMinimumHeight() {
        return this.drawable.getMinimumHeight();
    }

    public int getMinimumWidth() {
        return this.drawable.getMinimumWidth();
    }

    public int getOpacity() {
        return this.drawable.getOpacity();
    }

    public boolean getPadding(Rect rect) {
        return this.drawable.getPadding(rect);
    }

    public int[] getState() {
        return this.drawable.getState();
    }

    public Region getTransparentRegion() {
        return this.drawable.getTransparentRegion();
    }

    /**
     * Invalidation and scheduling requests from the wrapped drawable are redirected to this
     * wrapper's own callback.
     */
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    public boolean isAutoMirrored() {
        return this.drawable.isAutoMirrored();
    }

    /**
     * The wrapper is stateful if the tint list varies by state or the wrapped drawable is
     * stateful.
     */
    public boolean isStateful() {
        ColorStateList colorStateList = null;
        if (isCompatTintEnabled() && this.state != null) {
            colorStateList = this.state.tint;
        }
        return (colorStateList != null && colorStateList.isStateful()) || this.drawable.isStateful();
    }

    public void jumpToCurrentState() {
        this.drawable.jumpToCurrentState();
    }

    public Drawable mutate() {
        if (!this.mutated && super.mutate() == this) {
            // Copies the state so later tint changes through this wrapper write into its own
            // state.
            this.state = new DrawableState(this.state);
            if (this.drawable != null) {
                this.drawable.mutate();
            }
            if (this.state != null) {
                // Points the copied state at the mutated drawable's constant state.
                this.state.drawableState = this.drawable != null ? this.drawable.getConstantState() : null;
            }
            this.mutated = true;
        }
        return this;
    }

    /**
     * Bounds set on the wrapper are passed on to the wrapped drawable.
     */
    public void onBoundsChange(Rect rect) {
        if (this.drawable != null) {
            this.drawable.setBounds(rect);
        }
    }

    public boolean onLevelChange(int i) {
        return this.drawable.setLevel(i);
    }

    public void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    public void setAlpha(int i) {
        this.drawable.setAlpha(i);
    }

    public void setAutoMirrored(boolean z) {
        this.drawable.setAutoMirrored(z);
    }

    public void setChangingConfigurations(int i) {
        this.drawable.setChangingConfigurations(i);
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.drawable.setColorFilter(colorFilter);
    }

    public void setDither(boolean z) {
        this.drawable.setDither(z);
    }

    public void setFilterBitmap(boolean z) {
        this.drawable.setFilterBitmap(z);
    }

    public boolean setState(int[] stateSet) {
        boolean state = this.drawable.setState(stateSet);
        // updateTint is evaluated first, so the tint is always recomputed even when the drawable
        // already reported a change.
        if (updateTint(stateSet) || state) {
            return true;
        }
        return false;
    }

    public void setTint(int i) {
        // A single color becomes a list that gives that color for every state.
        setTintList(ColorStateList.valueOf(i));
    }

    public void setTintList(ColorStateList colorStateList) {
        this.state.tint = colorStateList;
        // The tint is recomputed at once against the wrapped drawable's current state set.
        updateTint(getState());
    }

    public void setTintMode(PorterDuff.Mode mode) {
        this.state.tintMode = mode;
        updateTint(getState());
    }

    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.drawable.setVisible(z, z2);
    }

    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
