package unnamed;

/**
 * What runs after a version answer that needs no update, or after a retry click: the dictionary
 * load, or, for a retry while no version answer has come yet (the config or the version check
 * failed), the config and version requests again.
 */
public final class ReloadMapper extends Lambda implements Function1<Object, SubscribableSource<? extends SplashFeature.Effect>> {
    public final SplashFeature feature;

    public ReloadMapper(SplashFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object item) {
        if (!(item instanceof SplashFeature.Effect) && feature.getState().getApplicationVersion() == null) {
            return feature.createDictionariesFlow();
        }
        return feature.loadDictionaries();
    }
}
