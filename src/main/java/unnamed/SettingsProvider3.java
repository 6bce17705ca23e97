package unnamed;

import java.util.List;

public final class SettingsProvider3 implements ValueProvider2 {

    /**
     * Shared instance; each getValue call reads the flag from the flag source.
     */
    public static final ValueProvider2 instance = new SettingsProvider3();

    @Override
    public final Object getValue() {
        List list = ConfigDefaults.VALUES;
        return FlagSource.INSTANCE.get().flagValue();
    }

}
