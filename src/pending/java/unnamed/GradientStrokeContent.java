package unnamed;

import java.util.List;

/**
 * Plain holder of stroke settings. Each createSession call builds a new GradientLayer bound to
 * this same content object.
 */
public class GradientStrokeContent implements SessionFactory {
    public final String name;
    public final StrokeColor color;
    public final OpacityValue opacity;
    public final WidthValue width;
    public final PointValue startPoint;
    public final PointValue endPoint;
    public final FloatValue sampling;
    public final StrokeStyle.LineCap lineCap;
    public final StrokeStyle.LineJoin lineJoin;
    public final float miterLimit;
    public final List<FloatValue> dashPattern;
    public final FloatValue dashOffset;
    public final boolean hidden;

    /**
     * All values are stored as given. The dashPattern list is kept by reference, so changes made
     * to it afterwards are visible here.
     */
    public GradientStrokeContent(String name, StrokeColor color, OpacityValue opacity, WidthValue width, PointValue startPoint, PointValue endPoint, FloatValue sampling, StrokeStyle.LineCap lineCap, StrokeStyle.LineJoin lineJoin, float miterLimit, List<FloatValue> dashPattern, FloatValue dashOffset, boolean hidden) {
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
    public MergeableItem createSession(AnimatedLoaderDrawable lottieDrawable, DrawingLayer layer) {
        return new GradientLayer(lottieDrawable, layer, this);
    }
}
