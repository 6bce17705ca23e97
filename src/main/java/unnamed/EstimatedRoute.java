/*
 * Value object for a priced route estimate: drawing route, recommended and minimum price, distance
 * factor, bonus and discount limits, and driver search time. equals, hashCode and toString each
 * cover all seven fields.
 */
package unnamed;

public final class EstimatedRoute {
    public final Factor distance;
    public final DrawingRoute drawingRoute;
    public final Duration driverSearchTime;
    public final int maximumBonuses;
    public final int maximumDiscount;
    public final int minimumPrice;
    public final int recommendedPrice;

    public EstimatedRoute(DrawingRoute drawingRoute, int i, int i2, Factor factor, int i3, int i4, Duration duration) {
        this.drawingRoute = drawingRoute;
        this.recommendedPrice = i;
        this.minimumPrice = i2;
        this.distance = factor;
        this.maximumBonuses = i3;
        this.maximumDiscount = i4;
        this.driverSearchTime = duration;
    }

    @Override
    public int hashCode() {
        DrawingRoute route = this.drawingRoute;
        // Fields are folded in declaration order with multiplier 31, and a null object counts as
        // 0; for example, a null route with prices 100 and 50 gives ((0*31+100)*31+50)*31 = 97650
        // before the distance term.
        int hashCode = (((((route != null ? route.hashCode() : 0) * 31) + this.recommendedPrice) * 31) + this.minimumPrice) * 31;
        Factor factor = this.distance;
        // Distance contributes its value field rather than its hashCode, so two Factors with equal
        // value add the same amount; bonuses and discount are then folded in the same way.
        int hashCode2 = (((((hashCode + (factor != null ? factor.value : 0)) * 31) + this.maximumBonuses) * 31) + this.maximumDiscount) * 31;
        Duration duration = this.driverSearchTime;
        return hashCode2 + (duration != null ? duration.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be an EstimatedRoute
        // whose three object fields match through Equality.equal and whose four ints match by ==.
        if (this != obj) {
            if (obj instanceof EstimatedRoute) {
                EstimatedRoute estimatedRoute = (EstimatedRoute) obj;
                if (Equality.equal(this.drawingRoute, estimatedRoute.drawingRoute) && this.recommendedPrice == estimatedRoute.recommendedPrice && this.minimumPrice == estimatedRoute.minimumPrice && Equality.equal(this.distance, estimatedRoute.distance) && this.maximumBonuses == estimatedRoute.maximumBonuses && this.maximumDiscount == estimatedRoute.maximumDiscount && Equality.equal(this.driverSearchTime, estimatedRoute.driverSearchTime)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "EstimatedRoute(drawingRoute=" + this.drawingRoute + ", recommendedPrice=" + this.recommendedPrice + ", minimumPrice=" + this.minimumPrice + ", distance=" + this.distance + ", maximumBonuses=" + this.maximumBonuses + ", maximumDiscount=" + this.maximumDiscount + ", driverSearchTime=" + this.driverSearchTime + ")";
    }
}
