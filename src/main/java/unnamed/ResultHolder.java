package unnamed;

/**
 * A single-result source whose error is replaced by a value: the fallback makes it of the error
 * (PaymentFlowFactory's nearby cars read as none when the request fails).
 */
public final class ResultHolder<T> implements Flow<T> {
    public final Publisher source;
    public final Function1 fallback;

    public ResultHolder(Publisher source, Function1 fallback) {
        this.source = source;
        this.fallback = fallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(Observer2 observer) {
        final SingleSubscriber<T> downstream = (SingleSubscriber<T>) observer;
        source.subscribe(new EmitterSubscriber<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onSuccess(T value) {
                downstream.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                T value;
                try {
                    value = (T) fallback.invoke(error);
                } catch (Throwable e) {
                    downstream.onError(e);
                    return;
                }
                downstream.onSuccess(value);
            }
        });
    }
}
