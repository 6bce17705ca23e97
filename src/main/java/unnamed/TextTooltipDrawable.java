package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.OffsetEdgeTreatment;

/**
 * Shape drawable for a tooltip with an arrow edge and a single line of centred text. It is
 * reshaped whenever its bounds change.
 */
public class TextTooltipDrawable extends ShapedDrawable implements TextHelper.Callback {

    /**
     * The text drawn in the middle of the tooltip.
     */
    public CharSequence text;

    /**
     * Padding applied to the leading and trailing edges of the actual text,
     * in pixels.
     */
    public int textPadding;

    /**
     * The actual styling and layout information of the text,
     * used to measure the text bounds.
     */
    public final TextHelper textHelper = new TextHelper(this);

    /**
     * A layout listener that records the screen position of the anchor view
     * and the frame of its window.
     */
    public final View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            arrowX = location[0];
            view.getWindowVisibleDisplayFrame(windowFrame);
        }
    };

    /**
     * The visible frame of the anchor view's window, set by the layout listener
     * and used in {@link #computeArrowOffset()}.
     */
    public final Rect windowFrame = new Rect();

    /**
     * The x coordinate of the anchor view on screen, set by the layout listener.
     */
    public int arrowX;

    /**
     * The size of the arrow edge.
     */
    public int arrowSize;

    /**
     * The distance in pixels kept between the arrow and the edges of the window frame.
     */
    public int arrowOffset;

    /**
     * The font metrics for the baseline location computation.
     */
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public final Context context;

    public float scaleX = 1;
    public float scaleY = 1;
    public float pivotX = 0.5f;
    public float alpha = 1;

    public TextTooltipDrawable(Context context,
        AttributeSet set, int defStyleAttr,
        int defStyleRes)
    {
        super(ShapeModel.builder(context, set, defStyleAttr, defStyleRes).build());

        this.context = context;

        // Set up the text paint.
        textHelper.textPaint.density = context.getResources().getDisplayMetrics().density;
        // draw passes bounds.centerX() as x, which relies on CENTER alignment.
        textHelper.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Gets the horizontal distance in pixels by which the tooltip sticks out of the
     * window frame, or 0 when it fits.
     *
     * @return The distance in pixels between the tooltip's edge and the window frame.
     */
    public final float computeArrowOffset() {
        // Right overflow is checked first and wins when both sides overflow. Example: frame right
        // 1080, bounds right 300, arrowX 800, arrowOffset 16 gives -36, a 36 px shift left.
        int rightDiff = windowFrame.right - getBounds().right - arrowX - this.arrowOffset;
        if (rightDiff < 0) {
            return rightDiff;
        }
        // Example: frame left 0, bounds left 0, arrowX 10, arrowOffset 16 gives 6, a 6 px shift
        // right.
        int leftDiff = windowFrame.left - getBounds().left - arrowX + this.arrowOffset;
        if (leftDiff > 0) {
            return leftDiff;
        }
        return 0;
    }

    public final EdgeTreatment createArrowShape() {
        // Move the arrow against the tooltip's offset, keeping its tip within the tooltip.
        float arrowOffset = -computeArrowOffset();

        // Half of the width left after the arrow diagonal. Example: width 200, arrowSize 10 gives
        // (200 - 14.14) / 2 ≈ 92.9, so the offset is clamped to ±92.9.
        float maxTipAreaBound = (float) (getBounds().width()
            - (arrowSize * Math.sqrt(2))) / 2;
        float arrowLeftTipAreaBound = Math.min(Math.max(arrowOffset, -maxTipAreaBound),
            maxTipAreaBound);

        return new OffsetEdgeTreatment(new
            MarkerEdgeTreatment(this.arrowSize),
            arrowLeftTipAreaBound
        );
    }

    @Override
    public void onTextChanged() {
        invalidateSelf();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public void draw(Canvas canvas) {
        // Paired with restore at the end, so the scale and translation do not leak to later
        // drawing.
        canvas.save();


        float offsetX = this.computeArrowOffset();
        double originalDistance = arrowSize * Math.sqrt(2);
        double newDistance = arrowSize;
        // The horizontal pivot is always the centre, and pivotX sets the vertical pivot as a
        // fraction of height.
        canvas.scale(scaleX, scaleY, getBounds().left + 0.5f * getBounds().width(),
            getBounds().top + pivotX * getBounds().height());
        // Shifts by the overflow so the tooltip stays in the frame, and lifts it by arrowSize·(√2
        // - 1). Example: arrowSize 10 gives about 4.14 px.
        canvas.translate(offsetX, (float) -(originalDistance - newDistance));

        super.draw(canvas);

        if (text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();

            textHelper.textPaint.getFontMetrics(fontMetrics);
            // ascent is negative and descent positive, so this centres the glyphs vertically.
            // Example: centerY 50, ascent -20, descent 5 gives baseline 57.
            int baseline = (int) (centerY - (fontMetrics.ascent + fontMetrics.descent) / 2);

            // Without a text appearance, the paint's drawable state and alpha are left unchanged.
            if (textHelper.textAppearance != null) {
                textHelper.textPaint.drawableState = getState();
                textHelper.textAppearance.updateDrawState(context, textHelper.textPaint, textHelper.fontCallback);

                // Maps alpha 0..1 to the paint range 0..255.
                textHelper.textPaint.setAlpha((int) (alpha * 255));
            }
            canvas.drawText(text, 0, text.length(),
                bounds.centerX(), baseline, textHelper.textPaint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        float textWidth;
        // Add twice of the text padding as horizontal padding.
        float width = 2.0f * textPadding;
        // Example: padding 8 and text width 50 give 66, raised to minimumWidth if that is larger.
        textWidth = text == null ? 0 : textHelper.measureText(text.toString());
        width += textWidth;

        return (int) Math.max(width, minimumWidth);
    }

    @Override
    public int getIntrinsicHeight() {
        // Height is the text size, not measured line height, and is at least minimumHeight.
        return (int) Math.max(textHelper.textPaint.getTextSize(), minimumHeight);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The arrow shape depends on the bounds width, so it is rebuilt on every bounds change.
        var builder = new ShapeModel.Builder(state.shapeModel);
        builder.edgeTreatment = createArrowShape();
        state.shapeModel = builder.build();
        invalidateSelf();
    }

    public int minimumWidth;

    public int minimumHeight;
}
