// Stand-in for the Firebase app's options as UserAgentCollector reads them (AppInfo
// is the app's own app entry): the app's id.
package unnamed;

public final class FirebaseAppInfo {
    public final String appId;

    public FirebaseAppInfo(String appId) {
        this.appId = appId;
    }
}
