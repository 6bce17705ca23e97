package unnamed;

/**
 * The holder of the measurement flags that ProviderConfig defines, built once on first read; its
 * readers ask it as INSTANCE, supplier and provider.
 */
public final class ProviderConfigHolder {
    public static final Supplier<ProviderConfig> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<ProviderConfig>(new ProviderConfig()));
    public static final Supplier<ProviderConfig> supplier = INSTANCE;
    public static final Supplier<ProviderConfig> provider = INSTANCE;

    private ProviderConfigHolder() {
    }
}
