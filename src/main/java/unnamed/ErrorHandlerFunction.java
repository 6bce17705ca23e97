/*
 * Function object that forwards a throwable to an ErrorSink's onError and returns the unit value,
 * so the sink can be used as a one-argument function.
 */
package unnamed;

public final class ErrorHandlerFunction extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorHandlerFunction(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public UnitValue invoke(Throwable error) {
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
