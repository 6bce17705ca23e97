package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

/**
 * Base of the SpringAnimation copy: the object it animates and the property it drives. The served
 * androidx.dynamicanimation base can't be extended outside its package.
 */
public abstract class AnimationBase<T extends AnimationBase<T>> {
    public final Object target;
    public final FloatPropertyCompat<?> property;

    public <K> AnimationBase(K target, FloatPropertyCompat<K> property) {
        this.target = target;
        this.property = property;
    }
}
