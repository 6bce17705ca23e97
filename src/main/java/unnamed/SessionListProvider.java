package unnamed;

import java.util.List;

/**
 * Single shared provider returning the sessions of the Balance currently held by
 * DefaultUnitProvider.
 */
public final class SessionListProvider implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SessionListProvider();

    @Override
    public final Object getValue() {
        List entries = ConfigDefaults.entries;
        return ((Balance) DefaultUnitProvider.instance.get()).getSessions();
    }
}
