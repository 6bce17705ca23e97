/*
 * Supplies a Material corner treatment whose corner path is a circular arc sized by the
 * interpolated radius.
 */
package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public class ArcShapeRenderer extends CornerTreatment {

    @Override
    public void getCornerPath(ShapePath drawable, float angle, float interpolatedRadius, float bottom) {
        drawable.reset(0f, bottom * interpolatedRadius, 180f, 180f - angle);
        // The arc's bounding square has a side of twice bottom * interpolatedRadius, so its 180°
        // start point is the point that reset placed.
        float arcHeight = bottom * 2f * interpolatedRadius;
        drawable.addArc(0f, 0f, arcHeight, arcHeight, 180f, angle);
    }
}
