package unnamed;

/**
 * The measurement flag (FlagFactory) that ConfigProvider holds, which ConfigSupplier reads. Its
 * reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class ConfigItems {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.config.items", 0L);
    }

    public long getItems() {
        return flag.get();
    }
}
