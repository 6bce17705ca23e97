package unnamed;

public final class ForwardingSubscriber implements CompletableObserver, SuccessHandler {
    public final ForwardingOperation source;
    public final CompletionObserver sink;

    public ForwardingSubscriber(ForwardingOperation operation) {
        this.source = operation;
        // The sink is captured at construction; later changes to operation.downstream are not
        // seen.
        this.sink = operation.downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // The disposable goes to the parent, not to the sink, so disposing the parent cancels it.
        this.source.parent.attach(disposable);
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
