/*
 * Passes every signal from its source straight to one Subscriber. On error it also runs the error
 * callback of a DoOnErrorCompletable, after the downstream has already received the error. If that
 * callback throws, its exception is wrapped with the original error in a ChainedException and
 * reported rather than rethrown, so the caller never sees it.
 */
package unnamed;

public final class ForwardingObserver
        implements ChannelSink, ResultCallback7, Completable {

    public final Subscriber delegate;
    public final DoOnErrorCompletable errorHandler;
    public final Subscriber completeSink;
    public final Subscriber valueSink;

    public ForwardingObserver(Subscriber _delegate, DoOnErrorCompletable _errorHandler) {
        delegate = _delegate;
        errorHandler = _errorHandler;
        valueSink = _delegate;
        completeSink = _delegate;
    }

    @Override
    public void release(Startable data) {
        delegate.release(data);
    }

    @Override
    public void onError(Throwable error) {
        delegate.onError(error);
        try {
            errorHandler.errorCallback.invoke(error);
        } catch (Throwable e) {
            ChainedException ce =
                    new ChainedException(error, e);
            Rx.reportError(ce, null, 2);
        }
    }

    @Override
    public void onResult(Object result) {
        valueSink.onResult(result);
    }

    @Override
    public void onDone() {
        completeSink.onDone();
    }
}
