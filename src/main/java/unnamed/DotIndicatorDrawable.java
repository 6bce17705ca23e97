/*
 * Draws a route-point marker: a stroked ring at the centre of the bounds, with vertical connector
 * lines above and/or below it depending on DotState. create picks the ring radius, stroke, gap,
 * line width and colours for each state, using dp values and theme colour attributes. draw then
 * calls drawDot, drawLine and drawUpperLine in an order set by the state. All three share one
 * Paint and reset the properties they need on every call.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.vtaxi.app.R;

public final class DotIndicatorDrawable extends Drawable {
    /**
     * FROM and TO get a 6 dp radius and a 3 dp ring stroke, while INTERMEDIATE gets a 4 dp radius
     * and a 2 dp stroke. All three states use a 4 dp gap, a 4 dp line width and colorDivider for
     * the lines. The ring colour comes from the state's own theme attribute.
     */
    public static final DotIndicatorDrawable create(Context context, DotIndicatorDrawable.DotState state) {
        DotIndicatorDrawable drawable;

        // This one dp value serves as the gap, the line stroke width and the intermediate radius.
        float defaultSize = 4;

        switch(state) {
            case FROM:
                drawable = new DotIndicatorDrawable(state, SpannableUtilsKt.dpToPx(context, 6), SpannableUtilsKt.dpToPx(context, 3),
                        SpannableUtilsKt.dpToPx(context, defaultSize), SpannableUtilsKt.dpToPx(context, defaultSize),
                        SpannableUtilsKt.resolveColor(context, R.attr.colorPointFrom), SpannableUtilsKt.resolveColor(context,
                        R.attr.colorDivider), (DefaultConstructorMarker)null);
                return drawable;
            case INTERMEDIATE:
                drawable = new DotIndicatorDrawable(state, SpannableUtilsKt.dpToPx(context, defaultSize), SpannableUtilsKt.dpToPx(context, 2),
                        SpannableUtilsKt.dpToPx(context, defaultSize), SpannableUtilsKt.dpToPx(context, defaultSize),
                        SpannableUtilsKt.resolveColor(context, R.attr.colorPointIntermediate), SpannableUtilsKt.resolveColor
                                (context, R.attr.colorDivider), (DefaultConstructorMarker)null);
                return drawable;
            case TO:
                drawable = new DotIndicatorDrawable(state, SpannableUtilsKt.dpToPx(context, 6), SpannableUtilsKt.dpToPx(context, 3),
                        SpannableUtilsKt.dpToPx(context, defaultSize), SpannableUtilsKt.dpToPx(context, defaultSize),
                        SpannableUtilsKt.resolveColor(context, R.attr.colorPointTo), SpannableUtilsKt.resolveColor(context, R.attr.colorDivider),
                        (DefaultConstructorMarker)null);
                return drawable;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The lower connector runs from centerY + radius + circleStrokeWidth + gap down to the bottom
     * edge. For FROM that is 6 + 3 + 4 = 13 dp below the centre, which leaves space between the
     * ring and the line.
     */
    public final void drawLine(Canvas canvas) {
        // The Paint is shared and changed by each draw method, so every method sets the style,
        // width and colour it needs before drawing.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.lineStrokeWidth);
        this.paint.setColor(this.lineColor);
        canvas.drawLine(this.getBounds().exactCenterX(), this.getBounds().exactCenterY() + this.radius + this.circleStrokeWidth + this.gap, this.getBounds().exactCenterX(), this.getBounds().bottom, this.paint);
    }

    /**
     * Strokes only the ring outline, centred in the bounds. No cap is set, because a closed circle
     * has no line ends.
     */
    public final void drawDot(Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.circleStrokeWidth);
        this.paint.setColor(this.circleColor);
        canvas.drawCircle(this.getBounds().exactCenterX(), this.getBounds().exactCenterY(), this.radius, this.paint);
    }

    /**
     * The upper connector mirrors drawLine: it runs from the top edge down to centerY - radius -
     * circleStrokeWidth - gap.
     */
    public final void drawUpperLine(Canvas canvas) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(this.lineStrokeWidth);
        this.paint.setColor(this.lineColor);
        canvas.drawLine(this.getBounds().exactCenterX(), this.getBounds().top, this.getBounds().exactCenterX(), this.getBounds().exactCenterY() - this.radius - this.circleStrokeWidth - this.gap, this.paint);
    }

    /**
     * FROM draws the ring and the lower line, INTERMEDIATE draws both lines and the ring, and TO
     * draws the upper line and the ring.
     */
    public void draw(Canvas canvas) {
        switch(this.state) {
            case FROM:
                this.drawDot(canvas);
                this.drawLine(canvas);
                break;
            case INTERMEDIATE:
                this.drawUpperLine(canvas);
                this.drawDot(canvas);
                this.drawLine(canvas);
                break;
            case TO:
                this.drawUpperLine(canvas);
                this.drawDot(canvas);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

    }

    /**
     * The alpha value is stored on the shared Paint.
     */
    public void setAlpha(int value) {
        this.paint.setAlpha(value);
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Reports TRANSLUCENT because only the ring and lines are painted, so the rest of the bounds
     * shows through.
     */
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Anti-aliasing is turned on once here, so the thin rings and lines render smoothly at small
     * dp sizes.
     */
    private DotIndicatorDrawable(DotIndicatorDrawable.DotState state, float radius, float circleStrokeWidth, float gap, float lineStrokeWidth, int circleColor, int lineColor) {
        this.state = state;
        this.radius = radius;
        this.circleStrokeWidth = circleStrokeWidth;
        this.gap = gap;
        this.lineStrokeWidth = lineStrokeWidth;
        this.circleColor = circleColor;
        this.lineColor = lineColor;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        this.paint = paint;
    }

    /**
     * The constructor that create uses. The marker argument only sets this signature apart from
     * the private one, and create passes null for it.
     */
    public DotIndicatorDrawable(DotIndicatorDrawable.DotState state, float radius, float circleStrokeWidth, float gap, float lineStrokeWidth, int circleColor, int lineColor, DefaultConstructorMarker marker) {
        this(state, radius, circleStrokeWidth, gap, lineStrokeWidth, circleColor, lineColor);
    }

    /**
     * The sizes are in pixels as returned by dpToPx, and the colours are values resolved from the
     * theme.
     */
    public final DotIndicatorDrawable.DotState state;
    public final float radius;
    public final float circleStrokeWidth;
    public final float gap;
    public final float lineStrokeWidth;
    public final int circleColor;
    public final int lineColor;
    public final Paint paint;


    /**
     * Chooses which connector lines draw places around the ring.
     */
    public static enum DotState {
        FROM,
        INTERMEDIATE,
        TO;

        private DotState() {
        }
    }
}
