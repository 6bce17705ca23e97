package unnamed;

import java.util.List;

/**
 * The body of a route estimate request (order/route/get): the project, the points in order, the
 * preorder time (0 for now) and the vehicle type when the tariff needs one (null for cars).
 */
public final class RouteRequestParams {
    @JsonName("project_id")
    private final int projectId;

    @JsonName("route")
    private final List<GeoPoint2> route;

    @JsonName("preorder")
    private final long preorder;

    @JsonName("vehicle_type_id")
    private final Integer vehicleTypeId;

    public RouteRequestParams(int projectId, List<GeoPoint2> route, long preorder, Integer vehicleTypeId) {
        this.projectId = projectId;
        this.route = route;
        this.preorder = preorder;
        this.vehicleTypeId = vehicleTypeId;
    }
}
