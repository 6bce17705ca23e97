package unnamed;

/**
 * Reference to the onError of an ErrorSink: passes the error there.
 */
public final class CancelOnError extends FunctionReference implements Function1<Throwable, kotlin.Unit> {
    public CancelOnError(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        ((ErrorSink) this.receiver).onError((Throwable) error);
        return kotlin.Unit.INSTANCE;
    }
}
