package unnamed;

/**
 * The completable source with handler called on its error before the error is passed on
 * (ErrorRelay2 does the calling).
 */
public final class ErrorInterceptor extends CompletableSource {
    public final Subscription source;
    public final Function1 handler;

    public ErrorInterceptor(Subscription source, Function1 handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    public void subscribe(Observer2 observer) {
        source.subscribe(new ErrorRelay2((ChannelHandler) observer, this));
    }
}
