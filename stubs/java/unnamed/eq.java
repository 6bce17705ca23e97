// Stand-in for Lottie's path keyframe animation: the keyframes here carry no path between their
// points, so it moves along the straight line between them, as fq does.
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class eq extends fq {
    public eq(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
