package unnamed;

import java.util.List;

/**
 * Loads the config from the shared SharedData on every call.
 */
public final class ConfigSupplier3 implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ConfigSupplier3();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        return ((SharedData) SharedDataProvider.INSTANCE.get()).load();
    }
}
