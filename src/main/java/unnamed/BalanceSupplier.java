package unnamed;

import java.util.List;

/**
 * Supplies the balance flag's value cast to int, through one shared instance.
 */
public final class BalanceSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new BalanceSupplier();

    @Override
    public final Object getValue() {
        // Touches the flag list so that its class is initialised first
        List flags = ConfigDefaults.entries;
        return (int) BalanceFlagProvider.INSTANCE.get().getBalance();
    }
}
