/*
 * The downstream gets one emitter as its handle before the source is subscribed; the source and
 * the fallback stream both report their handles and events to that emitter, so the switch from one
 * to the other happens behind a handle that never changes.
 */
package unnamed;

/**
 * The values of the source; on its error, the values of the stream that the handler makes of that
 * error. An exception of the handler is passed on instead.
 */
public final class ErrorHandlingWrapper implements Observable {
    public final SubscribableSource source;
    public final Function1 handler;

    public ErrorHandlingWrapper(SubscribableSource source, Function1 handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        final ChannelSink sink = Observables.sink((SubscriptionHolder) observer);
        final SafeDelegatingObserver emitter = new SafeDelegatingObserver(sink);
        // Handed over first, so the downstream holds a handle before any event from the source
        // arrives.
        sink.onSubscribe(emitter);
        Rx.subscribe(source, new ChannelSink() {
            @Override
            public void onSubscribe(Startable handle) {
                emitter.onSubscribe(handle);
            }

            @Override
            public void onNext(Object value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                SubscribableSource next;
                try {
                    // The handler must return a SubscribableSource; otherwise the cast throws, and
                    // that exception is caught like any other handler failure.
                    next = (SubscribableSource) handler.invoke(error);
                } catch (Throwable e) {
                    // Both the source's error and the handler's exception go down, chained in one
                    // error.
                    emitter.onError(new ChainedException(error, e));
                    return;
                }
                // The fallback is subscribed only after the source failed, so its values follow
                // those the source already emitted, and its own error is passed on without the
                // handler.
                Rx.subscribe(next, new ChannelSink() {
                    @Override
                    public void onSubscribe(Startable handle) {
                        emitter.onSubscribe(handle);
                    }

                    @Override
                    public void onNext(Object value) {
                        emitter.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        emitter.onComplete();
                    }
                });
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        });
    }
}
