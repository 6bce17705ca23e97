package unnamed;

/**
 * The flag holders' memoizing Supplier under the name FeatureFlagsHolder calls (ProviderMemoizer).
 */
public final class FlagSuppliers {
    private FlagSuppliers() {
    }

    public static <T> ValueSupplier<T> memoize(Supplier<T> delegate) {
        return ProviderMemoizer.memoize(delegate);
    }
}
