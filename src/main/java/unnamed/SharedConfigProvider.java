/*
 * Singleton value provider whose getValue returns the current SharedConfigs supplier's value, read
 * fresh on each call.
 */
package unnamed;

import java.util.List;

public final class SharedConfigProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SharedConfigProvider();

    @Override
    public final Object getValue() {
        List registeredFlags = ConfigDefaults.entries;
        return SharedConfigs.supplier.get().value();
    }
}
