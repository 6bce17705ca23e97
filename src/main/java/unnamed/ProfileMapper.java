package unnamed;

/**
 * Wraps each profile in the launch view model's DriverStateChanged action (the reducer takes its
 * mode and driver status).
 */
public final class ProfileMapper extends Lambda implements Function1<UserProfile, ProxySettingsStore.Action.DriverStateChanged> {
    public static final ProfileMapper INSTANCE = new ProfileMapper();

    public ProfileMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object profile) {
        return new ProxySettingsStore.Action.DriverStateChanged((UserProfile) profile);
    }
}
