/*
 * Supplies a list of keyframes over K, a Cache of K and A, and an emptiness check.
 */
package unnamed;

import java.util.List;

public interface KeyframeProvider<K, A> {
    List<Keyframe<K>> getKeyframes();

    Cache<K, A> getCache();

    boolean isEmpty();
}
