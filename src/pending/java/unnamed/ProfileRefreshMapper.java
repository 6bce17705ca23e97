package unnamed;

/**
 * Selects the bound profile's refresh stream; each emission triggers a location request.
 */
public final class ProfileRefreshMapper extends Lambda implements Function1<Profile, Observable3<? extends UnitValue>> {
    public static final ProfileRefreshMapper INSTANCE = new ProfileRefreshMapper();

    public ProfileRefreshMapper() {
        super(1);
    }

    @Override
    public final Observable3<? extends UnitValue> invoke(Profile profile) {
        return profile.refresh();
    }
}
