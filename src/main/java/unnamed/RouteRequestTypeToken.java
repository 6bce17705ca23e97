package unnamed;

/**
 * Type token for writing a route estimate request (RouteRequestParams) through ItemListBase.
 */
public final class RouteRequestTypeToken extends ItemListBase<RouteRequestParams> {
}
