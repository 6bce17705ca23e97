package unnamed;

/**
 * GuardedSubscriber's observer of its upstream completion: the handle and an error go to the
 * guard as they come; on completion the operator's function runs first, then the guard completes
 * (a throw from the function ends it with that error instead).
 */
public final class Wrapper implements Connection {
    public final CancellableWrapper guard;
    public final GuardedSubscriber parent;

    public Wrapper(CancellableWrapper guard, GuardedSubscriber parent) {
        this.guard = guard;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Startable handle) {
        guard.receive(handle);
    }

    @Override
    public void onError(Throwable error) {
        guard.completeExceptionally(error);
    }

    @Override
    public void onComplete() {
        try {
            parent.scheduler.invoke();
        } catch (Throwable error) {
            guard.completeExceptionally(error);
            return;
        }
        guard.complete();
    }
}
