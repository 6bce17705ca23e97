// Stand-in for Lottie's PathKeyframeAnimation: the keyframes here carry no path between their
// points, so it moves along the straight line between them, as PointKeyframeAnimation does.
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation extends PointKeyframeAnimation {
    public PathKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
