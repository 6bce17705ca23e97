// Stand-in for Lottie's PointKeyframeAnimation: the point between a keyframe's start and end
// values at the keyframe's progress; only what the copies call.
package unnamed;

import android.graphics.PointF;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {
    /** Reused by each getValue, so callers copy what they keep. */
    public final PointF point = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float progress) {
        PointF start = keyframe.startValue;
        PointF end = keyframe.endValue == null ? start : keyframe.endValue;
        if (evaluator != null) {
            PointF value = evaluator.interpolate(keyframe.startFrame, keyframe.endFrame, start, end, progress, getLinearProgress(), frameOffset);
            if (value != null) {
                return value;
            }
        }
        point.set(start.x + progress * (end.x - start.x), start.y + progress * (end.y - start.y));
        return point;
    }
}
