/*
 * Immutable description of a gradient fill: gradient type, fill rule, gradient colors, opacity
 * keyframes, start and end points, name and a hidden flag. createSession turns it into a
 * GradientFillContent for a given drawable and layer, passing itself in as the settings.
 */
package unnamed;

import android.graphics.Path;

public class ShapeFillData implements SessionFactory {

    public final GradientType sourceData;
    public final Path.FillType fillType;
    public final AnimatableGradientColor color;
    public final IntKeyframes opacity;
    public final PointValue startPoint;
    public final PointValue endPoint;
    public final String name;
    public final boolean hidden;

    public ShapeFillData(String name, GradientType sourceData, Path.FillType fillType, AnimatableGradientColor color, IntKeyframes opacity,
                         PointValue startPoint, PointValue endPoint, FloatProvider ignoredFloat1, FloatProvider ignoredFloat2,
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
    public MergeableItem createSession(AnimatedLoaderDrawable drawable, DrawLayer layer) {
        // Each call creates a new content object, and all of them share this data.
        return new GradientFillContent(drawable, layer, this);
    }

}
