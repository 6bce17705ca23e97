package unnamed;

/**
 * The holder of the measurement flag that SharedConfig defines, built once on first read.
 */
public final class SharedConfigs {
    public static final Supplier<SharedConfig> supplier =
            ProviderMemoizer.memoize(new ProviderWrapper<SharedConfig>(new SharedConfig()));

    private SharedConfigs() {
    }
}
