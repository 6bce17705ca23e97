/*
 * Adapts a CompositeObserver2 to CombinedChannel: subscription, errors and completion pass
 * straight through, and a success value is dropped and reported as completion. Both fields hold
 * the same observer.
 */
package unnamed;

public final class DelegatingObserver implements CombinedChannel<Object>, CombinedCallbacks {
    public final CompositeObserver2 first;
    public final CompositeObserver2 second;

    public DelegatingObserver(CompositeObserver2 combinedCallbacks) {
        this.second = combinedCallbacks;
        this.first = combinedCallbacks;
    }

    @Override
    public final void receive(Startable startable) {
        this.second.receive(startable);
    }

    @Override
    public final void onSuccess(Object obj) {
        this.second.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        this.first.onError(th);
    }

    @Override
    public final void onComplete() {
        this.first.onComplete();
    }
}
