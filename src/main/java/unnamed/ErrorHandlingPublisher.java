/*
 * Subscribes an upstream source for a ChannelSink observer. It wraps the observer in a
 * GuardedObserver2 and hands that guard to the observer first. It then subscribes upstream through
 * a SafeSubscriber3 that also receives this publisher.
 */
package unnamed;

public final class ErrorHandlingPublisher implements SubscribableSource {
    public final Function1 errorHandler;
    public final SubscribableSource source;

    public ErrorHandlingPublisher(SubscribableSource observable, Function1 function) {
        this.source = observable;
        this.errorHandler = function;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The observer must be a ChannelSink, or this cast throws.
        ChannelSink flowableEmitter = (ChannelSink) observer;
        GuardedObserver2 dispatcherFlowableEmitter = new GuardedObserver2(flowableEmitter);
        flowableEmitter.onSubscribe(dispatcherFlowableEmitter);
        try {
            this.source.subscribe(new SafeSubscriber3(dispatcherFlowableEmitter, this));
        } catch (Throwable e) {
            AsyncUtils.handleError(e, new ErrorCallback(dispatcherFlowableEmitter));
        }
    }
}
