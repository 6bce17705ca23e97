/*
 * Function reference wrapping ErrorSink.onError: invoke casts its argument to Throwable, forwards
 * it to the receiver and returns UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorSinkReference extends FunctionReference implements Function1<Throwable, UnitValue> {
    public ErrorSinkReference(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable p1 = (Throwable) o;
        ((ErrorSink) receiver).onError(p1);
        return UnitValue.INSTANCE;
    }


}
