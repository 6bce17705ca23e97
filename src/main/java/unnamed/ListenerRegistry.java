/*
 * Holds a thread-safe set of listeners and a context reference that stays visible across threads.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    /**
     * A copy-on-write set lets code iterate over the listeners while other threads add or remove
     * them.
     */
    public final Set<Listener> listeners = (java.util.Set)(new CopyOnWriteArraySet());
    public volatile Context context;
}
