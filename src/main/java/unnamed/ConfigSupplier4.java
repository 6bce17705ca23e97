/*
 * Supplies, on each getValue call, the current value of the profile repository obtained through
 * ProfileRepositoryLocator.
 */
package unnamed;

import java.util.List;

public final class ConfigSupplier4 implements ValueProvider2 {

    public static final ValueProvider2 instance = new ConfigSupplier4();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        return ProfileRepositoryLocator.INSTANCE.get().currentValue();
    }

}
