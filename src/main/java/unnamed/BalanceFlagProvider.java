package unnamed;

/**
 * The holder of the measurement quota flags (QuotaProvider, the Balance) that BalanceSupplier
 * reads, built once on first read.
 */
public final class BalanceFlagProvider {
    public static final Supplier<Balance> INSTANCE =
            ProviderMemoizer.memoize(new ProviderWrapper<Balance>(new QuotaProvider()));

    private BalanceFlagProvider() {
    }
}
