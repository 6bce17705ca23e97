package unnamed;

import java.util.concurrent.Callable;

/**
 * Calls the callable for each subscriber and gives its result, then completes; an exception of
 * the call is given as the error.
 */
public final class CallableSource<T> implements Observable<T> {
    public final Callable<? extends T> callable;

    public CallableSource(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> downstream) {
        Disposable handle = Disposables.flag();
        downstream.onSubscribe((Startable) handle);
        T value;
        try {
            value = callable.call();
        } catch (Throwable e) {
            if (!handle.isDisposed()) {
                downstream.onError(e);
            }
            return;
        }
        if (!handle.isDisposed()) {
            downstream.onNext(value);
            downstream.onComplete();
        }
    }
}
