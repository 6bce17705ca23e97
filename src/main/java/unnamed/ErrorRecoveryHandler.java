/*
 * Subscriber wrapper that hands results, completion and disposables straight to the wrapped
 * subscriber but routes errors through a RetryHandler. On each error the attempt counter goes up
 * and the owner's retry predicate decides. True resubscribes this same handler to the owner's
 * source. False forwards the error downstream. If the predicate itself throws, both errors are
 * reported together.
 */
package unnamed;

public final class ErrorRecoveryHandler implements ChannelSink, ResultCallback7, Completable {
    public final RetryHandler retryHandler;
    public final Subscriber sink;
    public final Subscriber lifecycle;
    /**
     * The sink, delegate and lifecycle fields all hold the one subscriber passed to the
     * constructor.
     */
    public final Subscriber delegate;
    public final ErrorOwner owner;

    public ErrorRecoveryHandler(Subscriber sink, ErrorOwner owner) {
        this.sink = sink;
        this.owner = owner;
        this.delegate = sink;
        this.lifecycle = sink;
        this.retryHandler = new RetryHandler(sink, owner.retryPredicate);
    }

    @Override
    public void addDisposable(Startable disposable) {
        this.sink.addDisposable(disposable);
    }

    // Asks the retry predicate whether to resubscribe; a failing predicate is reported together with the error.
    @Override
    public void onError(Throwable error) {
        RetryHandler retryHandler = this.retryHandler;
        Function0 retry = new RetryAction();
        ErrorSink downstream = retryHandler.downstream;
        boolean shouldRetry;
        try {
            // addAndGet numbers the first error as attempt 1, the second as 2, and so on. Nothing
            // here resets the counter, so attempts keep adding up across resubscriptions.
            shouldRetry = (Boolean) retryHandler.predicate.invoke(retryHandler.attempts.addAndGet(1), error);
        } catch (Throwable predicateError) {
            AsyncUtils.reportError(new CompositeError(error, predicateError), new ErrorSinkContext(downstream));
            return;
        }
        if (shouldRetry) {
            retry.invoke();
        } else {
            retryHandler.downstream.onError(error);
        }
    }

    @Override
    public void onResult(Object result) {
        this.delegate.onResult(result);
    }

    @Override
    public void onComplete() {
        this.lifecycle.onComplete();
    }

    final class RetryAction extends Lambda implements Function0<UnitValue> {
        RetryAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            ErrorRecoveryHandler handler = ErrorRecoveryHandler.this;
            // The resubscription uses this handler itself, so later errors come back to onError
            // and share the same attempt counter.
            AsyncUtils.resubscribe(handler.owner.source, handler);
            return UnitValue.INSTANCE;
        }
    }
}
