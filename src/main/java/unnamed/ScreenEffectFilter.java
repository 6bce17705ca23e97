package unnamed;

/**
 * Passes the version answers that need no update (Unknown): after one of them the dictionaries
 * are loaded at once. After ShouldBeUpdated they load when the user picks "later"; after
 * MustBeUpdated never.
 */
public final class ScreenEffectFilter extends Lambda implements Function1<SplashFeature.Effect, Boolean> {
    public static final ScreenEffectFilter instance = new ScreenEffectFilter();

    public ScreenEffectFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object effect) {
        return effect instanceof SplashFeature.Effect.ApplicationVersionLoaded
                && ((SplashFeature.Effect.ApplicationVersionLoaded) effect).getVersion() == ApplicationVersion.Unknown.INSTANCE;
    }
}
