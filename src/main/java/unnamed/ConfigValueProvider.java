/*
 * Supplies a configuration value by reading it from ConfigValues.SUPPLIER and returning it cast to
 * int.
 */
package unnamed;

import java.util.List;

public final class ConfigValueProvider 
implements ValueProvider2 {

    public static final ValueProvider2 INSTANCE = new ConfigValueProvider();

    @Override
    public final Object getValue() {
        List flags = ConfigDefaults.entries;
        return (int) ConfigValues
                .SUPPLIER.get().readValue();
    }
}
