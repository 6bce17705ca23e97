package unnamed;

import java.util.List;

/**
 * Supplies the count flag's value cast to int, through one shared instance.
 */
public final class CountSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new CountSupplier();

    @Override
    public final Object getValue() {
        // Touches the flag list so that its class is initialised first
        List flags = ConfigDefaults.entries;
        return (int) CountFlagProvider.INSTANCE.get().value();
    }
}
