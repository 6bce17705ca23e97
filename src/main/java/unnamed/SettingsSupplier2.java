/*
 * Supplies the current settings by calling provider.get() on ProviderConfigHolder and returning
 * its settings.
 */
package unnamed;

import java.util.List;

public final class SettingsSupplier2 implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SettingsSupplier2();

    @Override
    public final Object getValue() {
        // reads Config.entries first, which initialises Config
        List entries = ConfigDefaults.entries;
        // The provider is asked each time getValue runs, and this class keeps no copy of the
        // result.
        return ProviderConfigHolder.provider.get().getSettings();
    }
}
