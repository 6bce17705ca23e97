package unnamed;

/**
 * The holder of the measurement flag that ConfigItems defines, built once on first read.
 */
public final class ConfigProvider {
    public static final Supplier<ConfigItems> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<ConfigItems>(new ConfigItems()));

    private ConfigProvider() {
    }
}
