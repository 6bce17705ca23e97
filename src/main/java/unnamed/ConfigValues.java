package unnamed;

/**
 * The measurement flag (FlagFactory) that ConfigValueProvider reads, with its holder: SUPPLIER
 * gives the one instance, built on first read. Its reader gives only the flag's name, so the key
 * is made from it, under "measurement.".
 */
public final class ConfigValues {
    public static final FlagValue<Long> flag;

    public static final Supplier<ConfigValues> SUPPLIER =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new ConfigValues()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.config_values.value", 0L);
    }

    public long readValue() {
        return flag.get();
    }
}
