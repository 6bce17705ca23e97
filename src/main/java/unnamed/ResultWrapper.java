package unnamed;

/**
 * A stream of one value: gives it to each subscriber, then completes.
 */
public final class ResultWrapper<T> implements Observable<T> {
    public final T value;

    public ResultWrapper(T value) {
        this.value = value;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        Disposable handle = Disposables.flag();
        observer.onSubscribe((Startable) handle);
        if (!handle.isDisposed()) {
            observer.onNext(value);
        }
        if (!handle.isDisposed()) {
            observer.onComplete();
        }
    }
}
