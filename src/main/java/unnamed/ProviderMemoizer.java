package unnamed;

/**
 * Memoizes a Supplier: the first get() asks the delegate once, every later get() gives that
 * value. The flag holders build their flag class through it (the copies also call it as
 * FlagSuppliers.memoize, ParcelReader.memoize/wrap and ParcelUtils.wrap).
 */
public final class ProviderMemoizer {
    private ProviderMemoizer() {
    }

    public static <T> ValueSupplier<T> memoize(Supplier<T> delegate) {
        return new ValueSupplier<T>() {
            private volatile boolean initialized;
            private T value;

            @Override
            public T get() {
                if (!initialized) {
                    synchronized (this) {
                        if (!initialized) {
                            value = delegate.get();
                            initialized = true;
                        }
                    }
                }
                return value;
            }
        };
    }
}
