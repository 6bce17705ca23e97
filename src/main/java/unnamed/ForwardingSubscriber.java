package unnamed;

public final class ForwardingSubscriber implements Connection {
    public final ScheduleAction source;
    public final CompositeObserver2 sink;

    public ForwardingSubscriber(ScheduleAction operation) {
        this.source = operation;
        // The sink is captured at construction; later changes to operation.config are not
        // seen.
        this.sink = operation.config;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable goes to the parent, not to the sink, so disposing the parent cancels it.
        this.source.store.addChild(disposable);
    }

    @Override
    public void onError(Throwable th) {
        this.sink.onError(th);
    }

    @Override
    public void onComplete() {
        this.sink.onComplete();
    }
}
