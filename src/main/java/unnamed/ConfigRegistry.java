package unnamed;

/**
 * The holder of the measurement flags that ConfigReader defines, built once on first read; its
 * readers (ConfigSupplier5, ItemsProvider) ask it as INSTANCE.
 */
public final class ConfigRegistry {
    public static final Supplier<ConfigReader> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<ConfigReader>(new ConfigReader()));

    private ConfigRegistry() {
    }
}
