// Stand-in for Lottie's animatable-value base: a list of keyframes that builds a new animation over
// them on each call; only what the copies call.
package unnamed;

import java.util.List;

public abstract class KeyframesBase<V, O> implements KeyframeProvider<V, O> {
    public final List<Keyframe<V>> keyframes;

    public KeyframesBase(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract Cache<V, O> createAnimation();

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public Cache<V, O> getCache() {
        return createAnimation();
    }

    @Override
    public boolean isEmpty() {
        return keyframes.isEmpty();
    }
}
