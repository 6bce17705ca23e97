// Stand-in for Lottie's animatable point value: point keyframes, animated by
// PointKeyframeAnimation.
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointValue extends KeyframesBase<PointF, PointF> {
    public PointValue(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public Cache<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
