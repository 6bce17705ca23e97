package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subscribes to every source and passes all their values downstream.
 */
public final class MergedSource<T> implements Observable<T> {
    public final SubscribableSource<? extends T>[] sources;

    public MergedSource(SubscribableSource<? extends T>[] sources) {
        this.sources = sources;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        final CompositeDisposable all = new CompositeDisposable();
        final AtomicInteger active = new AtomicInteger(sources.length);
        downstream.onSubscribe(all);
        if (sources.length == 0) {
            downstream.onComplete();
            return;
        }
        for (SubscribableSource<? extends T> source : sources) {
            if (all.isCancelled()) {
                return;
            }
            ((SubscribableSource<T>) source).subscribe(new ChannelSink<T>() {
                @Override
                public void onSubscribe(Startable handle) {
                    all.addChild(handle);
                }

                @Override
                public void onNext(T value) {
                    synchronized (all) {
                        if (!all.isCancelled()) {
                            downstream.onNext(value);
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (!all.isCancelled()) {
                        all.start();
                        downstream.onError(error);
                    }
                }

                @Override
                public void onComplete() {
                    if (active.decrementAndGet() == 0 && !all.isCancelled()) {
                        all.start();
                        downstream.onComplete();
                    }
                }
            });
        }
    }
}
