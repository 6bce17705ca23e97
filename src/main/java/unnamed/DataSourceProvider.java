package unnamed;

import java.util.List;

public final class DataSourceProvider implements ValueProvider2 {
    /**
     * Shared stateless instance.
     */
    public static final ValueProvider2 INSTANCE = new DataSourceProvider();

    @Override
    public final Object getValue() {
        // reads the flag registry first so that it is loaded
        List values = ConfigDefaults.entries;
        // Nothing is cached, so each call reads from the source again.
        return ((Balance) DefaultUnitProvider.instance.get()).readValue();
    }
}
