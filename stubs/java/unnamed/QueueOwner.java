// Stand-in for a library's owner of a queue of timestamped entries as its clear task uses it: the
// queue and the task pending on it; only what the project's copies call.
package unnamed;

import java.util.Map;
import java.util.TreeMap;

public final class QueueOwner {
    /** Entries by their timestamps. */
    public static final class TimedQueue {
        public final TreeMap<Long, Object> entries = new TreeMap<>();

        /** Drops every entry stamped at or before timestamp. */
        public synchronized void clearUpTo(long timestamp) {
            Map<Long, Object> head = entries.headMap(timestamp, true);
            head.clear();
        }
    }

    public final TimedQueue queue = new TimedQueue();
    public volatile Runnable pendingTask;

    public TimedQueue getQueue() {
        return queue;
    }
}
