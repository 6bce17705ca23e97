/*
 * Shared Supplier that wraps a QuotaProvider in a ProviderWrapper, passes it through
 * ProviderMemoizer.memoize, and delegates every get call to the result.
 */
package unnamed;

public final class DefaultUnitProvider implements Supplier {
    public DefaultUnitProvider() {
        QuotaProvider quotaProvider = new QuotaProvider();
        ProviderWrapper wrapper = new ProviderWrapper(quotaProvider);
        this.provider = ProviderMemoizer.memoize(wrapper);
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }

    public static DefaultUnitProvider instance = new DefaultUnitProvider();

    public final Supplier<Balance> provider;
}
