/*
 * Defines one VersionInfo named "app_set_id" and a one-element array holding it.
 */
package unnamed;

public final class AppSetIdConstants {
    public static final VersionInfo APP_SET_ID_KEY = new VersionInfo("app_set_id", 1L);
    public static final VersionInfo[] KEYS = {APP_SET_ID_KEY};
}
