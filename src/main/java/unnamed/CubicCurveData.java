/*
 * Holds one cubic curve segment as three points: a vertex and two control points. The no-argument
 * constructor creates zeroed points, while the other keeps the given PointF references as passed.
 */
package unnamed;

import android.graphics.PointF;

public class CubicCurveData {

    public final PointF vertex;

    public final PointF controlPoint1;

    public final PointF controlPoint2;

    public CubicCurveData() {
        vertex = new PointF();
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
    }

    public CubicCurveData(PointF vertex, PointF cp1, PointF cp2) {
        this.vertex = vertex;
        this.controlPoint1 = cp1;
        this.controlPoint2 = cp2;
    }

}
