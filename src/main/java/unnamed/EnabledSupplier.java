package unnamed;

import java.util.List;

/**
 * Supplies the enabled flag's config value without a cast, through one shared instance.
 */
public final class EnabledSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new EnabledSupplier();

    @Override
    public final Object getValue() {
        // Touches the flag list so that its class is initialised first
        List flags = ConfigDefaults.entries;
        return EnabledFlagProvider.INSTANCE.get().value();
    }
}
