// Stand-in for the curve constants of Lottie's keyframe parser: where a keyframe's cubic easing
// curve starts.
package unnamed;

import android.graphics.PointF;

public final class Interpolators {
    public static final PointF START_POINT = new PointF(0f, 0f);

    private Interpolators() {
    }
}
