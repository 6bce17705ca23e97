/*
 * Each terminal event sets disposed before running its callback, so later onNext, onError and
 * onComplete calls are dropped. The handle received in onSubscribe is kept in a volatile field,
 * and it is the one dispose calls start on.
 */
package unnamed;

/**
 * Observer made of callbacks, as Rx.subscribe builds it. An exception thrown by onNext ends the
 * subscription and goes to onError; without onError, errors go to Rx.handleError.
 */
public final class LambdaObserver<T> implements ChannelSink<T>, Disposable, Connection {
    public final Function1 onSubscribe;
    public final Function1 onError;
    public final Function0 onComplete;
    public final Function1 onNext;
    private volatile Startable handle;
    private volatile boolean disposed;

    public LambdaObserver(Function1 onSubscribe, Function1 onError, Function0 onComplete, Function1 onNext) {
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onNext = onNext;
    }

    @Override
    public void onSubscribe(Startable handle) {
        this.handle = handle;
        // A dispose that came before the handle had nothing to call start on, so the call is made
        // here and the onSubscribe callback is skipped.
        if (disposed) {
            handle.start();
            return;
        }
        if (onSubscribe != null) {
            try {
                onSubscribe.invoke(this);
            } catch (Throwable e) {
                dispose();
                Rx.handleError(e, onError);
            }
        }
    }

    @Override
    public void onNext(T value) {
        if (disposed) {
            return;
        }
        if (onNext != null) {
            try {
                onNext.invoke(value);
            } catch (Throwable e) {
                // Routing through onError disposes first, so no further values reach onNext.
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (disposed) {
            return;
        }
        dispose();
        Rx.handleError(error, onError);
    }

    @Override
    public void onComplete() {
        if (disposed) {
            return;
        }
        // Disposing before the callback means an event sent from inside onComplete is ignored. An
        // exception thrown by the callback goes to Rx.handleError with no error callback.
        dispose();
        if (onComplete != null) {
            try {
                onComplete.invoke();
            } catch (Throwable e) {
                Rx.handleError(e, null);
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        Startable h = handle;
        if (h != null) {
            h.start();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
