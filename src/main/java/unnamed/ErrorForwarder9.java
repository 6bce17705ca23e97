/*
 * Function reference bound to an ErrorSink: each Throwable goes to that sink's onError and
 * UnitValue is returned.
 */
package unnamed;

public final class ErrorForwarder9 extends FunctionReference implements Function1<Throwable, UnitValue> {
    public UnitValue invoke(Throwable th) {
        ((ErrorSink) receiver).onError(th);
        return UnitValue.INSTANCE;
    }

    public ErrorForwarder9(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
