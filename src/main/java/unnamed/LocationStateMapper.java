package unnamed;

/**
 * Wraps each location state of the driver service in the launch view model's
 * DriverServiceStatusChanged action.
 */
public final class LocationStateMapper extends Lambda implements Function1<LocationState, ProxySettingsStore.Action.DriverServiceStatusChanged> {
    public static final LocationStateMapper INSTANCE = new LocationStateMapper();

    public LocationStateMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object state) {
        return new ProxySettingsStore.Action.DriverServiceStatusChanged((LocationState) state);
    }
}
