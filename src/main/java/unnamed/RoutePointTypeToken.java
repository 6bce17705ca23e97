package unnamed;

/**
 * Type token for reading a route estimate (RouteResponse) through ItemListBase.
 */
public final class RoutePointTypeToken extends ItemListBase<RouteResponse> {
}
