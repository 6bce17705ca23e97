/*
 * Wraps an ErrorSink as a one-argument function: each Throwable passed in goes to the sink's
 * onError, and the call returns UnitValue.
 */
package unnamed;

public final class ErrorForwarder5 extends FunctionReference implements Function1<Throwable, UnitValue> {
    @Override
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        ((ErrorSink) this.receiver).onError(th);
        return UnitValue.INSTANCE;
    }

    public ErrorForwarder5(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
