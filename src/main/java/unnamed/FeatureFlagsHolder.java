/*
 * Holds a process-wide INSTANCE that hands out FeatureFlags from a FeatureFlagsSource, passed
 * through a ProviderWrapper and FlagSuppliers.memoize.
 */
package unnamed;

public final class FeatureFlagsHolder implements Supplier {
    public static FeatureFlagsHolder INSTANCE = new FeatureFlagsHolder();
    public final Supplier<FeatureFlags> provider;

    public FeatureFlagsHolder() {
        final FeatureFlagsSource source = new FeatureFlagsSource();
        this.provider = FlagSuppliers.memoize(new ProviderWrapper<>(source));
    }

    @Override
    public final Object get() {
        return provider.get();
    }

    /**
     * Reads through the shared INSTANCE, so the result of get is cast to FeatureFlags before
     * isEnabled is asked.
     */
    public static boolean isEnabled() {
        return ((FeatureFlags) INSTANCE.get()).isEnabled();
    }
}
