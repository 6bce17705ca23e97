/*
 * Pairs a Project route with its list of ItemType waypoints; the list is stored as given.
 */
package unnamed;

import java.util.List;

public final class RouteWithStops {
    public final Project route;
    public final List<ItemType> waypoints;

    public RouteWithStops(Project route, List<ItemType> list) {
        this.route = route;
        this.waypoints = list;
    }
}
