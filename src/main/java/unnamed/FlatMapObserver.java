/*
 * Flattens an outer source into one downstream subscriber: each outer value is mapped to an inner
 * source that is subscribed at once, and every inner value and error goes straight downstream.
 * Outer and inner disposables are kept as children of this composite. activeCount starts at 1 for
 * the outer source, gains one per mapped value and loses one per completion, so downstream
 * completes once the outer and every inner source have finished.
 */
package unnamed;

public final class FlatMapObserver<T, R> extends CompositeDisposable implements ChannelSink<T>, ErrorSink {

    public final Subscriber<R> downstream;
    public final Function1<T, SubscribableSource<R>> mapper;

    public final AtomicCounter activeCount;

    public FlatMapObserver(Subscriber<? super R> downstream, Function1<? super T, ? extends SubscribableSource<? extends R>> mapper) {
        this.downstream = (Subscriber<R>) downstream;
        this.mapper = (Function1<T, SubscribableSource<R>>) (Function1) mapper;
        this.activeCount = new AtomicCounter(1);
    }

    @Override
    public void onSubscribe(Startable disposable) {
        addChild(disposable);
    }

    @Override
    public void onResult(T value) {
        // Counted before subscribing, so an inner source that completes during subscribe cannot
        // drop the count to zero while the outer source still runs.
        activeCount.addAndGet(1);
        Subscriber<R> downstream = this.downstream;
        try {
            SubscribableSource<R> subscribableSource = (SubscribableSource) mapper.invoke(value);
            subscribableSource.subscribe(new InnerObserver());

        } catch (Throwable throwable2) {
            Rx.handleError(throwable2, new ErrorHandlerFunction7(downstream));
        }
    }

    @Override
    public void onComplete() {
        int count = activeCount.addAndGet(-1);
        // Example: two outer values take the count 1, 2, 3; inner A completes, 2; outer completes,
        // 1; inner B completes, 0, and downstream completes.
        if (count <= 0) {
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }


    public final class InnerObserver extends Holder<Startable> implements ChannelSink<R>, ErrorSink, ResultCallback7<R> {
        public final Subscriber<? super R> innerDownstream = FlatMapObserver.this.downstream;
        public final Subscriber<? super R> innerNext = innerDownstream;

        public InnerObserver() {
            super(null);
        }

        @Override
        public void onSubscribe(Startable disposable) {
            // Kept so that onComplete can remove this inner disposable from the composite.
            this.value = disposable;
            FlatMapObserver.this.addChild(disposable);
        }

        @Override
        public void onComplete() {
            CompositeDisposable.removeChild(FlatMapObserver.this, this.value, false, 2, (Object)null);
            FlatMapObserver.this.onComplete();
        }

        @Override
        public void onError(Throwable error) {
            innerDownstream.onError(error);
        }

        @Override
        public void onResult(R value) {
            innerNext.onResult(value);
        }
    }
}
