/*
 * Turns an error sink's onError into a one-argument function; each call passes the throwable on
 * and returns the unit value.
 */
package unnamed;

public final class ErrorForwarder7 extends FunctionReference implements Function1<Throwable, UnitValue> {

    public ErrorForwarder7(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public UnitValue invoke(Throwable p1) {
        ((ErrorSink) this.receiver).onError(p1);
        return UnitValue.INSTANCE;
    }
}
