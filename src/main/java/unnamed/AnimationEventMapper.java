package unnamed;

/** An end of the logo animation becomes the AnimationEnds effect. */
public final class AnimationEventMapper extends Lambda implements Function1<Object, SplashFeature.Effect.AnimationEnds> {
    public static final AnimationEventMapper instance = new AnimationEventMapper();

    public AnimationEventMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return SplashFeature.Effect.AnimationEnds.INSTANCE;
    }
}
