package unnamed;

/**
 * The holder of the measurement flags that ServiceFlags defines, built once on first read; its
 * readers ask it as INSTANCE and as supplier.
 */
public final class FlagSource {
    public static final Supplier<FlagProvider> supplier =
            ProviderMemoizer.memoize(new ProviderWrapper<FlagProvider>(new ServiceFlags()));

    public static final Supplier<FlagProvider> INSTANCE = supplier;

    private FlagSource() {
    }
}
