// Stand-in for the measurement engine's test flags that the scion's copies read per app.
package unnamed;

public final class Config {
    public static final FlagCache<Long> CAPTURED_SETTING =
            new FlagCache<>("measurement.captured_setting", 0L, 0L, null, null);
    public static final FlagCache<String> STRING_FLAG =
            new FlagCache<>("measurement.string_flag", "", "", null, null);

    /** The flags' registry (ConfigDefaults.entries), which the flag readers touch first. */
    public static final java.util.List<FlagCache> entries = ConfigDefaults.entries;

    private Config() {
    }
}
