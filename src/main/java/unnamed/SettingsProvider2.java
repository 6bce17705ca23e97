package unnamed;

import java.util.List;

public final class SettingsProvider2 implements ValueProvider2 {

    public static final ValueProvider2 INSTANCE = new SettingsProvider2();

    /**
     * Reads the current value from UnitApi on every call. Nothing is cached.
     */
    @Override
    public final Object getValue() {
        List flags = ConfigDefaults.entries;
        return UnitApi.instance.get().value();
    }

}
