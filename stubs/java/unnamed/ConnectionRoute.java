// Stand-in for OkHttp's Route (one way to reach an origin), as its route-selector copy lists them;
// the copy only holds them.
package unnamed;

public final class ConnectionRoute {
}
