/*
 * Paints a rounded card with a soft shadow. The shadow is built from four rotated copies of one
 * corner path, filled with a radial gradient, plus straight edge strips filled with a linear
 * gradient. The card itself is painted last through the static drawer. setShadowSize rounds sizes
 * to even integers, and shape geometry is rebuilt lazily in draw whenever dirty is set by size or
 * bounds changes. getPadding reports how much room the shadow takes around the card. The drawer
 * field must be assigned before the first draw, because draw calls it unconditionally.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.vtaxi.app.R;

public class ShadowDrawable extends Drawable {
    /**
     * Used to compute how far a rounded corner curves inside its square: (1 - COS_45) * radius,
     * about 0.293 * radius.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));
    public static ShadowDrawer drawer;
    public final int shadowStartColor;
    public final int shadowEndColor;
    public final int insetShadow;
    public ColorStateList tint;
    /**
     * Starts true so the first draw builds the path and gradients. Later changes set it again
     * instead of rebuilding immediately.
     */
    public boolean dirty = true;
    public Paint cardPaint;
    public float cornerRadius;
    /**
     * Effective shadow width used for the path and gradients: 1.5 * rawShadowSize + insetShadow,
     * rounded.
     */
    public float shadowSize;
    /**
     * Even integer that bounds rawShadowSize and sets the card inset and padding.
     */
    public float maxShadowSize;
    public Paint cornerShadowPaint;
    public Paint edgeShadowPaint;
    // has to be redone when any drawing property changes
    public Path path;
    public final RectF cardBounds;
    /**
     * Requested shadow size after rounding to an even integer and clamping to maxShadowSize. draw
     * shifts the shadow down by half of it.
     */
    public float rawShadowSize;
    public boolean addPaddingForCorners = true;
    /**
     * Records only that a requested shadow size exceeded the maximum and was clamped.
     */
    public boolean clipWarningShown = false;

    public ShadowDrawable(Resources resources, ColorStateList backgroundColor, float radius,
                          float shadowSize, float maxShadowSize) {
        shadowStartColor = resources.getColor(R.color.cardview_shadow_start_color);
        shadowEndColor = resources.getColor(R.color.cardview_shadow_end_color);
        insetShadow = resources.getDimensionPixelSize(R.dimen.cardview_compat_inset_shadow);
        cardPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Runs before the shadow paints exist. It only sets cardPaint's color and requests a
        // redraw.
        setCardBackground(backgroundColor);
        cornerShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        // The radius is rounded to the nearest whole pixel. For example, 7.6 becomes 8.0.
        this.cornerRadius = (int) (radius + .5f);
        cardBounds = new RectF();
        // The edge paint copies the corner paint's fill style, then turns anti-aliasing off so the
        // straight strips meet the corner paths without a soft seam.
        edgeShadowPaint = new Paint(cornerShadowPaint);
        edgeShadowPaint.setAntiAlias(false);
        // Called last because it needs insetShadow to compute shadowSize.
        setShadowSize(shadowSize, maxShadowSize);
    }

    /**
     * For example, shadow 8 and radius 10 give 8 + 0.293 * 10 ≈ 10.93 when corner padding is on,
     * and just 8 when it is off.
     */
    public static float horizontalOffsetForShadow(float shadowSize, float cornerRadius,
                                                  boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (shadowSize + (1 - COS_45) * cornerRadius);
        } else {
            return shadowSize;
        }
    }

    /**
     * The vertical offset is larger because the shadow is drawn shifted down. With shadow 8 and
     * radius 10, it is 12 + 2.93 ≈ 14.93, or 12 without corner padding.
     */
    public static float verticalOffsetForShadow(float shadowSize, float cornerRadius,
                                                boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (shadowSize * 1.5f + (1 - COS_45) * cornerRadius);
        } else {
            return shadowSize * 1.5f;
        }
    }

    /**
     * A null list becomes transparent, so cardPaint always has a tint to resolve against the
     * current drawable state.
     */
    public final void setCardBackground(ColorStateList tint) {
        if (tint == null) {
            tint = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        this.tint = tint;
        cardPaint.setColor(tint.getColorForState(getState(), this.tint.getDefaultColor()));
        invalidateSelf();
    }

    /**
     * Rejects negative sizes, then rounds each size and makes it even. Worked example with inset
     * 1: shadow 5.4 becomes 5, then 4; max 9.6 becomes 10; so raw is 4 and shadowSize is (int)(6 +
     * 1 + 0.5) = 7.
     */
    public final void setShadowSize(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0) {
            throw new IllegalArgumentException("Invalid shadow size " + shadowSize +
                    ". Must be >= 0");
        }
        if (maxShadowSize < 0) {
            throw new IllegalArgumentException("Invalid max shadow size " + maxShadowSize +
                    ". Must be >= 0");
        }
        shadowSize = (int) (shadowSize + .5f);
        // Lowering odd values keeps rawShadowSize even, so the half-size shift in draw is a whole
        // number of pixels.
        if (shadowSize % 2 == 1) {
            shadowSize--;
        }
        maxShadowSize = (int) (maxShadowSize + .5f);
        if (maxShadowSize % 2 == 1) {
            maxShadowSize--;
        }
        if (shadowSize > maxShadowSize) {
            if (!clipWarningShown) {
                clipWarningShown = true;
            }
            shadowSize = maxShadowSize;
        }
        // Unchanged inputs return early, skipping the rebuild flag and the redraw.
        if (rawShadowSize == shadowSize && this.maxShadowSize == maxShadowSize) {
            return;
        }
        rawShadowSize = shadowSize;
        this.maxShadowSize = maxShadowSize;
        this.shadowSize = (int) (shadowSize * 1.5f + insetShadow + .5f);
        dirty = true;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Rebuilds geometry only when something changed since the last draw, using the current
        // bounds.
        if (dirty) {
            buildComponents(getBounds());
            dirty = false;
        }
        // The shadow drawing is shifted down by half the raw size. It is shifted back at the end
        // before the card is painted, so only the shadow appears offset.
        canvas.translate(0, rawShadowSize / 2);
        // Distance from each card edge to the corner center. For example, raw 4, radius 8 and
        // inset 1 give 2 + 9 = 11.
        float val = rawShadowSize / 2 + (this.cornerRadius + insetShadow);
        float edgeShadowTop = -this.cornerRadius - shadowSize;
        // Straight edges exist only when the card is wider than two corner spans. For example,
        // width 20 with val 11 needs 22, so only corners are drawn.
        boolean shouldDrawHorizontalEdgesAndCorners = cardBounds.width() - 2 * val > 0;
        boolean shouldDrawVerticalEdges = cardBounds.height() - 2 * val > 0;
        // LT
        int rotation = canvas.save();

        canvas.translate(cardBounds.left + val, cardBounds.top + val);
        canvas.drawPath(path, cornerShadowPaint);
        if (shouldDrawHorizontalEdgesAndCorners) {
            canvas.drawRect(0, edgeShadowTop,
                    cardBounds.width() - 2 * val, -cornerRadius,
                    edgeShadowPaint);
        }
        canvas.restoreToCount(rotation);
        // RB
        rotation = canvas.save();

        canvas.translate(cardBounds.right - val,
                cardBounds.bottom - val);
        // The same top-left corner path is reused by rotating the canvas: 180 degrees for
        // bottom-right, 270 for bottom-left and 90 for top-right.
        canvas.rotate(180f);
        canvas.drawPath(path, cornerShadowPaint);
        if (shouldDrawHorizontalEdgesAndCorners) {
            // This bottom strip ends at -cornerRadius + shadowSize, not at -cornerRadius, so it
            // reaches further under the card than the top strip.
            canvas.drawRect(0, edgeShadowTop,
                    cardBounds.width() - 2 * val,
                    -cornerRadius + shadowSize,
                    edgeShadowPaint);
        }
        canvas.restoreToCount(rotation);
        // LB
        rotation = canvas.save();

        canvas.translate(cardBounds.left + val, cardBounds.bottom - val);
        canvas.rotate(270f);
        canvas.drawPath(path, cornerShadowPaint);
        if (shouldDrawVerticalEdges) {
            canvas.drawRect(0, edgeShadowTop, cardBounds.height() - 2 * val,
                    -cornerRadius,
                    edgeShadowPaint);
        }
        canvas.restoreToCount(rotation);
        // RT
        rotation = canvas.save();

        canvas.translate(cardBounds.right - val, cardBounds.top + val);
        canvas.rotate(90f);
        canvas.drawPath(path, cornerShadowPaint);
        if (shouldDrawVerticalEdges) {
            canvas.drawRect(0, edgeShadowTop, cardBounds.height() - (2 * val),
                    -cornerRadius, edgeShadowPaint);
        }
        canvas.restoreToCount(rotation);
        canvas.translate(0, -rawShadowSize / 2);
        // The card is painted last, over the inner part of the shadow. This requires the static
        // drawer to be non-null.
        drawer.drawRoundRect(canvas, cardBounds, cornerRadius, cardPaint);
    }

    /**
     * Builds a quarter ring between the inner radius and the outer radius (cornerRadius +
     * shadowSize) in the top-left quadrant, centered on the origin. draw then positions and
     * rotates it.
     */
    private void buildShadowCorners() {
        RectF innerBounds = new RectF(-cornerRadius, -cornerRadius, cornerRadius,
                cornerRadius);
        RectF outerBounds = new RectF(innerBounds);
        // Negative insets grow the rectangle outward by shadowSize on every side.
        outerBounds.inset(-shadowSize, -shadowSize);

        if (path == null) {
            path = new Path();
        } else {
            path.reset();
        }
        // EVEN_ODD keeps the area inside the inner arc unfilled, leaving a ring and not a filled
        // quarter disc.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(-cornerRadius, 0);
        path.rLineTo(-shadowSize, 0);
        // outer arc
        path.arcTo(outerBounds, 180f, 90f, false);
        // inner arc
        path.arcTo(innerBounds, 270f, -90f, false);
        path.close();

        // Fraction of the gradient radius covered by the corner itself. For example, radius 8 and
        // shadow 7 give 8 / 15 ≈ 0.533.
        float startRatio = cornerRadius / (cornerRadius + shadowSize);
        // Stops at the center, at the corner radius and at the outer edge of the shadow.
        cornerShadowPaint.setShader(new RadialGradient(0, 0, cornerRadius + shadowSize,
                new int[]{shadowStartColor, shadowStartColor, shadowEndColor},
                new float[]{0f, startRatio, 1f},
                Shader.TileMode.CLAMP));

        // The edge gradient extends past the corner radius on both sides;
        // the bottom edge shadow uses that extra space.
        edgeShadowPaint.setShader(new LinearGradient(0, -cornerRadius + shadowSize, 0,
                -cornerRadius - shadowSize,
                new int[]{shadowStartColor, shadowStartColor, shadowEndColor},
                new float[]{0f, .5f, 1f}, Shader.TileMode.CLAMP));
        edgeShadowPaint.setAntiAlias(false);
    }

    private void buildComponents(Rect bounds) {
        // Card is offset vertically by 1.5 * maxShadowSize to account for the shadow shift.
        final float verticalOffset = maxShadowSize * 1.5f;
        // The card is inset by maxShadowSize horizontally and by 1.5 times that vertically. For
        // example, bounds 0..100 with max 10 give a card from (10, 15) to (90, 85).
        cardBounds.set(bounds.left + maxShadowSize, bounds.top + verticalOffset,
                bounds.right - maxShadowSize, bounds.bottom - verticalOffset);

        // Runs after cardBounds is set, although the path itself depends only on cornerRadius and
        // shadowSize.
        buildShadowCorners();
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Rounding up keeps fractional offsets inside the padding. For example, 14.93 becomes 15
        // and 10.93 becomes 11.
        final int vOffset = (int) Math.ceil(
                verticalOffsetForShadow(maxShadowSize, cornerRadius, addPaddingForCorners));
        final int hOffset = (int) Math.ceil(
                horizontalOffsetForShadow(maxShadowSize, cornerRadius, addPaddingForCorners));
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Geometry is only marked stale here. The rebuild happens in the next draw with the new
        // bounds.
        dirty = true;
    }

    @Override
    public boolean isStateful() {
        // The drawable reports stateful when the tint varies by state, so onStateChange is called
        // to recolor the card.
        return (tint != null && tint.isStateful()) || super.isStateful();
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        final ColorStateList tint = this.tint;
        final int newColor = tint.getColorForState(stateSet, tint.getDefaultColor());
        // Returning false when the resolved color is unchanged avoids a redraw.
        if (cardPaint.getColor() == newColor) {
            return false;
        } else {
            cardPaint.setColor(newColor);
            dirty = true;
            invalidateSelf();
            return true;
        }
    }

    /**
     * Alpha applies to the card and both shadow paints, so the whole drawable fades together.
     */
    @Override
    public void setAlpha(int alpha) {
        cardPaint.setAlpha(alpha);
        cornerShadowPaint.setAlpha(alpha);
        edgeShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The color filter reaches only the card paint, so the shadows keep their colors.
        cardPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // The shadow gradients are partly transparent, so the drawable always reports TRANSLUCENT.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Strategy for painting the card's rounded rectangle, supplied through the static drawer
     * field.
     */
    public interface ShadowDrawer {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }
}
