/*
 * Singleton that selects a ClientMapView's location-enabled event stream. MapViewModel binds it
 * and answers each event with MapAction kind 1.
 */
package unnamed;

public final class ProfileRefreshMapper extends Lambda implements Function1<ClientMapView, Observable<? extends kotlin.Unit>> {
    public static final ProfileRefreshMapper INSTANCE = new ProfileRefreshMapper();

    public ProfileRefreshMapper() {
        super(1);
    }
    public final Observable<? extends kotlin.Unit> invoke(ClientMapView profile) {
        return profile.locationEnabledEvents();
    }
}
