package unnamed;

/**
 * The measurement flag (FlagFactory) that DataCountSupplier reads, with its holder: instance gives
 * the one instance, built on first read. Its reader gives only the flag's name, so the key is made
 * from it, under "measurement.".
 */
public final class CounterProvider {
    public static final FlagValue<Long> flag;

    public static final Supplier<CounterProvider> instance =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new CounterProvider()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.data.count", 0L);
    }

    public long count() {
        return flag.get();
    }
}
