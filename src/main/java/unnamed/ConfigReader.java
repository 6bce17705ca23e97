package unnamed;

/**
 * The two measurement flags (FlagFactory) that ConfigRegistry holds, which ConfigSupplier5 (value)
 * and ItemsProvider (read) read. Their readers give only the flags' names, so each key is made
 * from its name, under "measurement.config.".
 */
public final class ConfigReader {
    public static final FlagValue<Long> value;
    public static final FlagValue<Long> read;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        value = factory.createLong("measurement.config.value", 0L);
        read = factory.createLong("measurement.config.read", 0L);
    }

    public long value() {
        return value.get();
    }

    public long read() {
        return read.get();
    }
}
