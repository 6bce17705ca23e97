/*
 * Wraps each ApplicationVersion it receives in a new ApplicationVersionLoaded effect. The shared
 * instance holds no state, and the cast throws ClassCastException for any other argument.
 */
package unnamed;

/** The version check's answer becomes the ApplicationVersionLoaded effect. */
public final class VersionEffectMapper extends Lambda implements Function1<ApplicationVersion, SplashFeature.Effect.ApplicationVersionLoaded> {
    public static final VersionEffectMapper instance = new VersionEffectMapper();

    public VersionEffectMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object version) {
        return new SplashFeature.Effect.ApplicationVersionLoaded((ApplicationVersion) version);
    }
}
