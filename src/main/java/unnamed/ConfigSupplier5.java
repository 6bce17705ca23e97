package unnamed;

import java.util.List;

/**
 * Supplies the value of the entry currently held by ConfigRegistry.INSTANCE.
 */
public final class ConfigSupplier5 implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ConfigSupplier5();
    @Override
    public final Object getValue() {
        List configs = ConfigDefaults.entries;
        // A held object that is not a ConfigReader fails here with ClassCastException.
        return ConfigRegistry.INSTANCE.get().value();
    }
}
