package unnamed;

/**
 * The values of the source passed through mapper; an exception of the mapper ends the stream
 * with that error.
 */
public class MapSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 mapper;

    public MapSource(SubscribableSource<? extends T> source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        Rx.subscribe(source, new ChannelSink<T>() {
            private Startable upstream;
            private boolean done;

            @Override
            public void onSubscribe(Startable handle) {
                upstream = handle;
                downstream.onSubscribe(handle);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(T value) {
                if (done) {
                    return;
                }
                R mapped;
                try {
                    mapped = (R) mapper.invoke(value);
                } catch (Throwable e) {
                    done = true;
                    upstream.start();
                    downstream.onError(e);
                    return;
                }
                downstream.onNext(mapped);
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
