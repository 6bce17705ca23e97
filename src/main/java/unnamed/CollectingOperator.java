/*
 * Operator that runs an action on a fresh subscriber before subscribing upstream. If the action
 * succeeds, downstream receives the subscriber and upstream is subscribed through a guarded
 * observer. If the action throws, downstream receives the subscriber and then the error, and the
 * subscriber is started; upstream is never subscribed.
 */
package unnamed;

public final class CollectingOperator implements SubscribableSource {
    public final SubscribableSource upstream;
    public final Function1 action;
    
    public CollectingOperator(SubscribableSource upstream, Function1 action) { super();
        this.upstream = upstream;
        this.action = action;
    }
    
    @java.lang.Override 
    public void subscribe(Observer2 observer) {
        // The observer must be a CombinedChannel, or this cast throws ClassCastException.
        CombinedChannel downstream = (CombinedChannel) observer;
        AbstractSubscriber subscriber = new AbstractSubscriber();
        
        boolean succeeded = true;
        try {
            action.invoke(subscriber);
        } catch (Throwable th) {
            succeeded = false;
            downstream.onSubscribe(subscriber);
            downstream.onError(th);
            subscriber.start();
        }
        
        if (succeeded) {
            downstream.onSubscribe(subscriber);
            AsyncUtils.subscribeSafe(upstream, new GuardedObserver(subscriber, downstream));
        }
    }
}
