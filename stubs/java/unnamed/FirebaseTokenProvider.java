// Stand-in for Firestore's FirebaseClientGrpcMetadataProvider as UserAgentCollector reads it: the
// heartbeat and platform sources and the app's id, and the header keys it fills.
package unnamed;

public final class FirebaseTokenProvider implements ClientSerializer {
    public static final Headers.Key<String> FIRE_STAT_HEADER = Headers.Key.create("x-fire-stat", Headers.STRING_MARSHALLER);
    public static final Headers.Key<String> PLATFORM_HEADER = Headers.Key.create("x-fire-platform", Headers.STRING_MARSHALLER);
    public static final Headers.Key<String> APP_ID_HEADER = Headers.Key.create("x-fire-app-id", Headers.STRING_MARSHALLER);

    public final Provider2<HeartbeatInfo> componentProvider;
    public final Provider2<PlatformInfo> platformInfoProvider;
    public final FirebaseAppInfo appInfo;

    public FirebaseTokenProvider(Provider2<HeartbeatInfo> componentProvider, Provider2<PlatformInfo> platformInfoProvider,
            FirebaseAppInfo appInfo) {
        this.componentProvider = componentProvider;
        this.platformInfoProvider = platformInfoProvider;
        this.appInfo = appInfo;
    }
}
