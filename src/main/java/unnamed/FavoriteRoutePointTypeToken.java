package unnamed;

/** The type of one favourite address as the backend answers a save (RoutePoint). */
public final class FavoriteRoutePointTypeToken extends ItemListBase<RoutePoint> {
}
