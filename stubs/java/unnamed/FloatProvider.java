// Stand-in for Lottie's animatable float value: float keyframes, each animated from its start to its
// end value.
package unnamed;

import java.util.List;

public class FloatProvider extends KeyframesBase<Float, Float> {
    public FloatProvider(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Cache<Float, Float> createAnimation() {
        return new KeyframeAnimation<Float>(keyframes) {
            @Override
            public Float getValue(Keyframe<Float> keyframe, float progress) {
                float start = keyframe.startValue;
                // A keyframe with no end value holds its start value here, whereas Lottie's float
                // animation throws.
                float end = keyframe.endValue == null ? start : keyframe.endValue;
                if (evaluator != null) {
                    Float value = evaluator.interpolate(keyframe.startFrame, keyframe.endFrame, start, end, progress, getLinearProgress(), frameOffset);
                    if (value != null) {
                        return value;
                    }
                }
                return start + progress * (end - start);
            }
        };
    }
}
