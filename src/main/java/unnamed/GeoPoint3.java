/*
 * Immutable latitude/longitude pair whose fields carry JsonName annotations "lat" and "lon".
 */
package unnamed;

public final class GeoPoint3 {

    public GeoPoint3(double lat, double lon) {
        super();
        this.latitude = lat;
        this.longitude = lon;
    }

    @JsonName("lat")
    private  final double latitude;
    @JsonName("lon")
    private  final double longitude;

}
