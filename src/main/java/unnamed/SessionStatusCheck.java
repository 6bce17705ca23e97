/*
 * Background task that returns a Boolean for a bundle, checked against the registry's sessions.
 * The result is TRUE unless the bundle names a known session. For a known session it is FALSE when
 * the entry's status is 6, and otherwise the negation of Preconditions.compareStatus between the
 * stored status and the bundle's status.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Objects;

public final class SessionStatusCheck implements BackgroundTask {

    public final SessionRegistry registry;

    public final Bundle bundle;

    public SessionStatusCheck(SessionRegistry registry, Bundle bundle) {
        this.registry = registry;
        this.bundle = bundle;
    }

    @Override
    public final Object run() {
        SessionRegistry registry = this.registry;
        Bundle bundle = this.bundle;
        Objects.requireNonNull(registry);
        Boolean bool = Boolean.TRUE;
        int sessionId = bundle.getInt("session_id");
        // Bundle.getInt returns 0 for a missing session_id, so such bundles yield TRUE, as unknown
        // ids do.
        if (sessionId != 0) {
            Map<Integer, SessionEntry> sessions = registry.sessions;
            Integer key = sessionId;
            if (sessions.containsKey(key)) {
                SessionEntry entry = registry.sessions.get(key);
                if (entry.state.status == 6) {
                    bool = Boolean.FALSE;
                } else {
                    // The status is read under a key built from the bundle's own extracted key; a
                    // missing value reads as 0.
                    int status = bundle.getInt(Preconditions.keyFor("status", SessionRegistry.extractKey(bundle)));
                    bool = !Preconditions.compareStatus(entry.state.status, status);
                }
            }
        }
        return bool;
    }
}
