package unnamed;

/**
 * The measurement flag (FlagFactory) that ConfigService holds, which SupplierFactory reads. Its
 * reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class ConfigApi {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.config.value", 0L);
    }

    public long getConfig() {
        return flag.get();
    }
}
