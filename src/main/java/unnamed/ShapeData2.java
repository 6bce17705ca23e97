/*
 * Holds one path shape: a start point, whether the path closes, and its cubic curve segments.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ShapeData2 {

    public PointF startPoint;
    public boolean closed;
    public final List<CubicCurveData> curves;

    public ShapeData2(final PointF startPoint, final boolean closed,
                      final List<CubicCurveData> curves) {
        this.startPoint = startPoint;
        this.closed = closed;
        // The constructor copies the curve list, so later changes to the caller's list do not
        // reach this shape.
        this.curves = new ArrayList<>(curves);
    }

    @Override
    public String toString() {
        return "ShapeData{" +
                "numCurves=" + curves.size() +
                "closed=" + closed +
                '}';
    }

    /**
     * The empty constructor leaves startPoint null and closed false, with an empty curve list
     * ready to fill.
     */
    public ShapeData2() {
        curves = new ArrayList<>();
    }

}
