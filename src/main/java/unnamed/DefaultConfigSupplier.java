/*
 * Returns the config loaded from the FeatureFlagsHolder instance, calling load again on every
 * getValue call without caching.
 */
package unnamed;

import java.util.List;

public final class DefaultConfigSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new DefaultConfigSupplier();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.entries;
        return ((FeatureFlags) FeatureFlagsHolder.INSTANCE.get()).load();
    }
}
