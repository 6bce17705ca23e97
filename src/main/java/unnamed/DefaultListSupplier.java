/*
 * Singleton ValueProvider2 whose getValue reads ConfigDefaults.entries, then returns the boxed
 * isEnabled result of the object currently supplied by FlagSource.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class DefaultListSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE;

    static {
        DefaultListSupplier supplier = new DefaultListSupplier();
        INSTANCE = supplier;
    }

    @Override
    public final Object getValue() {
        // Touches the flag registry before reading the value.
        List flags = ConfigDefaults.entries;
        return FlagSource.INSTANCE.get().isEnabled();
    }
}
