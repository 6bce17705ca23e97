package unnamed;

import java.util.List;

/**
 * Keeps what the config by location answered: the location it was asked for (the next start
 * begins from it) and the country found there, when there is one.
 */
public final class LocationConfigHandler extends Lambda implements Function1<Pair3<? extends Country2, ? extends List<? extends Country2>>, Pair3<? extends Country2, ? extends List<? extends Country2>>> {
    public final SplashFeature feature;

    public LocationConfigHandler(SplashFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object result) {
        Pair3<? extends Country2, ? extends List<? extends Country2>> config = (Pair3<? extends Country2, ? extends List<? extends Country2>>) result;
        AppSettings settings = feature.getSettingsRepository();
        settings.setLocation(feature.getState().getLocation());
        if (config.first != null) {
            settings.setCountry(config.first);
        }
        return config;
    }
}
