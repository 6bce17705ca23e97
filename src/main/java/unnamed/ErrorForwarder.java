/*
 * Function reference bound to an ErrorSink: invoke casts its argument to Throwable, calls the
 * sink's onError with it and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorForwarder extends FunctionReference
        implements Function1<Throwable, UnitValue> {
    public ErrorForwarder(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        Throwable error = (Throwable) object;
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }

}
