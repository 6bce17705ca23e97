package unnamed;

import java.util.List;

public final class DataCountSupplier implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new DataCountSupplier();

    @Override
    public final Object getValue() {
        List constants = Config.constants;
        // Reads the count from the provider's current Counter on each call.
        return ((Counter) CounterProvider.instance.get()).count();
    }
}
