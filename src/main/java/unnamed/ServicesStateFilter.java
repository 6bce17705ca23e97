package unnamed;

/**
 * Passes a Play services state from the view when there is one (the view starts with none) and
 * it differs from the one the feature already holds.
 */
public final class ServicesStateFilter extends Lambda implements Function1<ServicesAvailability, Boolean> {
    public final SplashFeature feature;

    public ServicesStateFilter(SplashFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object availability) {
        return availability != null && !availability.equals(feature.getState().getServicesAvailability());
    }
}
