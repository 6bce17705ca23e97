package unnamed;

import java.util.List;

/**
 * Immutable description of a gradient-colored stroke in an animated drawing, holding its color,
 * opacity, geometry, line style and dash settings. It does no drawing itself: createSession turns
 * it into a GradientLayer bound to a specific drawable and layer. That layer receives this object
 * to read its settings from.
 */
public class GradientStrokeContent implements SessionFactory {
    public final String name;
    public final AnimatableGradientColor color;
    public final IntKeyframes opacity;
    public final FloatProvider width;
    public final PointValue startPoint;
    public final PointValue endPoint;
    public final FloatProvider sampling;
    public final StrokeContent.LineCap lineCap;
    public final StrokeContent.LineJoin lineJoin;
    public final float miterLimit;
    public final List<FloatProvider> dashPattern;
    public final FloatProvider dashOffset;
    public final boolean hidden;

    public GradientStrokeContent(String name, AnimatableGradientColor color, IntKeyframes opacity, FloatProvider width, PointValue startPoint, PointValue endPoint, FloatProvider sampling, StrokeContent.LineCap lineCap, StrokeContent.LineJoin lineJoin, float miterLimit, List<FloatProvider> dashPattern, FloatProvider dashOffset, boolean hidden) {
        this.name = name;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.sampling = sampling;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.miterLimit = miterLimit;
        this.dashPattern = dashPattern;
        this.dashOffset = dashOffset;
        this.hidden = hidden;
    }

    @Override
    public MergeableItem createSession(AnimatedLoaderDrawable lottieDrawable, DrawLayer layer) {
        // Each call creates a new GradientLayer. Since every field is final, one content object
        // can back sessions for several drawables.
        return new GradientLayer(lottieDrawable, layer, this);
    }
}
