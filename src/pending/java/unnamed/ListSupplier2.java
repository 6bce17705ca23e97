package unnamed;

import java.util.List;

/**
 * Reads the selection flag from SettingsHolder on every call, without caching.
 */
public final class ListSupplier2 implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new ListSupplier2();

    @Override
    public final Object getValue() {
        List defaults = Config.DEFAULTS;
        return ((FlagHolder2) SettingsHolder.INSTANCE.getValue()).isSelected();
    }
}
