// Stand-in for the measurement engine's task runner, which AppMeasurementManager makes first and
// shares through SharedState; no caller calls a member of it.
package unnamed;

public final class ApiClient {
}
