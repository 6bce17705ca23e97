package unnamed;

/**
 * The measurement flag (FlagFactory) that SharedConfigs holds, which SharedConfigProvider reads.
 * Its reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class SharedConfig {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.shared_config.value", 0L);
    }

    public long value() {
        return flag.get();
    }
}
