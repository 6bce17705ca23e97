package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

/**
 * The lock that a thread blocking on a single result holds while it waits, and the condition
 * (Waiter) that the result's arrival signals.
 */
public final class LockHolder extends SubscriptionLock {

    public static final class Waiter implements Notifier {
        public final Condition condition;

        public Waiter(Condition condition) {
            this.condition = condition;
        }

        /**
         * Waits (the lock held) until signal(), or for at most timeoutNanos; a negative timeout
         * waits without limit. Returns false when the time ran out.
         */
        public boolean await(long timeoutNanos) throws InterruptedException {
            if (timeoutNanos < 0) {
                condition.await();
                return true;
            }
            return condition.await(timeoutNanos, TimeUnit.NANOSECONDS);
        }

        /** Wakes the waiting threads; the caller holds the lock. */
        @Override
        public void signal() {
            condition.signalAll();
        }
    }
}
