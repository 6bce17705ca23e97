// Stand-in for OkHttp's route database (the routes that failed), as its route-selector copy keeps
// it; the copy only holds it.
package unnamed;

public final class FailedRouteStore {
}
