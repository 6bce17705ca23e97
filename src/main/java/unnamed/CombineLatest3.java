/*
 * Subscribes to the three sources in turn and keeps, per source index, its latest value and
 * whether it has given one yet. Every callback runs under one shared lock, so combiner calls and
 * downstream calls never overlap. A single done flag lets only the first terminal event through:
 * after an error, a failed combine or the third completion, all later callbacks are dropped.
 * Example: A1 and B1 give nothing, C1 gives combiner(A1, B1, C1), then B2 gives combiner(A1, B2,
 * C1).
 */
package unnamed;

/**
 * The latest values of three sources combined: once each has given a value, every new value of
 * any of them gives combiner's result over the latest three. An error of any ends the whole (the
 * others are cancelled); it completes when all have completed.
 */
public final class CombineLatest3<A, B, C, R> implements Observable<R> {
    private final SubscribableSource<?>[] sources;
    private final Function3 combiner;

    public CombineLatest3(SubscribableSource<? extends A> first, SubscribableSource<? extends B> second,
                          SubscribableSource<? extends C> third, Function3 combiner) {
        this.sources = new SubscribableSource<?>[]{first, second, third};
        this.combiner = combiner;
    }

    public static <A, B, C, R> Observable<R> of(SubscribableSource<? extends A> first, SubscribableSource<? extends B> second,
                                                SubscribableSource<? extends C> third, Function3 combiner) {
        return new CombineLatest3<>(first, second, third, combiner);
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        final Object lock = new Object();
        // Slot i belongs to sources[i]; has is kept apart from latest so that a null value still
        // counts as given.
        final Object[] latest = new Object[3];
        final boolean[] has = new boolean[3];
        final int[] completed = new int[1];
        final boolean[] done = new boolean[1];
        // Collects each source's handle; the downstream gets this composite, so stopping it
        // reaches all three subscriptions.
        final CompositeDisposable handles = new CompositeDisposable();
        downstream.onSubscribe((Startable) handles);
        // The loop stops early once the composite is stopped, for instance by the downstream in
        // onSubscribe or by an error raised while an earlier source was being subscribed, and the
        // remaining sources are then never subscribed.
        for (int i = 0; i < 3 && !handles.isCancelled(); i++) {
            final int index = i;
            // A ChannelSink: map stages (SubscribeOnWrapper) take only that kind of observer.
            subscribeTo(sources[i], new ChannelSink<Object>() {
                @Override
                public void onSubscribe(Startable handle) {
                    handles.add(handle);
                }

                @Override
                public void onResult(Object value) {
                    onNext(value);
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onNext(Object value) {
                    R combined;
                    synchronized (lock) {
                        if (done[0]) {
                            return;
                        }
                        latest[index] = value;
                        has[index] = true;
                        if (!(has[0] && has[1] && has[2])) {
                            return;
                        }
                        try {
                            // Called while holding the lock, so the three slots cannot change
                            // mid-call and the other sources wait until it returns.
                            combined = (R) combiner.invoke(latest[0], latest[1], latest[2]);
                        } catch (Throwable e) {
                            done[0] = true;
                            // A throwing combiner ends the stream like a source error: the other
                            // sources are stopped, the exception goes downstream, and done blocks
                            // anything after it.
                            handles.start();
                            downstream.onError(e);
                            return;
                        }
                        downstream.onNext(combined);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    synchronized (lock) {
                        if (done[0]) {
                            return;
                        }
                        done[0] = true;
                    }
                    handles.start();
                    downstream.onError(error);
                }

                @Override
                public void onComplete() {
                    synchronized (lock) {
                        // A source that completes without ever giving a value means nothing is
                        // ever combined, yet the whole completes only after the other two have
                        // completed as well.
                        if (done[0] || ++completed[0] < 3) {
                            return;
                        }
                        done[0] = true;
                    }
                    downstream.onComplete();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static void subscribeTo(SubscribableSource<?> source, SubscriptionHolder<Object> observer) {
        ((SubscribableSource<Object>) source).subscribe(observer);
    }
}
