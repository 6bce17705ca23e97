package unnamed;

/**
 * The measurement flag (FlagFactory) that SettingsProvider2 reads, with its holder: instance gives
 * the one instance, built on first read. Its reader gives only the flag's name, so the key is made
 * from it, under "measurement.".
 */
public final class UnitApi {
    public static final FlagValue<Long> flag;

    public static final Supplier<UnitApi> instance =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new UnitApi()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.unit.value", 0L);
    }

    public long value() {
        return flag.get();
    }
}
