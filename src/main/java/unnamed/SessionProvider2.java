/*
 * Returns the session manager's current session, read again on every call; INSTANCE is the shared
 * provider.
 */
package unnamed;

import java.util.List;

public final class SessionProvider2 implements ValueProvider2 {
    public static final ValueProvider2 INSTANCE = new SessionProvider2();

    @Override
    public final Object getValue() {
        List entries = ConfigDefaults.entries;
        return SessionModule.sessionManager.getValue().currentSession();
    }
}
