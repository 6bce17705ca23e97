/*
 * Abstract Cache over keyframes of one type, handing the list upward.
 */
package unnamed;

import java.util.List;

public abstract class KeyframeAnimation<T> extends Cache<T, T> {

    public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
