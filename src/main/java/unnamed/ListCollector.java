/*
 * Reduces a stream to a single value: each item is folded into the one shared result object. Only
 * one terminal signal reaches the downstream single. The done flag makes the first error,
 * completion or accumulator failure final, and every later signal is ignored.
 */
package unnamed;

/**
 * Folds every value of the source into result with accumulator; when the source completes, the
 * result is the one value, and an error of the source is passed on.
 */
public final class ListCollector implements Flow {
    public final SubscribableSource source;
    public final Function2 accumulator;
    public final Object result;

    public ListCollector(SubscribableSource source, Function2 accumulator, Object result) {
        this.source = source;
        this.accumulator = accumulator;
        this.result = result;
    }

    @Override
    public void subscribe(final Observer2 observer) {
        // The observer must be a SingleSubscriber, or this cast throws.
        final SingleSubscriber downstream = (SingleSubscriber) observer;
        Rx.subscribe(source, new ChannelSink() {
            private Startable handle;
            private boolean done;

            @Override
            public void onSubscribe(Startable handle) {
                this.handle = handle;
                downstream.onSubscribe(handle);
            }

            @Override
            public void onNext(Object value) {
                if (done) {
                    return;
                }
                // The accumulator changes result in place, and its return value is ignored.
                try {
                    // If it throws, the handle's start() is called before the error goes
                    // downstream, and any items that follow are dropped.
                    accumulator.invoke(result, value);
                } catch (Throwable e) {
                    done = true;
                    handle.start();
                    downstream.onError(e);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (!done) {
                    done = true;
                    downstream.onError(error);
                }
            }

            @Override
            public void onComplete() {
                // When the source is empty, result is passed on exactly as it was given.
                if (!done) {
                    done = true;
                    downstream.onSuccess(result);
                }
            }
        });
    }
}
