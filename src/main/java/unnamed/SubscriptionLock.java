package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock that serializes a subscription's callbacks: CompleterCallback stores its outcome under it,
 * and LockHolder is the one a thread holds while it waits for that outcome.
 */
public class SubscriptionLock {
    public final ReentrantLock lock = new ReentrantLock();
}
