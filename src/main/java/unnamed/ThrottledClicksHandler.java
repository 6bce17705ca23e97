package unnamed;

/** "Later" on the suggested update goes on with the start: the dictionaries are loaded. */
public final class ThrottledClicksHandler extends Lambda implements Function1<Object, SubscribableSource<? extends SplashFeature.Effect>> {
    public final SplashFeature feature;

    public ThrottledClicksHandler(SplashFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object click) {
        return feature.loadDictionaries();
    }
}
