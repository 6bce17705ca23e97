/*
 * Passes on only the source's values for which the predicate returns Boolean.TRUE, and hands the
 * upstream handle straight to downstream as its own. A done flag makes the first terminal signal,
 * or a throw from the predicate, the last thing downstream receives.
 */
package unnamed;

/**
 * The values of the source for which predicate answers true; an exception of the predicate ends
 * the stream with that error.
 */
public class FilteredSource<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;
    public final Function1 predicate;

    public FilteredSource(SubscribableSource<? extends T> source, Function1 predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        Rx.subscribe(source, new ChannelSink<T>() {
            private Startable upstream;
            // Set once the stream has ended downstream, by a predicate throw, an error or
            // completion; any signal after that is dropped.
            private boolean done;

            @Override
            public void onSubscribe(Startable handle) {
                upstream = handle;
                downstream.onSubscribe(handle);
            }

            @Override
            public void onNext(T value) {
                if (done) {
                    return;
                }
                boolean passes;
                try {
                    // Boolean.TRUE.equals treats a null or non-Boolean result as a rejection, so
                    // such a value is dropped instead of failing a cast.
                    passes = Boolean.TRUE.equals(predicate.invoke(value));
                } catch (Throwable e) {
                    // Marked done before the error goes down, so values or a terminal signal still
                    // arriving from upstream are ignored.
                    done = true;
                    upstream.start();
                    downstream.onError(e);
                    return;
                }
                if (passes) {
                    downstream.onNext(value);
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
                if (!done) {
                    done = true;
                    downstream.onComplete();
                }
            }
        });
    }
}
