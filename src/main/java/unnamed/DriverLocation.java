/*
 * Immutable record of a driver id and last known latitude and longitude; each JsonName gives the
 * snake_case key its field maps to.
 */
package unnamed;

public final class DriverLocation {
    @JsonName("driver_id")
    private final int driverId;
    @JsonName("last_lat")
    private final double lastLat;
    @JsonName("last_lon")
    private final double lastLon;

    public DriverLocation(int driverId, double lastLat, double lastLon) {
        this.driverId = driverId;
        this.lastLat = lastLat;
        this.lastLon = lastLon;
    }
}
