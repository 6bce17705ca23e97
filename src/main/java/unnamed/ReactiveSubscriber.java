/*
 * Wraps a source so that each subscription first runs coroutineBlock on a fresh AbstractSubscriber
 * scope. It then subscribes the source through a ScopedObserver3 bound to that scope.
 */
package unnamed;

public final class ReactiveSubscriber<T> implements SubscribableSource<T> {

    public final SubscribableSource<T> observableSource;
    public final Function1<? super AbstractSubscriber, UnitValue> coroutineBlock;

    public ReactiveSubscriber(SubscribableSource<T> source, Function1<? super AbstractSubscriber, UnitValue> block) {
        observableSource = source;
        coroutineBlock = block;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        // The observer must be a ChannelSink, or this cast throws ClassCastException.
        ChannelSink thisObserver = (ChannelSink) observer;
        AbstractSubscriber scope = new AbstractSubscriber();
        try {
            coroutineBlock.invoke(scope);
        } catch (Throwable t) {
            // If the block throws, the observer still gets onSubscribe before onError, the scope
            // is started and the source is never subscribed.
            thisObserver.onSubscribe(scope);
            thisObserver.onError(t);
            scope.start();
            return;
        }
        thisObserver.onSubscribe(scope);

        AsyncUtils.subscribeSafely(
            observableSource,
            new ScopedObserver3(scope, thisObserver)
        );
    }
}
