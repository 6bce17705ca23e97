/*
 * Observer that turns a completion into a success. It passes the subscription straight to the
 * delegate, emits the source's value on completion, and forwards errors to the same delegate.
 */
package unnamed;

public final class ResultForwarder implements Connection, ErrorSink {
    public final Subscriber2 failureTarget;
    public final Subscriber2 delegate;
    public final ContextHolder3 source;

    public ResultForwarder(Subscriber2 delegate, ContextHolder3 source) {
        this.delegate = delegate;
        this.source = source;
        this.failureTarget = delegate;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.delegate.onSubscribe(disposable);
    }

    @Override
    public void onComplete() {
        // The source's value is read when completion arrives, not when this forwarder is built.
        this.delegate.onSuccess(this.source.value);
    }

    @Override
    public void onError(Throwable th) {
        this.failureTarget.onError(th);
    }
}
