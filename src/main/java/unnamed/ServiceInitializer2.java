/*
 * Loads ZoneRulesProvider implementations through ServiceLoader and registers each one with
 * ZoneRulesProvider. The static flag and holder are shared slots for an initializer; the code here
 * declares them but does not read or set them.
 */
package unnamed;

import org.threeten.bp.zone.ZoneRulesProvider;

import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ServiceInitializer2 {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final AtomicReference<ServiceInitializer2> instance = new AtomicReference<>();

    public abstract void initialize();

    public static class ServiceLoaderInitializer extends ServiceInitializer2 {
        @Override
        public void initialize() {
            // Providers are loaded with ZoneRulesProvider's own class loader, not the thread context
            // loader.
            ServiceLoader<ZoneRulesProvider> loader =
                    ServiceLoader.load(ZoneRulesProvider.class, ZoneRulesProvider.class.getClassLoader());
            for (ZoneRulesProvider provider : loader) {
                try {
                    ZoneRulesProvider.registerProvider(provider);
                } catch (ServiceConfigurationError e) {
                    // A provider that fails with a SecurityException cause is skipped so the
                    // remaining providers still register; any other ServiceConfigurationError is
                    // rethrown.
                    if (!(e.getCause() instanceof SecurityException)) {
                        throw e;
                    }
                }
            }
        }
    }
}
