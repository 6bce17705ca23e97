/*
 * Function reference bound to an ErrorSink. Each invocation passes the given Throwable to the
 * sink's onError and then returns Unit.
 */
package unnamed;

public final class ErrorHandler4 extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorHandler4(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable error = (Throwable) obj;
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
