package unnamed;

/**
 * Keeps the current Facebook profile (a plain stand-in: the app keeps no profile cache, so a
 * profile saved for the cache is kept in memory only).
 */
public final class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public volatile ProfileData currentProfile;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void saveProfile(ProfileData profile, boolean writeToCache) {
        this.currentProfile = profile;
    }
}
