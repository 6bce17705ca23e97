/*
 * Singleton ValueProvider2 whose value is the result of read() on ConfigRegistry's current entry,
 * fetched anew on each call.
 */
package unnamed;

import java.util.List;

/**
 * Провайдер значения из ConfigRegistry
 */
public final class ItemsProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ItemsProvider();

    @Override
    public final Object getValue() {
        List fields = ConfigDefaults.entries;
        return ConfigRegistry.INSTANCE.get().read();
    }
}
