package unnamed;

/**
 * The location permission granted or not (LocationManager.permissionState), as AddressMapStore's
 * LocationEnabledChanged: the map shows the user's location only with it.
 */
public final class LocationEnabledMapper extends Lambda implements Function1<Boolean, AddressMapStore.MapAction> {
    public static final LocationEnabledMapper INSTANCE = new LocationEnabledMapper();

    public LocationEnabledMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object granted) {
        return new AddressMapStore.MapAction.LocationEnabledChanged(Boolean.TRUE.equals(granted));
    }
}
