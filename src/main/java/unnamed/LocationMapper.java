package unnamed;

/**
 * Turns the location manager's permission state (granted or not) into MapViewModel's
 * MyLocationChanged: the my-location layer is on exactly while the permission is granted.
 */
public final class LocationMapper extends Lambda implements Function1<Boolean, MapViewModel.Action> {
    public static final LocationMapper INSTANCE = new LocationMapper();

    public LocationMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object granted) {
        return new MapViewModel.Action.MyLocationChanged(Boolean.TRUE.equals(granted));
    }
}
