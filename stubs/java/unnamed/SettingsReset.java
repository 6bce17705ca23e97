// Stand-in for the reset of the measurement flags' content: the kept overrides are read again.
package unnamed;

public final class SettingsReset {
    public static void reset() {
        ContentSource.cache = null;
    }

    private SettingsReset() {
    }
}
