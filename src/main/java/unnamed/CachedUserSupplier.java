/*
 * Supplies the current balance: it casts the shared DefaultUnitProvider instance to Balance and
 * returns getBalance().
 */
package unnamed;

import java.util.List;

public final class CachedUserSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new CachedUserSupplier();

    @Override
    public final Object getValue() {
        List entries = ConfigDefaults.entries;
        return ((Balance) DefaultUnitProvider.instance.get()).getBalance();
    }
}
