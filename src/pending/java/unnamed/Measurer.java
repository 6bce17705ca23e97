/*
 * Measures constraint widgets through one reused Measure record. measure copies a widget's
 * dimension behaviours and size into the record, switches a ratio-bound MATCH_CONSTRAINT side to
 * FIXED in one case, lets the callback fill the measured fields, and writes the results back to
 * the widget. resolveContainer records wrap sizes on a container, then lays out the children of
 * the container given at construction.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public class Measurer {
    public ConstraintLayoutWidget container;

    public static class Measure {
        /**
         * Horizontal dimension behaviour
         */
        public ConstraintWidget.DimensionBehaviour horizontalBehavior;

        /**
         * Vertical dimension behaviour
         */
        public ConstraintWidget.DimensionBehaviour verticalBehavior;

        /**
         * Width of the view
         */
        public int width;

        /**
         * Height of the view
         */
        public int height;

        public int measuredWidth;

        public int measuredHeight;

        public boolean measured;

        public boolean useCurrent;

        public int dimensionOffset;

        public boolean isRecursive;
    }

    /**
     * One record shared by every measure call; each call overwrites it, so read its results before
     * the next call.
     */
    public Measure measure = new Measure();
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<ConstraintWidget>();

    public interface MeasureCallback {
    }

    public Measurer(ConstraintLayoutWidget container) {
        this.container = container;
    }

    public final boolean measure(MeasureCallback callback, ConstraintWidget widget, boolean horizontalContent) {
        ConstraintWidget.DimensionBehaviour defaultBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        measure.horizontalBehavior = widget.getHorizontalDimensionBehaviour();
        measure.verticalBehavior = widget.getVerticalDimensionBehaviour();
        measure.width = widget.getWidth();
        measure.height = widget.getHeight();
        measure.measured = false;
        measure.isRecursive = horizontalContent;
        boolean horizontalMatchConstraints = measure.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean verticalMatchConstraints = measure.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean horizontalDimensionFixed = horizontalMatchConstraints && widget.mDimensionRatio > 0;
        boolean verticalDimensionFixed = verticalMatchConstraints && widget.mDimensionRatio > 0;
        // A side switches to FIXED only when it is MATCH_CONSTRAINT, the ratio is positive, and
        // the resolved default for that side (index 0 horizontal, 1 vertical) is 4. For example, a
        // horizontal MATCH_CONSTRAINT side with ratio 1.5 and default 4 reaches the callback as
        // FIXED.
        if (horizontalDimensionFixed && widget.mResolvedMatchConstraintDefault[0] == 4) {
            measure.horizontalBehavior = defaultBehavior;
        }
        if (verticalDimensionFixed && widget.mResolvedMatchConstraintDefault[1] == 4) {
            measure.verticalBehavior = defaultBehavior;
        }
        // actually measure it
        ((ConstraintLayout.b) callback).a(widget, measure);

        widget.setWidth(measure.measuredWidth);
        widget.setFinalHeight(measure.measuredHeight);
        widget.measured = this.measure.useCurrent;
        widget.mDimensionRatioSide = this.measure.dimensionOffset;
        // This second assignment decides widget.measured, which ends true only when
        // dimensionOffset is positive.
        widget.measured = widget.mDimensionRatioSide > 0;
        this.measure.isRecursive = false;
        // Returns whatever the callback left in measured, which is reset to false at the start of
        // each call.
        return measure.measured;
    }

    public final void resolveContainer(ConstraintLayoutWidget container, int w, int h)  {
        int savedWidth = container.width;
        int savedHeight = container.height;

        container.setWidth(0);
        container.setHeight(0);

        // Each wrap size is the larger of the requested value and the container's size read after
        // the zeroing above; the saved sizes are restored afterwards.
        container.mWrapMeasuredWidth = w;
        if (w < container.width) {
            container.mWrapMeasuredWidth = container.width;
        }
        container.mWrapMeasuredHeight = h;
        if (h < container.height) {
            container.mWrapMeasuredHeight = container.height;
        }

        container.setWidth(savedWidth);
        container.setHeight(savedHeight);

        // Layout runs on the field set at construction, not on the container argument.
        this.container.layoutChildren();
    }
}
