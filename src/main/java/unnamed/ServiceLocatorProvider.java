/*
 * Singleton provider whose getValue returns the value held by the configuration that
 * ProviderConfigHolder currently supplies.
 */
package unnamed;

import java.util.List;

public final class ServiceLocatorProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ServiceLocatorProvider();

    @Override
    public final Object getValue() {
        // the list read here is not used
        List list = ConfigDefaults.entries;
        return ProviderConfigHolder.INSTANCE.get().getValue();
    }
}
