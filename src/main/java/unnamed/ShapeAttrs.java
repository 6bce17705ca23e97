package unnamed;

import android.content.res.TypedArray;
import android.util.TypedValue;

/** Reads the shape attributes of the kit's shapeable views. */
public final class ShapeAttrs {
    private ShapeAttrs() {
    }

    /**
     * The corner size at the index: a dimension gives that many pixels, a fraction that part of
     * the bounds' height (FixedCornerSize); an absent value gives the fallback.
     */
    public static RectMeasurer getCornerSize(TypedArray array, int index, RectMeasurer fallback) {
        TypedValue value = array.peekValue(index);
        if (value == null) {
            return fallback;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedRectMeasurer(TypedValue.complexToDimensionPixelSize(value.data, array.getResources().getDisplayMetrics()));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return new FixedCornerSize(value.getFraction(1.0F, 1.0F));
        }
        return fallback;
    }
}
