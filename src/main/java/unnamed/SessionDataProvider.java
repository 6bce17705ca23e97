package unnamed;

/**
 * The measurement flag (FlagFactory) that SessionDataHolder holds, which SessionSupplier reads.
 * Its reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class SessionDataProvider {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.session_data.value", 0L);
    }

    public long getValue() {
        return flag.get();
    }
}
