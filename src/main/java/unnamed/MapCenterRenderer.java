package unnamed;

/**
 * Moves the map's camera to each centre that MapViewModel sends: the point, and whether to
 * animate (false for the first centring, true once the user's own location is known).
 */
public final class MapCenterRenderer extends Lambda implements Function1<Pair3<GeoPoint, Boolean>, UnitValue> {
    public final ClientMapView view;

    public MapCenterRenderer(ClientMapView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object value) {
        Pair3<GeoPoint, Boolean> center = (Pair3<GeoPoint, Boolean>) value;
        view.moveCamera(center.first, center.second);
        return UnitValue.INSTANCE;
    }
}
