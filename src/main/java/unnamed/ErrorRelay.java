/*
 * Wraps ErrorSink.onError as a one-argument function; each call forwards the Throwable to the
 * bound sink and yields UnitValue.
 */
package unnamed;

public final class ErrorRelay extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorRelay(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        ((ErrorSink) this.receiver).onError(th);
        return UnitValue.INSTANCE;
    }
}
