package unnamed;

import android.graphics.RectF;

/** A corner size of a fixed number of pixels, whatever the bounds (FixedCornerSize is relative). */
public final class FixedRectMeasurer implements RectMeasurer {
    public final float size;

    public FixedRectMeasurer(float size) {
        this.size = size;
    }

    @Override
    public float measure(RectF rectF) {
        return size;
    }
}
