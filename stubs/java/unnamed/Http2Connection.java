// Stand-in for OkHttp's HTTP/2 connection behind CancelStreamTask: only the members that copy reads.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An HTTP/2 connection as its push tasks see it: the observer of pushed streams, the frame writer,
 * and the ids of the pushed streams still open (a_17; changed under the connection's lock).
 */
public final class Http2Connection {
    public final PushObserver pushObserver;
    public final Http2Writer writer;
    public final Set<Integer> a_17 = new LinkedHashSet<>();

    public Http2Connection(PushObserver pushObserver, Http2Writer writer) {
        this.pushObserver = pushObserver;
        this.writer = writer;
    }
}
