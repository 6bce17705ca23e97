package unnamed;

/**
 * Runs before a reload: for a retry click (anything but an effect) with the location permission
 * granted, it asks for a new location fix, so the config by location is requested again.
 */
public final class ReloadGate extends Lambda implements Function1<Object, UnitValue> {
    public final SplashFeature feature;

    public ReloadGate(SplashFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object item) {
        if (!(item instanceof SplashFeature.Effect) && feature.getLocationManager().checkPermissions()) {
            feature.getLocationManager().getMyLocation();
        }
        return UnitValue.INSTANCE;
    }
}
