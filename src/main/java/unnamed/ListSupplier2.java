package unnamed;

import java.util.List;

/**
 * Reads the selection flag from FlagHolder2Provider on every call, without caching.
 */
public final class ListSupplier2 implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ListSupplier2();

    @Override
    public final Object getValue() {
        List defaults = ConfigDefaults.entries;
        return ((FlagHolder2) FlagHolder2Provider.INSTANCE.get()).isSelected();
    }
}
