package unnamed;

/**
 * Where an order's details hand a route to be ordered again (StateChangeHandler2): the client's
 * map screen scope, found as an earlier screen of the same host.
 */
public interface RouteNotifier {
    ResultCallback7<RouteWithStops> getResultCallback();
}
