/*
 * Stand-in for Crashlytics' app registration data: what AppRegistrar sends when it creates or
 * updates the app with the Crashlytics service (BaseRequest.send).
 */
package unnamed;

/**
 * Stores each constructor argument unchanged in a final field of the same name, with no checks on
 * null or empty values.
 */
public final class AppRequestData {
    public final String iconHash;
    public final String installationId;
    public final String appId;
    public final String appIdentifier;
    public final String versionName;
    public final String instanceId;
    public final String deviceInstallationId;
    public final int source;
    public final String buildVersion;
    public final String sdkVersion;

    public AppRequestData(String iconHash, String installationId, String appId, String appIdentifier,
            String versionName, String instanceId, String deviceInstallationId, int source,
            String buildVersion, String sdkVersion) {
        this.iconHash = iconHash;
        this.installationId = installationId;
        this.appId = appId;
        this.appIdentifier = appIdentifier;
        this.versionName = versionName;
        this.instanceId = instanceId;
        this.deviceInstallationId = deviceInstallationId;
        this.source = source;
        this.buildVersion = buildVersion;
        this.sdkVersion = sdkVersion;
    }
}
