/*
 * Returns the current config from the shared ConfigService instance each time a value is asked
 * for.
 */
package unnamed;

import java.util.List;

public final class SupplierFactory implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SupplierFactory();

    @Override
    public final Object getValue() {
        List entries = ConfigDefaults.entries;
        return ConfigService.instance.get().getConfig();
    }
}
