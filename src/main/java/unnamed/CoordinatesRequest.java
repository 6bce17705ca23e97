package unnamed;

/** Body of address/bycoordinate2: the point and whether the full address is wanted. */
public final class CoordinatesRequest {
    @JsonName("lat")
    private final double lat;
    @JsonName("lon")
    private final double lon;
    @JsonName("detailed")
    private final boolean detailed;

    public CoordinatesRequest(double lat, double lon, boolean detailed) {
        this.lat = lat;
        this.lon = lon;
        this.detailed = detailed;
    }
}
