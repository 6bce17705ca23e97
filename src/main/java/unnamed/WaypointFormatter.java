package unnamed;

public final class WaypointFormatter extends LambdaBase implements Function1<GeoPoint, CharSequence> {
    public static final WaypointFormatter INSTANCE = new WaypointFormatter();

    public WaypointFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        GeoPoint geoPoint = (GeoPoint) obj;
        // Produces "lat,lon" with no space, which is the format used inside the Google waypoints
        // list.
        return geoPoint.latitude + "," + geoPoint.longitude;
    }
}
