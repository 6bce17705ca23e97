/*
 * Function object bound to one ErrorSink that forwards each Throwable it receives to that sink's
 * onError and returns Unit.
 */
package unnamed;

public final class ErrorHandler6 extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorHandler6(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public UnitValue invoke(Throwable error) {
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
