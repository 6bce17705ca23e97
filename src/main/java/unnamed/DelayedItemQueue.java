package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * The items that DelayedWorkerQueue's worker hands on once their delay has passed: delayQueue
 * orders them by due time, pending holds those not yet taken or dropped.
 */
public final class DelayedItemQueue<T> {
    public final DelayQueue<Entry> delayQueue = new DelayQueue<>();
    public final Set<Entry> pending = Collections.synchronizedSet(new HashSet<Entry>());

    /** A value due at dueMillis (System.currentTimeMillis time). */
    public static final class Entry implements Delayed {
        public final Object value;
        public final long dueMillis;

        public Entry(Object value, long dueMillis) {
            this.value = value;
            this.dueMillis = dueMillis;
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return unit.convert(dueMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public int compareTo(Delayed other) {
            return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
        }
    }
}
