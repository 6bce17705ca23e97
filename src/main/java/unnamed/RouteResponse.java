/*
 * JSON-mapped route estimate: arrival time, a route map from string keys to GeoPoint2 lists, and
 * integer distance, price, bonus and discount values.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class RouteResponse {

    @JsonName("arrival_time")
    private Integer arrivalTime;

    @JsonName("route")
    private Map<String, List<GeoPoint2>> route;

    public final Integer getArrivalTime() {
        return this.arrivalTime;
    }

    public final Map<String, List<GeoPoint2>> getRoute() {
        return this.route;
    }

    // The estimate's prices and limits (order/route/get), in the project's minor units.
    @JsonName("distance")
    private int distance;

    @JsonName("minimum_price")
    private int minimumPrice;

    /**
     * Reads the "average_price" key despite the field name.
     */
    @JsonName("average_price")
    private int recommendedPrice;

    @JsonName("max_bonuses")
    private int maximumBonuses;

    @JsonName("max_discount")
    private int maximumDiscount;

    /** The route's length in metres. */
    public final int getFactor() {
        // getFactor returns the distance field; no other value is involved.
        return this.distance;
    }

    public final int getMinimumPrice() {
        return this.minimumPrice;
    }

    public final int getRecommendedPrice() {
        return this.recommendedPrice;
    }

    public final int getMaximumBonuses() {
        return this.maximumBonuses;
    }

    public final int getMaximumDiscount() {
        return this.maximumDiscount;
    }
}
