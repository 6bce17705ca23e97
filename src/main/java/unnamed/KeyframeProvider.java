package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Supplies keyframes keyed by K together with a K-to-A cache.
 */
public interface KeyframeProvider<K, A> {
    List<Keyframe<K>> getKeyframes();

    BaseKeyframeAnimation<K, A> getCache();

    boolean isEmpty();
}
