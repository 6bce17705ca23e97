/*
 * Route estimate read from JSON by field name: prices, distance, bonus and discount limits,
 * arrival time and the route geometry. It exposes them only through getters.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class RouteEstimate {

    @JsonName("average_price")
    private int averagePrice;

    /**
     * A boxed Integer, so it can hold null when there is no arrival time, while the int fields
     * cannot.
     */
    @JsonName("arrival_time")
    private Integer arrivalTime;

    @JsonName("distance")
    private int distance;

    @JsonName("max_bonuses")
    private int maxBonuses;

    @JsonName("max_discount")
    private int maxDiscount;

    @JsonName("minimum_price")
    private int minimumPrice;

    /**
     * Lists of points grouped under string keys; the keys' meaning is not set here.
     */
    @JsonName("route")
    private Map<String, List<GeoPoint2>> route;

    public final int getAveragePrice() {
        return this.averagePrice;
    }

    public final int getDistance() {
        return this.distance;
    }

    public final Integer getArrivalTime() {
        return this.arrivalTime;
    }

    public final int getMaxBonuses() {
        return this.maxBonuses;
    }

    public final int getMaxDiscount() {
        return this.maxDiscount;
    }

    public final int getMinimumPrice() {
        return this.minimumPrice;
    }

    public final Map<String, List<GeoPoint2>> getRoute() {
        return this.route;
    }
}
