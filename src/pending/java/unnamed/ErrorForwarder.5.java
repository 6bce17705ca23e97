package unnamed;

/**
 * Calls onError on the ErrorSink given at construction and always returns Unit.
 */
public final class ErrorForwarder extends FunctionReference implements Function1<Throwable, UnitValue> {
    @Override
    public Object invoke(Object p1) {
        Throwable e  = (Throwable) p1;
        ((ErrorSink) this.receiver).onError(e);
        return UnitValue.INSTANCE;
    }

    public ErrorForwarder(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
