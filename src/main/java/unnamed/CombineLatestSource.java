/*
 * Does for a list of any length what CombineLatest3 does for three: one slot and one has flag per
 * list index, one lock around every callback, and a done flag that lets only the first terminal
 * event through. A filled counter replaces checking every flag; it rises once per index on that
 * index's first value, so combining starts when it reaches the list's size.
 */
package unnamed;

import java.util.List;

/**
 * The latest values of a list of sources combined: once each has given a value (null counts),
 * every new value of any of them gives combiner's result over an array of the latest ones, in the
 * list's order. An error of any ends the whole (the others are cancelled); it completes when all
 * have completed.
 */
public final class CombineLatestSource<R> implements Observable<R> {
    /**
     * The list's order fixes the index of each value in the array the combiner receives.
     */
    public final List<? extends SubscribableSource<?>> sources;
    public final Function1 combiner;

    public CombineLatestSource(List<? extends SubscribableSource<?>> sources, Function1 combiner) {
        this.sources = sources;
        this.combiner = combiner;
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super R> downstream) {
        final int count = sources.size();
        final Object lock = new Object();
        final Object[] latest = new Object[count];
        final boolean[] has = new boolean[count];
        final int[] filled = new int[1];
        final int[] completed = new int[1];
        final boolean[] done = new boolean[1];
        final CompositeDisposable handles = new CompositeDisposable();
        downstream.onSubscribe((Startable) handles);
        if (count == 0) {
            // As Rx's combineLatest: no sources, nothing to combine, done at once.
            downstream.onComplete();
            return;
        }
        // The loop stops early once the composite is stopped, for instance by an error raised
        // while an earlier source was being subscribed.
        for (int i = 0; i < count && !handles.isCancelled(); i++) {
            final int index = i;
            subscribeTo(sources.get(i), new ChannelSink<Object>() {
                @Override
                public void onSubscribe(Startable handle) {
                    handles.add(handle);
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
                        // Only the first value of an index raises filled; later ones just replace
                        // the slot, so with three sources filled stops at 3.
                        if (!has[index]) {
                            has[index] = true;
                            filled[0]++;
                        }
                        if (filled[0] < count) {
                            return;
                        }
                        try {
                            // The combiner gets a copy, so an array it keeps is not changed by
                            // later values from other sources.
                            combined = (R) combiner.invoke(latest.clone());
                        } catch (Throwable e) {
                            done[0] = true;
                            // A throwing combiner is handled as a source error: the other
                            // subscriptions are stopped and done blocks any later event.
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
                        // Completion needs count completions; a source that completed without a
                        // value leaves the stream silent until the others complete too.
                        if (done[0] || ++completed[0] < count) {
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
