// Stand-in for the measurement engine's session manager, of which AppMeasurementManager keeps one
// field; no caller calls a member of it.
package unnamed;

public final class SessionManager {
}
