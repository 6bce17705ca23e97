package unnamed;

import java.util.List;

public final class FlagLockProvider implements ValueProvider {
    public static final ValueProvider INSTANCE = new FlagLockProvider();

    @Override
    public final Object get() {
        List constants = ConstantsHolder.connectivityToleranceMs;
        // The flag is read again from the supplier on every call.
        return ((FlagProvider) FlagSource.supplier.get()).isLocked();
    }
}
