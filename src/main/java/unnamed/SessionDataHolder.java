package unnamed;

/**
 * The holder of the measurement flag that SessionDataProvider defines, built once on first read.
 */
public final class SessionDataHolder {
    public static final Supplier<SessionDataProvider> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<SessionDataProvider>(new SessionDataProvider()));

    private SessionDataHolder() {
    }
}
