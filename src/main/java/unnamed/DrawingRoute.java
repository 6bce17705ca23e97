/*
 * Immutable value that pairs a list of points with the route segments between consecutive points.
 * The constructor enforces that shape, and equality, hashing and toString cover both lists.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DrawingRoute {
    public final List<GeoPoint> points;
    public final List<List<GeoPoint>> routes;

    public DrawingRoute(List<GeoPoint> points, List<? extends List<GeoPoint>> routes) {
        this.points = points;
        this.routes = (List<List<GeoPoint>>) (List) routes;
        int check;
        // A route needs at least two points; with fewer, an IllegalArgumentException is thrown
        // before the routes are examined.
        if (this.points.size() >= 2) {
            check = 1;
        } else {
            check = 0;
        }

        if (check == 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {
            // There must be exactly one segment for each consecutive pair of points; for example,
            // 4 points need 3 routes, and 4 routes would throw.
            if (routes.size() == this.points.size() - 1) {
                check = 1;
            } else {
                check = 0;
            }

            if (check == 0) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
    }

    @Override
    public String toString() {
        return "DrawingRoute(points=" + this.points + ", routes=" + this.routes + ")";
    }

    @Override
    public int hashCode() {
        List<GeoPoint> pointList = this.points;
        // Combines the list hashes as 31 times the points hash plus the routes hash, counting a
        // null list as 0; for example, hashes 2 and 5 give 67.
        int pointsHash = (pointList != null ? pointList.hashCode() : 0) * 31;
        List<List<GeoPoint>> routeList = this.routes;
        int routesHash = routeList != null ? routeList.hashCode() : 0;
        return pointsHash + routesHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DrawingRoute) {
                DrawingRoute route = (DrawingRoute) other;
                if (Intrinsics.areEqual(this.points, route.points) && Intrinsics.areEqual(this.routes, route.routes)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
