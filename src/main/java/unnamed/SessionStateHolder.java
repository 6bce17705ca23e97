/*
 * Holds a shared INSTANCE that returns a SessionState from a SessionSource, wrapped in a
 * ProviderWrapper and passed through FlagSuppliers.memoize.
 */
package unnamed;

public final class SessionStateHolder implements Supplier {
    public static SessionStateHolder INSTANCE = new SessionStateHolder();
    public final Supplier<SessionState> provider;

    public SessionStateHolder() {
        final SessionSource source = new SessionSource();
        this.provider = FlagSuppliers.memoize(new ProviderWrapper<>(source));
    }

    @Override
    public final Object get() {
        return provider.get();
    }
}
