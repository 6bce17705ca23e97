package unnamed;

import java.util.List;

public final class DefaultSupplier2 implements ValueProvider2 {
    /**
     * A single shared instance.
     */
    public static final ValueProvider2 instance = new DefaultSupplier2();

    @Override
    public final Object getValue() {
        // Static field read; the value is not used
        List constants = ConfigDefaults.entries;
        // Resolves on every call; nothing is cached here.
        return ProviderConfigHolder.supplier.get().resolve();
    }
}
