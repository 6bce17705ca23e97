/*
 * Recovers from an upstream error by switching the delegate over to another source, so the
 * delegate receives onSubscribe a second time, from the replacement.
 */
package unnamed;

/**
 * Results and completion pass straight to the delegate. On error, errorMapper's mapper
 * supplies a replacement source, and that source is subscribed in place of the failed one.
 */
public final class ErrorHandlingSubscriber implements SubscriptionHolder, ResultCallback7, Completable {

    public final Subscriber delegate;
    public final SubscribeWrapper2 errorMapper;

    public ErrorHandlingSubscriber(Subscriber delegate,
            SubscribeWrapper2 errorMapper) {
        this.delegate = delegate;
         this.errorMapper = errorMapper;
        // next and complete both alias the delegate, so onResult and onComplete are plain
        // pass-throughs.
        this.next = delegate;
        this.complete = delegate;
    }

    @Override
    public void onSubscribe(Startable disposable) {
        delegate.onSubscribe(disposable);
    }

    @Override
    public void onError(Throwable throwable) {
        SubscribableSource nextHandler;
        Subscriber handlerResult = this.delegate;

        // Only the mapper call is guarded here; subscribeSafe below runs outside this try.
        try {
            nextHandler = (SubscribableSource)errorMapper.mapper.invoke(throwable);
        } catch (Throwable mapperError) {
            // If the mapper itself throws, the original error and the mapper's error are chained
            // and handed to handleError with a forwarder to the delegate, and no replacement is
            // subscribed.
            final ChainedException fallbackHandlerException = new ChainedException(throwable, mapperError);
            AsyncUtils.handleError(fallbackHandlerException, new ErrorForwarder(handlerResult));
            return;
        }

        // The replacement source's subscription, results, errors and completion all go to the
        // delegate.
        final class Forwarder implements ChannelSink {

            @Override
            public void onSubscribe(Startable disposable) {
                delegate.onSubscribe(disposable);
            }

            @Override
            public void onError(Throwable exception) {
                // An error from the replacement goes to the delegate unchanged; the mapper is not
                // consulted again, so recovery happens at most once.
                delegate.onError(exception);
            }

            @Override
            public void onResult(Object value) {
                delegate.onResult(value);
            }

            @Override
            public void onComplete() {
                delegate.onComplete();
            }

        }
        AsyncUtils.subscribeSafe(nextHandler, new Forwarder());
    }

    @Override
    public void onResult(Object value) {
        next.onResult(value);
    }

    @Override
    public void onComplete() {
        complete.onComplete();
    }

    public final Subscriber next;

    public final Subscriber complete;

}
