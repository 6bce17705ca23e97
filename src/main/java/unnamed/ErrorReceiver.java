/*
 * Adapts an ErrorSink into a one-argument function: each call passes the Throwable to that sink's
 * onError and yields Unit.
 */
package unnamed;

public final class ErrorReceiver extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorReceiver(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        ((ErrorSink) receiver).onError(th);
        return UnitValue.INSTANCE;
    }
}
