package unnamed;

/**
 * For each value of the source, the stream the mapper makes of it; a new value drops the stream
 * of the one before, so only the latest inner stream's values pass on. An error anywhere ends the
 * whole; it completes when the source and the current inner stream have completed.
 */
public final class SwitchMapSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 mapper;

    public SwitchMapSource(SubscribableSource<? extends T> source, Function1 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        final CompositeDisposable all = new CompositeDisposable();
        downstream.onSubscribe((Startable) all);
        Rx.subscribe(source, new ChannelSink<T>() {
            private Startable current;
            private int generation;
            private boolean sourceDone;
            private boolean innerDone = true;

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
                    fail(e);
                    return;
                }
                final int mine;
                synchronized (all) {
                    if (current != null) {
                        current.start();
                    }
                    mine = ++generation;
                    innerDone = false;
                }
                Rx.subscribe(inner, new ChannelSink<R>() {
                    @Override
                    public void onSubscribe(Startable handle) {
                        synchronized (all) {
                            if (mine != generation) {
                                handle.start();
                                return;
                            }
                            current = handle;
                        }
                        all.addChild(handle);
                    }

                    @Override
                    public void onNext(R item) {
                        synchronized (all) {
                            if (mine == generation && !all.isCancelled()) {
                                downstream.onNext(item);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (mine == generation) {
                            fail(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        synchronized (all) {
                            if (mine != generation) {
                                return;
                            }
                            innerDone = true;
                        }
                        finishIfDone();
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                fail(error);
            }

            @Override
            public void onComplete() {
                synchronized (all) {
                    sourceDone = true;
                }
                finishIfDone();
            }

            private void fail(Throwable error) {
                if (!all.isCancelled()) {
                    all.start();
                    downstream.onError(error);
                }
            }

            private void finishIfDone() {
                if (sourceDone && innerDone && !all.isCancelled()) {
                    all.start();
                    downstream.onComplete();
                }
            }
        });
    }
}
