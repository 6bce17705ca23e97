/*
 * Adapts ErrorSink.onError into a one-argument function: invoke forwards the throwable to the sink
 * given at construction and returns the unit value.
 */
package unnamed;

public final class ErrorHandlerFunction4 extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorHandlerFunction4(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    public UnitValue invoke(Throwable throwable) {
        ((ErrorSink) this.receiver).onError(throwable);
        return UnitValue.INSTANCE;
    }
}
