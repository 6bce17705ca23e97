package unnamed;

/**
 * Keeps the current Facebook profile in memory; no file holds a profile cache, so the cache flag
 * changes nothing.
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
