/*
 * Animation of an object's float property that holds a spring force, initially null, and a value
 * threshold that starts at Float.MAX_VALUE.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringForce;

public final class SpringAnimation extends AnimationBase<SpringAnimation> {
    public SpringForce spring = null;
    public float valueThreshold = Float.MAX_VALUE;

    public <K> SpringAnimation(K k, FloatPropertyCompat<K> animationProperty) {
        super(k, animationProperty);
    }
}
