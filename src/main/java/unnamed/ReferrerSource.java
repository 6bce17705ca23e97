package unnamed;

/**
 * Whose referrer a ServiceInitParams listener gets: the app's, its developer's, or unknown.
 */
public enum ReferrerSource {
    APP,
    DEVELOPER,
    UNKNOWN
}
