package unnamed;

/**
 * Function reference that passes a Throwable to the receiver's onError and returns UnitValue.
 */
public final class OnErrorReference extends FunctionReference implements Function1<Throwable, UnitValue> {
    public OnErrorReference(ErrorSink receiver) {
        super(1, receiver, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        ((ErrorSink) receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
