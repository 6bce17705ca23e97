/*
 * Declares one VersionInfo, CLIENT_TELEMETRY with value 1, and an ALL_FEATURES array holding just
 * that entry.
 */
package unnamed;

public final class TelemetryFeatures {

    public static final VersionInfo CLIENT_TELEMETRY = new VersionInfo("CLIENT_TELEMETRY", 1L);

    public static final VersionInfo[] ALL_FEATURES = new VersionInfo[] {CLIENT_TELEMETRY};
}
