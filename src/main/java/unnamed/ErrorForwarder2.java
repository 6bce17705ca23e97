/*
 * Function reference bound to an ErrorSink's onError; invoking it casts the argument to Throwable,
 * passes it to onError and returns UnitValue.
 */
package unnamed;

public final class ErrorForwarder2 extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorForwarder2(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((ErrorSink) this.receiver).onError(th);
        return UnitValue.INSTANCE;
    }
}
