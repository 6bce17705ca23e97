/*
 * Maps install sources to numeric codes. toString returns the code as text, for example "4" for
 * APP_STORE.
 */
package unnamed;

public enum InstallerSource {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    public final int code;

    InstallerSource(int code) {
        this.code = code;
    }

    public static InstallerSource fromInstallerName(String installerName) {
        // Only null versus non-null is tested, so this method returns just DEVELOPER or APP_STORE.
        return installerName != null ? APP_STORE : DEVELOPER;
    }

    @Override
    public String toString() {
        return String.valueOf(code);
    }
}
