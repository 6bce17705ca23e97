/*
 * Singleton ValueProvider2 whose getValue reads ConfigDefaults.entries, then returns the amount of
 * the Balance currently supplied by DefaultUnitProvider.instance.
 */
package unnamed;

import java.util.List;

public final class DefaultSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE;

    static {
        DefaultSupplier supplier = new DefaultSupplier();
        INSTANCE = supplier;
    }

    @Override
    public final Object getValue() {
        // Touches the flag registry before reading the value.
        List flags = ConfigDefaults.entries;
        return ((Balance) DefaultUnitProvider.instance.get()).getAmount();
    }
}
