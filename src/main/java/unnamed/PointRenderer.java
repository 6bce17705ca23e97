package unnamed;

/**
 * Moves the picker's camera to a point: the opening point at once, the user's location (asked
 * with the my-location button) animated.
 */
public final class PointRenderer extends Lambda implements Function1<Pair3<GeoPoint, Boolean>, UnitValue> {
    public final AddressMapView view;

    public PointRenderer(AddressMapView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object value) {
        Pair3<GeoPoint, Boolean> point = (Pair3<GeoPoint, Boolean>) value;
        this.view.moveCameraTo(point.first, Boolean.TRUE.equals(point.second));
        return UnitValue.INSTANCE;
    }
}
