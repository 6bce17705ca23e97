// Stand-in for Play Core's provider helpers: a provider made lazy (asked once, on first use, and
// kept), under both names the project's asset-pack copies use (lazy, of).
package unnamed;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static <T> ProviderValue<T> lazy(Provider3<T> provider) {
        return new ProviderValue<T>() {
            private T value;
            private boolean got;

            @Override
            public synchronized T get() {
                if (!got) {
                    value = provider.get();
                    got = true;
                }
                return value;
            }
        };
    }

    /** The provider's lazy value, as PackStorageProvider names it. */
    public static <T> ProviderValue<T> of(Provider3<T> provider) {
        return lazy(provider);
    }
}
