package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock that serializes a subscription's callbacks.
 */
public final class SubscriptionLock {
    public final ReentrantLock lock = new ReentrantLock();
}
