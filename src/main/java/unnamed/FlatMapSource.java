package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * For each value of the source, the stream the mapper makes of it; the values of all those
 * streams are passed on as they come. An error anywhere ends the whole; it completes when the
 * source and every inner stream have completed.
 */
public class FlatMapSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 mapper;

    public FlatMapSource(SubscribableSource<? extends T> source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        final CompositeDisposable all = new CompositeDisposable();
        final AtomicInteger active = new AtomicInteger(1);
        downstream.onSubscribe((Startable) all);
        Rx.subscribe(source, new ChannelSink<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                all.addChild(handle);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(T value) {
                SubscribableSource<R> inner;
                try {
                    inner = (SubscribableSource<R>) mapper.invoke(value);
                } catch (Throwable e) {
                    onError(e);
                    return;
                }
                active.incrementAndGet();
                Rx.subscribe(inner, new ChannelSink<R>() {
                    @Override
                    public void onSubscribe(Startable handle) {
                        all.addChild(handle);
                    }

                    @Override
                    public void onNext(R item) {
                        synchronized (all) {
                            if (!all.isCancelled()) {
                                downstream.onNext(item);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        fail(error);
                    }

                    @Override
                    public void onComplete() {
                        finishOne();
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                fail(error);
            }

            @Override
            public void onComplete() {
                finishOne();
            }

            private void fail(Throwable error) {
                if (!all.isCancelled()) {
                    all.start();
                    downstream.onError(error);
                }
            }

            private void finishOne() {
                if (active.decrementAndGet() == 0 && !all.isCancelled()) {
                    all.start();
                    downstream.onComplete();
                }
            }
        });
    }
}
