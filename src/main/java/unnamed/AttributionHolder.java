package unnamed;

/**
 * The measurement flag (FlagFactory) that TokenSupplier reads, with its holder: provider gives the
 * one instance, built on first read. Its reader gives only the flag's name, a token, so the key is
 * "measurement.token", a string that is empty by default.
 */
public final class AttributionHolder {
    public static final FlagValue<String> flag;

    public static final Supplier<AttributionHolder> provider =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new AttributionHolder()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createString("measurement.token", "");
    }

    public String getToken() {
        return flag.get();
    }
}
