package unnamed;

import android.graphics.Path;

/**
 * Gradient fill settings. The name and hidden flag are stored next to the animatable color,
 * opacity and point values.
 */
public class ShapeFillData implements SessionFactory {

    public final GradientType sourceData;
    public final Path.FillType fillType;
    public final AnimatableGradientColor color;
    public final AnimatableIntValue opacity;
    public final AnimatablePointValue startPoint;
    public final AnimatablePointValue endPoint;
    public final String name;
    public final boolean hidden;

    public ShapeFillData(String name, GradientType sourceData, Path.FillType fillType, AnimatableGradientColor color, AnimatableIntValue opacity,
                         AnimatablePointValue startPoint, AnimatablePointValue endPoint, AnimatableFloatValue ignoredFloat1, AnimatableFloatValue ignoredFloat2,
                         boolean hidden) {
        this.sourceData = sourceData;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
        this.hidden = hidden;
    }

    @Override
    public MergeableItem createSession(AnimatedLoaderDrawable drawable, BaseLayer layer) {
        return new GradientFillContent(drawable, layer, this);
    }

}
