/*
 * Maps each upstream value to an inner source, exchanges out the previous inner handle and calls
 * start on it, then subscribes a new InnerSubscriber to the new source. A FlatMapState in
 * stateRef, replaced through compare-and-set loops, records upstream completion and the active
 * inner; downstream completes only when the upstream is done and no inner is active.
 */
package unnamed;

public final class ResultSubscriber2 implements SubscriptionHolder, ErrorSink {

    public final CompositeDisposable disposables;
    public final Subscriber subscriber;
    public final AbstractSubscriber abstractSubscriber;
    public final AtomicBox stateRef;
    public final TransformedSource mapper;

    public ResultSubscriber2(CompositeDisposable disposables,
            Subscriber subscriber, AbstractSubscriber abstractSubscriber, AtomicBox stateRef,
            TransformedSource mapper) {
        this.disposables = disposables;
        this.subscriber = subscriber;
        this.abstractSubscriber = abstractSubscriber;
        this.stateRef = stateRef;
        this.mapper = mapper;
        this.errorSink = subscriber;
    }

    @Override
    public void onSubscribe(Startable disposable){
        disposables.addChild(disposable);
    }

    public final void completeIfNeeded(FlatMapState state) {
        boolean canComplete = state.upstreamDone && state.activeInner == null;
        if (canComplete) {
            subscriber.onComplete();
        }

    }

    @Override
    public void onResult(Object value) {
        SubscribableSource producerResult = null;
        Subscriber next = subscriber;
        Function1 transform = mapper.transform;
        // If the transform throws, the error goes through handleError to the subscriber, and the
        // handle and state stay untouched.
        try {
            producerResult = (SubscribableSource) transform.invoke(value);
        } catch (Throwable error) {

            AsyncUtils.handleError(error, new ConsumerErrorForwarder(next));
            return;
        }
        AbstractSubscriber wrappedConsumer = new AbstractSubscriber();
        // start is called on the handle that this exchange replaced, if there was one.
        Startable previous = abstractSubscriber.exchangeHandle(wrappedConsumer);
        if (previous != null) {
            previous.start();
        }

        InnerSubscriber consumer = new InnerSubscriber(this, wrappedConsumer);
        AtomicBox ref = stateRef;

        // Retries until no other thread changed the state between the read and the swap; the state
        // names the new inner before that inner is subscribed.
        while (true) {
            Object oldState;
            Object newState;
            oldState = ref.get();
            newState = FlatMapState.copyWith((FlatMapState)oldState, false, consumer, 1);
            if (ref.compareAndSet(oldState, newState)) {
                break;
            }
        }
        AsyncUtils.subscribeSafe(producerResult, consumer);

    }

    @Override
    public void onComplete() {
        Object oldState;
        Object newState;
        AtomicBox ref = stateRef;
        do {
            oldState = ref.get();
            newState = FlatMapState.copyWith((FlatMapState)oldState, true, null, 2);
        } while (!ref.compareAndSet(oldState, newState));
        // completeIfNeeded checks the state that was swapped in, not a fresh read.
        completeIfNeeded((FlatMapState)newState);

    }

    @Override
    public void onError(Throwable throwable) {
        errorSink.onError(throwable);
    }

    /**
     * Aliases the subscriber, so upstream errors go straight downstream.
     */
    public final Subscriber errorSink;

}
