/*
 * Function-reference adapter that passes each Throwable it is invoked with to the receiving
 * ErrorSink's onError, then returns the unit value.
 */
package unnamed;

public final class ErrorHandlerFunction6 extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorHandlerFunction6(ErrorSink serviceClient) {
        super(1, serviceClient, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        Throwable e = (Throwable) value;
        ((ErrorSink) receiver).onError(e);
        UnitValue unit = UnitValue.INSTANCE;
        return unit;
    }
}
