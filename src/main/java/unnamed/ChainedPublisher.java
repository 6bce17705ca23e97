/*
 * Observable that, on each subscribe, wraps the observer in a ScopedObserver, announces that
 * wrapper through onSubscribe, then runs a RetryingSubscriber's drain loop built from the wrapper
 * and this publisher. Anything thrown from the loop goes to AsyncUtils.handleError with an
 * ErrorForwarder around the same wrapper.
 */
package unnamed;

public final class ChainedPublisher implements Observable {
    public final Observable source;
    public final Function1 mapper;

    public ChainedPublisher(Observable observable, Function1 function1) {
        this.source = observable;
        this.mapper = function1;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The cast throws ClassCastException for an observer that is not a SubscriptionHolder.
        SubscriptionHolder subscriptionHolder = (SubscriptionHolder) observer;
        ScopedObserver errorHandlingSubscriber = new ScopedObserver(subscriptionHolder);
        // onSubscribe comes before the drain loop starts, so the observer holds its ScopedObserver
        // before the loop emits anything.
        subscriptionHolder.onSubscribe(errorHandlingSubscriber);
        try {
            new RetryingSubscriber(errorHandlingSubscriber, this).drainLoop();
        } catch (Throwable t) {
            AsyncUtils.handleError(t, new ErrorForwarder(errorHandlingSubscriber));
        }
    }
}
