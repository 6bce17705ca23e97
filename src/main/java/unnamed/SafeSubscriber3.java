/*
 * Wraps a downstream subscriber so that each item is first passed to the processor's errorHandler
 * and is forwarded only if that call returns normally. If the call throws, the item is dropped and
 * the error reaches the downstream's onError through Rx.handleError. Subscribe, error and
 * completion signals pass straight through, and sink and downstream are the same object.
 */
package unnamed;

public final class SafeSubscriber3 implements ChannelSink, CombinedCallbacks {
    public final Subscriber downstream;
    public final ErrorHandlingPublisher processor;
    public final Subscriber sink;

    public SafeSubscriber3(Subscriber downstream, ErrorHandlingPublisher processor) {
        this.downstream = downstream;
        this.processor = processor;
        this.sink = downstream;
    }

    @Override
    public void onSubscribe(Startable startable) {
        this.downstream.onSubscribe(startable);
    }

    @Override
    public void onNext(Object o) {
        // Once the downstream is disposed, items are dropped without calling the handler.
        if (this.downstream.isDisposed()) {
            return;
        }
        Subscriber downstream = this.downstream;
        try {
            this.processor.errorHandler.invoke(o);
        } catch (Throwable e) {
            // The downstream must also be an ErrorSink, or the cast inside this callback fails.
            Rx.handleError(e, error -> {
                ((ErrorSink) downstream).onError((Throwable) error);
                return UnitValue.INSTANCE;
            });
            // Returning here keeps an item whose handler threw from reaching onNext after the
            // error.
            return;
        }
        this.downstream.onNext(o);
    }

    @Override
    public void onError(Throwable e) {
        this.sink.onError(e);
    }

    @Override
    public void onComplete() {
        this.sink.onComplete();
    }
}
