/*
 * Float property that moves a PointF property along a Path. Setting a fraction looks up the point
 * at that fraction of the measured path length and writes it to the target, and get returns the
 * last fraction set (0 before any set).
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

public class PathFollowProperty<T> extends Property {

    public final Property<T, PointF> targetProperty;
    public final PathMeasure pathMeasure;
    public final float pathLength;
    public final float[] position = new float[2];
    public final PointF tempPoint = new PointF();
    public float fraction;

    public PathFollowProperty(Property<T, PointF> targetProperty, Path path) {
        super(Float.class, targetProperty.getName());
        this.targetProperty = targetProperty;

        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Object get(Object object) {
        return fraction;
    }

    @Override
    public void set(Object key, Object value) {
        fraction = (float) value;
        // PathMeasure clamps the distance to the path's ends. The position array and tempPoint are
        // reused on every set, so the target must copy the point rather than keep it.
        pathMeasure.getPosTan(pathLength * fraction, position, null);
        tempPoint.x = position[0];
        tempPoint.y = position[1];
        targetProperty.set((T)key, tempPoint);
    }

}
