/*
 * Routes channel, result and error callbacks onto one Subscriber. Subscriptions and errors pass
 * straight through, and each result becomes onNext. Completion forwards onComplete before running
 * the handler's completion action. The downstream, upstream and errorSink fields all hold that
 * same subscriber.
 */
package unnamed;

public final class CompositeSubscriber implements ChannelSink, ResultCallback7, ErrorSink {

    public final Subscriber downstream;
    public final Subscriber upstream;
    public final Subscriber errorSink;
    public final DoOnCompleteCompletable handler;

    public CompositeSubscriber(Subscriber downstream, DoOnCompleteCompletable handler) {
        this.downstream = downstream;
        this.handler = handler;
        this.upstream = downstream;
        this.errorSink = downstream;
    }

    @Override
    public void onSubscribe(Startable subscription) {
        this.downstream.onSubscribe(subscription);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
        Function0 onCompleteAction = this.handler.onCompleteAction;
        // Runs after downstream has completed; a throwing action goes to Rx.reportError instead of
        // propagating to the caller.
        try {
            onCompleteAction.invoke();
        } catch (Throwable e) {
            Rx.reportError(e, null, 2);
        }
    }

    @Override
    public void onError(Throwable e) {
        this.errorSink.onError(e);
    }

    @Override
    public void onResult(Object item) {
        this.upstream.onNext(item);
    }
}
