/*
 * Acts as a once-only cancel flag for one participant of a ConditionalSubscriber. Stopping the
 * flag decrements the owner's shared counter. The participant whose decrement brings the counter
 * to zero takes the owner's shared target handle and starts it. For example, with the counter at
 * 2, the first flag to be set only lowers it to 1, and the second flag releases the handle.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposableFlag extends AtomicBoolean implements Startable {
    public final ConditionalSubscriber owner;

    public DisposableFlag(ConditionalSubscriber subscriber) {
        super();
        owner = subscriber;
    }

    @Override
    public boolean isCancelled() {
        return get();
    }

    @Override
    public void start() {
        // compareAndSet lets only the first start call on this flag decrement the shared counter,
        // so repeated calls cannot count twice.
        if (compareAndSet(false, true)) {
            // Only the last flag to be set releases the shared handle.
            boolean complete = owner.condition.addAndGet(-1) == 0;

            if (complete) {
                AtomicBox d = owner.target;
                while (true) {
                    Object value = d.get();
                    Startable instance = (Startable) value;

                    // Retries until the handle is swapped to null atomically, so a concurrent
                    // change to the target cannot be lost and the handle is started at most once.
                    boolean compareAndSet = d.compareAndSet(value, null);

                    if (!compareAndSet) {
                        continue;
                    }

                    if (instance != null) {
                        instance.start();
                        return;
                    }

                    return;
                }
            }
        }
    }
}
