package unnamed;

/**
 * The observer a thread subscribes when it blocks for a result: it keeps the subscription's handle
 * (disposable, so the waiter can cancel it) and, under the holder's lock, stores the outcome in
 * value (the value, a ThrowableHolder for an error, UnitValue for completion) and wakes the waiter.
 * Until then value holds the marker given at construction (NoValue). BookingService waits so for
 * its completable; a single's value is waited for with CompleterCallback.
 */
public final class BlockingObserver implements SingleSubscriber<Object>, Connection {
    public final LockHolder lockHolder;
    public final LockHolder.Waiter waiter;
    public volatile Object value;
    public volatile Object disposable;

    public BlockingObserver(LockHolder lockHolder, LockHolder.Waiter waiter, Object initial, Object disposable) {
        this.lockHolder = lockHolder;
        this.waiter = waiter;
        this.value = initial;
        this.disposable = disposable;
    }

    /** The outcome so far (the value field under its other name). */
    public Object getState() {
        return value;
    }

    @Override
    public void onSubscribe(Startable handle) {
        disposable = handle;
    }

    @Override
    public void onSuccess(Object result) {
        finish(result);
    }

    @Override
    public void onError(Throwable error) {
        finish(new ThrowableHolder(error));
    }

    @Override
    public void onComplete() {
        finish(UnitValue.INSTANCE);
    }

    private void finish(Object outcome) {
        lockHolder.lock.lock();
        try {
            value = outcome;
            waiter.signal();
        } finally {
            lockHolder.lock.unlock();
        }
    }
}
