/*
 * Supplies the current count from the shared counter provider as an untyped value, read at each
 * call, through one shared instance.
 */
package unnamed;

import java.util.List;

public final class DataCountSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new DataCountSupplier();

    @Override
    public final Object getValue() {
        List constants = ConfigDefaults.entries;
        return CounterProvider.instance.get().count();
    }
}
