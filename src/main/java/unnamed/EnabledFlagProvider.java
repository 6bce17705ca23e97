package unnamed;

/**
 * The measurement flag (FlagFactory) that EnabledSupplier reads, with its holder: INSTANCE gives
 * the one instance, built on first read. Its reader gives only the flag's name, so the key is made
 * from it, under "measurement.".
 */
public final class EnabledFlagProvider {
    public static final FlagValue<Boolean> flag;

    public static final Supplier<EnabledFlagProvider> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new EnabledFlagProvider()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createBoolean("measurement.enabled", true);
    }

    public boolean value() {
        return flag.get();
    }
}
