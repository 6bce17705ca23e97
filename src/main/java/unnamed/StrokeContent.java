/*
 * Fixed description of a stroked shape: colour, dashes, width, opacity, cap, join, miter limit and
 * a hidden flag. createSession hands this whole description to a new StrokeSession for the given
 * drawable and layer, and the nested enums translate the cap and join choices into Android Paint
 * values.
 */
package unnamed;

import android.graphics.Paint;

import java.util.List;

public class StrokeContent implements SessionFactory {

    public final String name;
    public final KeyframeProvider color;
    public final List<KeyframeProvider> dashes;
    public final FloatProvider dashOffset;
    public final IntKeyframes width;
    public final KeyframeProvider opacity;
    public final LineCap cap;
    public final LineJoin join;
    public final float miterLimit;
    public final boolean hidden;

    public StrokeContent(String name, KeyframeProvider color, List<KeyframeProvider> dashes, FloatProvider dashOffset, IntKeyframes width, KeyframeProvider opacity, LineCap cap, LineJoin join, float miterLimit, boolean hidden) {
        this.name = name;
        this.color = color;
        this.dashes = dashes;
        this.dashOffset = dashOffset;
        this.width = width;
        this.opacity = opacity;
        this.cap = cap;
        this.join = join;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
    }

    @Override
    public MergeableItem createSession(AnimatedLoaderDrawable drawable, DrawLayer context) {
        return new StrokeSession(drawable, context, this);
    }

    public enum LineJoin {
        MITER,
        ROUND,
        BEVEL;

        /**
         * Each of the three constants has its own case, so the trailing null is returned only for
         * a constant that has no case.
         */
        public Paint.Join toPaintJoin() {
            switch (this) {
                case MITER:
                    return Paint.Join.MITER;
                case ROUND:
                    return Paint.Join.ROUND;
                case BEVEL:
                    return Paint.Join.BEVEL;
            }
            return null;
        }
    }

    public enum LineCap {
        BUTT,
        ROUND,
        UNKNOWN;

        /**
         * UNKNOWN has no case and falls to the end, so it maps to Paint.Cap.SQUARE; BUTT and ROUND
         * map to the Paint values of the same name.
         */
        public Paint.Cap toPaintCap() {
            switch (this) {
                case BUTT:
                    return Paint.Cap.BUTT;
                case ROUND:
                    return Paint.Cap.ROUND;
            }
            return Paint.Cap.SQUARE;

        }
    }
}
