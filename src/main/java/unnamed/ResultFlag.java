package unnamed;

/**
 * The measurement flag (FlagFactory) that ResultSupplier reads, with its holder: INSTANCE gives
 * the one instance, built on first read. Its reader gives only the flag's name, so the key is made
 * from it, under "measurement.".
 */
public final class ResultFlag {
    public static final FlagValue<Long> flag;

    public static final Supplier<ResultFlag> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new ResultFlag()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createLong("measurement.result", 0L);
    }

    public long getResult() {
        return flag.get();
    }
}
