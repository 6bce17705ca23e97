package unnamed;

/**
 * The measurement flag (FlagFactory) that TariffProvider reads, with its holder: instance gives the
 * one instance, built on first read. Its reader gives only the flag's name, flags, so the key is
 * "measurement.flags", a string that is empty by default.
 */
public final class FeatureRegistry {
    public static final FlagValue<String> flag;

    public static final Supplier<FeatureRegistry> instance =
            ProviderMemoizer.memoize(new ProviderWrapper<>(new FeatureRegistry()));

    static {
        FlagFactory factory = new FlagFactory(FlagUriBuilder.uriFor("com.google.android.gms.measurement"));
        flag = factory.createString("measurement.flags", "");
    }

    public String getFlags() {
        return flag.get();
    }
}
