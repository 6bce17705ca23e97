/*
 * Relays each source event to the downstream unchanged, running the handler on an error before
 * forwarding it.
 */
package unnamed;

/**
 * The source's events passed on; an error is first handed to the handler (which only looks at it),
 * then passed on.
 */
public final class ErrorHandlingSingle<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final Function1 handler;

    public ErrorHandlingSingle(SubscribableSource<? extends T> source, Function1 handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        // The downstream receives the source's own handle, so disposing it acts on the source's
        // subscription.
        Rx.subscribe(source, new ChannelSink<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onNext(T value) {
                downstream.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                // If the handler throws, its exception goes downstream in place of the original
                // error, and the return keeps onError from being called a second time.
                try {
                    handler.invoke(error);
                } catch (Throwable e) {
                    downstream.onError(e);
                    return;
                }
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        });
    }
}
