package unnamed;

/**
 * An RxJava 2 stream (a screen's view events: rxbinding clicks, relays) as the app's own
 * Observable, so that a presenter's addBinding selector can hand it on: each subscriber subscribes
 * to the RxJava source, gets a handle that disposes that subscription, and receives its values,
 * error and completion.
 */
public final class RxSource<T> implements Observable<T> {
    public final io.reactivex.ObservableSource<? extends T> source;

    public RxSource(io.reactivex.ObservableSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> observer) {
        source.subscribe(new io.reactivex.Observer<T>() {
            @Override
            public void onSubscribe(final io.reactivex.disposables.Disposable d) {
                observer.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        d.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return d.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T value) {
                observer.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                observer.onError(error);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        });
    }
}
