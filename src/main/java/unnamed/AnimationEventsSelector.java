package unnamed;

/** The splash view's stream of ends of the logo animation. */
public final class AnimationEventsSelector extends Lambda implements Function1<SplashView, SubscribableSource<UnitValue>> {
    public static final AnimationEventsSelector instance = new AnimationEventsSelector();

    public AnimationEventsSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        return ((SplashView) view).getAnimationEndEvents();
    }
}
