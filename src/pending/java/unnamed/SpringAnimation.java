package unnamed;

public final class SpringAnimation extends AnimationBase<SpringAnimation> {
    public SpringForce spring = null;
    public float valueThreshold = Float.MAX_VALUE;

    public <K> SpringAnimation(K k, AnimationProperty<K> animationProperty) {
        super(k, animationProperty);
    }
}
