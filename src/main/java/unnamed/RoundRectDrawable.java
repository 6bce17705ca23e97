/*
 * Draws a filled rounded rectangle and reports the same shape as its outline. The background color
 * comes from a ColorStateList resolved against the drawable state. An optional tint list and mode
 * become a PorterDuffColorFilter applied at draw time, unless a color filter was set directly.
 * Bounds changes are copied into drawBounds and outlineBounds, shrunk by shadow offsets when
 * paddingEnabled is on, and state changes re-resolve the color and rebuild the tint filter.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundRectDrawable extends Drawable {
    public float cornerRadius;
    public final Paint paint;
    public final RectF drawBounds;
    public final Rect outlineBounds;
    public ColorStateList backgroundColor;
    public PorterDuffColorFilter tintFilter;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean paddingEnabled = false;
    public float padding;
    public boolean compatPadding = false;

    public RoundRectDrawable(ColorStateList backgroundColor, float radius) {
        tintMode = PorterDuff.Mode.SRC_IN;
        // Turns compatPadding on over the field's false initializer; it is used only when
        // paddingEnabled is set.
        this.compatPadding = true;
        this.cornerRadius = radius;
        // Flags 5 = ANTI_ALIAS_FLAG (1) | DITHER_FLAG (4).
        this.paint = new Paint(5);
        // This sets the background color, not tintList.
        this.updateTintList(backgroundColor);
        this.drawBounds = new RectF();
        this.outlineBounds = new Rect();
    }

    public final PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint != null && tintMode != null) {
            // Resolves the tint for the current drawable state with 0 as the fallback; a null list
            // or mode yields no filter.
            int color = tint.getColorForState(getState(), 0);
            return new PorterDuffColorFilter(color, tintMode);
        }
        return null;
    }

    public final void updateTintList(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // Null becomes ColorStateList.valueOf(0), a fully transparent color.
            colorStateList = ColorStateList.valueOf(0);
        }
        backgroundColor = colorStateList;
        // Falls back to the list's default color when no entry matches the current state.
        paint.setColor(backgroundColor.getColorForState(getState(), backgroundColor.getDefaultColor()));
        invalidateSelf();
    }

    public final void updateBounds(Rect bounds) {
        if (bounds == null) {
            // A null argument uses the drawable's current bounds.
            bounds = getBounds();
        }
        drawBounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        outlineBounds.set(bounds);
        if (paddingEnabled) {
            float vPadding = ShadowDrawable.verticalOffsetForShadow(padding, cornerRadius, compatPadding);
            float hPadding = ShadowDrawable.horizontalOffsetForShadow(padding, cornerRadius, compatPadding);
            // Offsets round up to whole pixels; for example, 2.3 horizontal and 4.1 vertical inset
            // each side by 3 and 5 px. drawBounds then matches outlineBounds.
            outlineBounds.inset((int) Math.ceil(hPadding), (int) Math.ceil(vPadding));
            drawBounds.set(outlineBounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        boolean paintApplied;
        Paint paint = this.paint;
        // A filter set through setColorFilter wins: the tint filter is used only while the paint
        // has none. It is removed after drawing so the next draw sees the same condition.
        if (tintFilter != null && paint.getColorFilter() == null) {
            paint.setColorFilter(tintFilter);
            paintApplied = true;
        } else {
            paintApplied = false;
        }
        canvas.drawRoundRect(drawBounds, cornerRadius, cornerRadius, paint);
        if (paintApplied) {
            paint.setColorFilter(null);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        // Uses outlineBounds and cornerRadius, so the outline matches the drawn shape.
        outline.setRoundRect(outlineBounds, cornerRadius);
    }

    @Override
    public boolean isStateful() {
        return (tintList != null && tintList.isStateful()) ||
                (backgroundColor != null && backgroundColor.isStateful()) ||
                super.isStateful();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public boolean onStateChange(int[] state) {
        int newColor = backgroundColor.getColorForState(state, backgroundColor.getDefaultColor());
        // The method returns true whenever a tint list and mode exist, even if the color is
        // unchanged, so the caller treats the appearance as changed.
        boolean tintChanged = newColor != paint.getColor();
        if (tintChanged) {
            paint.setColor(newColor);
        }
        if (tintList != null && tintMode != null) {
            tintFilter = createTintFilter(tintList, tintMode);
            return true;
        }
        return tintChanged;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void setTintList(ColorStateList tint) {
        tintList = tint;
        tintFilter = createTintFilter(tintList, tintMode);
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        // A null mode makes createTintFilter return null, which turns the tint off.
        this.tintMode = tintMode;
        tintFilter = createTintFilter(tintList, tintMode);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT for every color and alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
