package unnamed;

/**
 * For each value of the source, the stream the mapper makes of it, of which only the latest is
 * followed: a new value cancels the stream made of the one before. An error anywhere ends the
 * whole; it completes when the source and the latest inner stream have completed.
 */
public class TransformedSource<T, R> implements Observable<R> {
    public final SubscribableSource<? extends T> source;
    public final Function1 mapper;

    public TransformedSource(SubscribableSource<? extends T> source, Function1 mapper) {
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
                    onError(e);
                    return;
                }
                final int mine;
                synchronized (all) {
                    if (current != null) {
                        current.start();
                        CompositeDisposable.removeChild(all, current, false, 0, null);
                        current = null;
                    }
                    mine = ++generation;
                    innerDone = false;
                }
                Rx.subscribe(inner, new ChannelSink<R>() {
                    @Override
                    public void onSubscribe(Startable handle) {
                        synchronized (all) {
                            if (mine != generation || all.isCancelled()) {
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
                        boolean finished;
                        synchronized (all) {
                            if (mine != generation) {
                                return;
                            }
                            innerDone = true;
                            finished = sourceDone;
                        }
                        if (finished) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                fail(error);
            }

            @Override
            public void onComplete() {
                boolean finished;
                synchronized (all) {
                    sourceDone = true;
                    finished = innerDone;
                }
                if (finished) {
                    finish();
                }
            }

            private void fail(Throwable error) {
                if (!all.isCancelled()) {
                    all.start();
                    downstream.onError(error);
                }
            }

            private void finish() {
                if (!all.isCancelled()) {
                    all.start();
                    downstream.onComplete();
                }
            }
        });
    }
}
