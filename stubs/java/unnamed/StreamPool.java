// Stand-in for the stream library behind RefCountedStream (a copy of its internals): only what that copy calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shared sources that streams are opened on. Each source (a Ref) counts its open
 * streams; a source that was released leaves the pool when its last stream closes.
 */
public final class StreamPool {
    public final List<Ref> refs = new ArrayList<>();

    /** Takes the source out of the pool. Callers hold the pool's lock. */
    public void release(Ref ref) {
        refs.remove(ref);
    }

    public static final class Ref {
        public final StreamPool pool;
        /** Streams open on this source; changed under the pool's lock. */
        public int count;
        /** Set once nothing may open a new stream on this source. */
        public boolean released;

        /** A new source joins the pool. */
        public Ref(StreamPool pool) {
            this.pool = pool;
            synchronized (pool) {
                pool.refs.add(this);
            }
        }
    }
}
