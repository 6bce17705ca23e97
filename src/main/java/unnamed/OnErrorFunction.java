/*
 * Function object bound to an ErrorSink. It forwards each Throwable it is invoked with to that
 * sink's onError and returns the unit value.
 */
package unnamed;

public final class OnErrorFunction extends FunctionReference implements Function1<Throwable, UnitValue> {
    public OnErrorFunction(ErrorSink receiver) {
        // The arguments record the arity, the receiver, and the name and JVM signature of the
        // referenced onError method.
        super(1, receiver, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
