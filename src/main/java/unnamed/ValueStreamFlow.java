package unnamed;

/**
 * A kept value (an ObservableState) as a stream of its values, the current one first; an empty
 * value (null) is not passed on.
 */
public final class ValueStreamFlow<T> implements Observable<T> {
    public final ObservableState<T> state;

    public ValueStreamFlow(ObservableState<T> state) {
        this.state = state;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> observer) {
        state.subscribe(new ChannelSink<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                observer.onSubscribe(handle);
            }

            @Override
            public void onNext(T value) {
                if (value != null) {
                    observer.onNext(value);
                }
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
