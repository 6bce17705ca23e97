package unnamed;

import java.util.List;
import java.util.Map;

public final class RouteResponse {

    /**
     * Declared as an Integer, so an arrival time that is never set stays null.
     */
    @JsonName("arrival_time")
    private Integer arrivalTime;

    /**
     * Maps string keys to lists of route points.
     */
    @JsonName("route")
    private Map<String, List<GeoPoint2>> route;

    public final Integer getArrivalTime() {
        return this.arrivalTime;
    }

    public final Map<String, List<GeoPoint2>> getRoute() {
        return this.route;
    }
}
