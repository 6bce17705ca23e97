// Stand-in for a request dispatcher's bookkeeping as its completion handlers use it: the requests
// in flight, each with a ticket that stays active until its handler finishes; only what the first
// commit's copies call.
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Dispatcher {
    /** A request's place in the dispatcher, active until its handler finishes. */
    public static final class Ticket {
        public volatile boolean active = true;
    }

    /** Told when a request is done. */
    public interface Listener {
    }

    public final Set<Request> running = Collections.synchronizedSet(new HashSet<>());

    /** Takes a finished request off the running ones. */
    public void release(Request request) {
        running.remove(request);
    }
}
