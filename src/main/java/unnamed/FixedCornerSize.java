/*
 * Measures a corner as the bounds' height times a stored factor; factor 0.5 on a rect 40 pixels
 * tall gives 20. Two instances are equal when their factors are equal.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements RectMeasurer {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    // The size is a fraction of the bounds' height.
    @Override
    public float measure(RectF bounds) {
        return bounds.height() * size;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof FixedCornerSize && size == ((FixedCornerSize) o).size);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{size});
    }
}
