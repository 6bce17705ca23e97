/*
 * Bridges a subscription to a channel handler and calls the fallback of a FallbackSubscriber when
 * the upstream completes. The handler sees onComplete only if the fallback returns normally; if
 * the fallback throws, the error goes to the same handler instead.
 */
package unnamed;

/**
 * Forwards the subscription and errors to the delegate, running the source's fallback before the
 * delegate completes.
 */
public final class ErrorHandlingRunner implements Connection, ErrorSink {

    /**
     * delegate and errorSink both hold the handler passed to the constructor, so completion and
     * errors reach one object.
     */
    public final ChannelHandler delegate;
    public final FallbackSubscriber source;
    public final ChannelHandler errorSink;


    public ErrorHandlingRunner(ChannelHandler receiver, FallbackSubscriber source) {
        this.delegate = receiver;
        this.source = source;
        this.errorSink = receiver;
    }

    @Override
    public void onSubscribe(Startable msg) {
        this.delegate.onSubscribe(msg);
    }

    @Override
    public void onComplete() {
        final ChannelHandler receiver = this.delegate;
        Object result;
        Function0 func = this.source.fallback;
        try {
            result = func.invoke();
        } catch (Throwable cause) {
            final ErrorReceiver func2 = new ErrorReceiver(receiver);
            AsyncUtils.reportError(cause, func2);
            return;
        }
        // The fallback must return a UnitValue; any other type makes this cast throw before the
        // delegate completes.
        UnitValue unit = (UnitValue) result;
        this.delegate.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        errorSink.onError(e);
    }
}
