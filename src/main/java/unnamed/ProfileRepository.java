package unnamed;

/**
 * The measurement flag (FlagFactory) that ProfileRepositoryLocator holds, which ConfigSupplier4
 * reads. Its reader gives only the flag's name, so the key is made from it, under "measurement.".
 */
public final class ProfileRepository {
    public static final FlagValue<Long> flag;

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.profile.current_value", 0L);
    }

    public long currentValue() {
        return flag.get();
    }
}
