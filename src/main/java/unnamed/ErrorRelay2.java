/*
 * Forwards subscription and completion to a handler, and runs an interceptor's error callback
 * before an error is forwarded.
 */
package unnamed;

public final class ErrorRelay2 implements Connection, Completable {
    public final ChannelHandler delegate;
    public final ChannelHandler target;
    public final ErrorInterceptor errorHandler;
    
    public ErrorRelay2(ChannelHandler f, ErrorInterceptor w) { super();
        delegate = f;
        errorHandler = w;
        // Both handler fields refer to the same object. Completion goes through target, while
        // subscription and errors go through delegate.
        target = delegate;
    }
    
    @java.lang.Override 
    public void onSubscribe(Startable px) {
        delegate.onSubscribe(px);
    }
    
    @java.lang.Override 
    public void onError(Throwable th) {
        ChannelHandler f = delegate;
        boolean succeeded = true;
        try {
            // If the interceptor's callback throws, both errors are chained and passed to the
            // error utility with the delegate's onError as the sink, and the plain forward below
            // is skipped.
            errorHandler.handler.invoke(th);
        } catch (Throwable thr) {
            AsyncUtils.handleError(new ChainedException(th, thr), new OnErrorReference(f));
            succeeded = false;
        }
        if (succeeded) {
            delegate.onError(th);
        }
    }
    
    @java.lang.Override 
    public void onComplete() {
        target.onComplete();
    }
}
