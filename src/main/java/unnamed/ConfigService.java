package unnamed;

/**
 * The holder of the measurement flag that ConfigApi defines, built once on first read.
 */
public final class ConfigService {
    public static final Supplier<ConfigApi> instance =
            ProviderMemoizer.memoize(new ProviderWrapper<ConfigApi>(new ConfigApi()));

    private ConfigService() {
    }
}
