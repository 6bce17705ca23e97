/*
 * Stateless, so the single shared INSTANCE can serve every stream that needs this mapping.
 */
package unnamed;

/** Wraps each UserProfile of the settings stream in SettingsViewModel.Action.ProfileUpdated. */
public final class ProfileUpdatedMapper extends Lambda implements Function1<UserProfile, SettingsViewModel.Action.ProfileUpdated> {
    public static final ProfileUpdatedMapper INSTANCE = new ProfileUpdatedMapper();

    public ProfileUpdatedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The cast throws ClassCastException for a value that isn't a UserProfile.
        return new SettingsViewModel.Action.ProfileUpdated((UserProfile) value);
    }
}
