package unnamed;

/**
 * The measurement flag (FlagFactory) that SettingsSource reads, with its holder: INSTANCE gives
 * the one instance, built on first read. Its reader gives only the flag's name, so the key is made
 * from it, under "measurement.".
 */
public final class SourceSettings {
    public static final FlagValue<Long> flag;

    public static final Supplier<SourceSettings> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new SourceSettings()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.source.settings", 0L);
    }

    public long getSettings() {
        return flag.get();
    }
}
