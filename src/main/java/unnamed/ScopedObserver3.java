/*
 * Observer wrapper tied to a subscriber scope. onSubscribe hands the new handle to the scope and
 * starts any handle it gets back. Items go straight to the observer. onError and onComplete are
 * passed on only while the scope is not cancelled, and afterwards the scope's start runs even if
 * the delegate throws.
 */
package unnamed;

public final class ScopedObserver3 implements ChannelSink, ResultCallback7 {
    public final ChannelSink delegate;
    public final ChannelSink observer;
    public final AbstractSubscriber scope;

    public ScopedObserver3(AbstractSubscriber scope, ChannelSink observer) {
        this.scope = scope;
        // delegate and observer hold the same object. Terminal events go through delegate and
        // items through observer.
        this.delegate = observer;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Startable p0) {
        // The handle that exchangeHandle gives back, when not null, is started right away.
        Startable unsubscribe = this.scope.exchangeHandle(p0);
        if (unsubscribe != null) {
            unsubscribe.start();
        }
    }

    @Override
    public void onNext(Object p0) {
        this.observer.onNext(p0);
    }

    @Override
    public void onResult(Object p0) {
        // Results are handled exactly like items.
        onNext(p0);
    }

    @Override
    public void onError(Throwable error) {
        Startable scope = this.scope;
        if (!scope.isCancelled()) {
            try {
                this.delegate.onError(error);
            } finally {
                scope.start();
            }
        }
    }

    @Override
    public void onComplete() {
        Startable scope = this.scope;
        if (!scope.isCancelled()) {
            try {
                this.delegate.onComplete();
            } finally {
                scope.start();
            }
        }
    }
}
