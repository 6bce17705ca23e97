/*
 * Keeps a named counter whose AtomicLong starts at the given maximum, which must be positive, plus
 * an inner Handle type that carries only a long.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public final class BoundedCounter {

    public static final Logger logger = Logger.getLogger(BoundedCounter.class.getName());
    public final String name;
    public final AtomicLong counter = new AtomicLong();

    public BoundedCounter(String name, long maxCount) {
        // Zero or negative maxima are rejected here, before any field is set.
        Preconditions.checkArgument(maxCount > 0, "value must be positive");
        this.name = name;
        counter.set(maxCount);
    }

    public final class Handle {
        public final long value;

        public Handle(long value) {
            this.value = value;
        }
    }
}
