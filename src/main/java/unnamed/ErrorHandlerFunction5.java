/*
 * Function reference that forwards each Throwable to the bound sink's onError and returns the unit
 * value. The super call records arity 1, the receiver, and the method's name and signature.
 */
package unnamed;

public final class ErrorHandlerFunction5 extends FunctionRef implements Function1<Throwable, UnitValue> {
    @Override
    public Object invoke(Object error) {
        ((ErrorSink) this.receiver).onError((Throwable) error);
        return UnitValue.INSTANCE;
    }

    public ErrorHandlerFunction5(ErrorSink sink) {
        super(1, sink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
