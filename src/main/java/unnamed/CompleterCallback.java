/*
 * Single-result subscriber that records its outcome in the inherited pair, under the lock owned by
 * the given SubscriptionLock. The disposable goes into second. A success value, or a
 * ThrowableHolder wrapping an error, goes into first, and then the notifier is signalled.
 */
package unnamed;

public final class CompleterCallback extends Pair implements SingleSubscriber {
    public final SubscriptionLock lock;
    public final Notifier notifier;

    public CompleterCallback(SubscriptionLock subscriptionLock, Notifier notifier, Object obj, Object obj2) {
        // first starts as obj and second as null until onSubscribe supplies the disposable.
        super(obj, null);
        this.lock = subscriptionLock;
        this.notifier = notifier;
    }

    @Override // unnamed.SingleSubscriber
    public void onSubscribe(Disposable disposable) {
        SubscriptionLock subscriptionLock = this.lock;
        subscriptionLock.lock.lock();
        try {
            this.second = disposable;
        } finally {
            subscriptionLock.lock.unlock();
        }
    }

    @Override // unnamed.SingleSubscriber
    public void onError(Throwable th) {
        SubscriptionLock subscriptionLock = this.lock;
        subscriptionLock.lock.lock();
        try {
            // Wrapping the error keeps it distinguishable from a success value, since both are
            // stored in first.
            first = new ThrowableHolder(th);
            // The signal is sent while the lock is still held, after first has been written.
            this.notifier.signal();
        } finally {
            subscriptionLock.lock.unlock();
        }
    }

    @Override // unnamed.SingleSubscriber
    public void onSuccess(Object value) {
        SubscriptionLock subscriptionLock = this.lock;
        subscriptionLock.lock.lock();
        try {
            this.first = value;
            this.notifier.signal();
        } finally {
            subscriptionLock.lock.unlock();
        }
    }
}
