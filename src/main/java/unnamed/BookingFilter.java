package unnamed;

/**
 * Switch-map: each value of the upstream is turned by the mapper into a source, and only the
 * latest such source is followed (the previous one is disposed when a new value comes). MapViewModel
 * turns the current booking into the car-marker actions this way. An error of either ends the whole;
 * it completes when the upstream and the followed source have completed.
 */
public final class BookingFilter<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> upstream;
    public final Function1 mapper;

    public BookingFilter(SubscribableSource<? extends T> upstream, Function1 mapper) {
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        final CompositeDisposable all = new CompositeDisposable();
        downstream.onSubscribe((Disposable) all);
        Rx.subscribe(upstream, new ChannelSink<T>() {
            private CompositeDisposable inner;
            private int generation;
            private boolean upstreamDone;
            private boolean innerDone = true;
            private boolean done;

            @Override
            public void onSubscribe(Startable handle) {
                all.addChild(handle);
            }

            @Override
            public void onResult(T value) {
                SubscribableSource<? extends R> next;
                try {
                    next = (SubscribableSource<? extends R>) mapper.invoke(value);
                } catch (Throwable error) {
                    onError(error);
                    return;
                }
                final int current;
                final CompositeDisposable holder = new CompositeDisposable();
                synchronized (this) {
                    if (done) {
                        return;
                    }
                    if (inner != null) {
                        inner.start();
                    }
                    inner = holder;
                    current = ++generation;
                    innerDone = false;
                }
                all.addChild(holder);
                final ChannelSink<T> outer = this;
                Rx.subscribe(next, new ChannelSink<R>() {
                    @Override
                    public void onSubscribe(Startable handle) {
                        holder.addChild(handle);
                    }

                    @Override
                    public void onResult(R item) {
                        synchronized (outer) {
                            if (done || current != generation) {
                                return;
                            }
                        }
                        downstream.onNext(item);
                    }

                    @Override
                    public void onError(Throwable error) {
                        outer.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        boolean finish;
                        synchronized (outer) {
                            if (current != generation) {
                                return;
                            }
                            innerDone = true;
                            finish = upstreamDone && !done;
                            done |= finish;
                        }
                        if (finish) {
                            downstream.onComplete();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                synchronized (this) {
                    if (done) {
                        return;
                    }
                    done = true;
                }
                all.start();
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                boolean finish;
                synchronized (this) {
                    upstreamDone = true;
                    finish = innerDone && !done;
                    done |= finish;
                }
                if (finish) {
                    downstream.onComplete();
                }
            }
        });
    }
}
