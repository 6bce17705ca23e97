package unnamed;

import java.util.List;

public final class ConfigSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ConfigSupplier();

    @Override
    public final Object getValue() {
        // Reading the registry makes sure its static initializer has run.
        List entries = ConfigDefaults.entries;
        // The provider's value must be a ConfigHolder, otherwise a ClassCastException is thrown.
        return ConfigProvider.INSTANCE.get().getItems();
    }
}
