/*
 * Function-reference adapter that passes each Throwable it receives to the wrapped ErrorSink's
 * onError and returns the Unit instance.
 */
package unnamed;

public final class ErrorForwarder10 extends FunctionReference implements Function1<Throwable, UnitValue> {

    @Override
    public Object invoke(Object p1) {
        Throwable error = (Throwable)p1;
        ((ErrorSink)this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
    
    public ErrorForwarder10(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
