package unnamed;

/**
 * Selects the bound profile's refresh stream; each emission triggers a location request.
 */
public final class ProfileRefreshMapper extends Lambda implements Function1<ClientMapView, Observable<? extends UnitValue>> {
    public static final ProfileRefreshMapper INSTANCE = new ProfileRefreshMapper();

    public ProfileRefreshMapper() {
        super(1);
    }

    @Override
    public final Observable<? extends UnitValue> invoke(ClientMapView profile) {
        return profile.locationEnabledEvents();
    }
}
