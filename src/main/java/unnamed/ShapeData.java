/*
 * Carries the keyframe providers for a shape's position, size, corner radius, rotation, corner
 * data, and inner and outer radius and roundness. The no-argument constructor leaves all nine
 * null. The constructor takes its parameters in the order position, size, corner radius, rotation,
 * corner data, outer radius, inner radius, outer roundness and inner roundness, which differs from
 * the field order. createSession always returns null, so this data yields no drawable content.
 */
package unnamed;

import android.graphics.PointF;

public class ShapeData implements SessionFactory {
    public final RadiusProvider cornerRadius;
    public final FloatProvider rotation;
    public final PointKeyframesWrapper position;
    public final KeyframeProvider<PointF, PointF> size;
    public final CornerDataProvider cornerData;
    public final FloatProvider outerRadius;
    public final FloatProvider innerRadius;
    public final FloatProvider outerRoundness;
    public final FloatProvider innerRoundness;

    public ShapeData() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public ShapeData(PointKeyframesWrapper pointKeyframesWrapper, KeyframeProvider<PointF, PointF> keyframeProvider, RadiusProvider radiusProvider, FloatProvider floatProvider, CornerDataProvider cornerDataProvider, FloatProvider floatProvider2, FloatProvider floatProvider3, FloatProvider floatProvider4, FloatProvider floatProvider5) {
        this.position = pointKeyframesWrapper;
        this.size = keyframeProvider;
        this.cornerRadius = radiusProvider;
        this.rotation = floatProvider;
        this.cornerData = cornerDataProvider;
        this.outerRadius = floatProvider2;
        this.innerRadius = floatProvider3;
        this.outerRoundness = floatProvider4;
        this.innerRoundness = floatProvider5;
    }

    @Override
    public MergeableItem createSession(AnimatedLoaderDrawable drawable, DrawLayer session) {
        return null;
    }
}
