package unnamed;

import java.util.List;

public final class ActiveFlagProvider implements ValueProvider {
    public static final ValueProvider INSTANCE = new ActiveFlagProvider();

    @Override
    public final Object get() {
        List constants = ConstantsHolder.connectivityToleranceMs;
        // The flag is read again from the supplier on every call.
        return ((Flags) ConfigProvider2.supplier.get()).isActive();
    }
}
