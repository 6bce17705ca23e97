package unnamed;

/**
 * The holder of the measurement flag that AutoUpdateManager defines, built once on first read.
 */
public final class FlagServiceLocator {
    public static final Supplier<AutoUpdateManager> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<AutoUpdateManager>(new AutoUpdateManager()));

    private FlagServiceLocator() {
    }
}
