/*
 * Stand-in for Play services' client telemetry options: the API name that the telemetry client
 * sends with its connect request.
 */
package unnamed;

public final class TelemetryConfig {
    public final String apiName;

    public TelemetryConfig(String apiName) {
        this.apiName = apiName;
    }
}
