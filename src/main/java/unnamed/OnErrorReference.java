/*
 * Function reference bound to an error sink. Invoking it hands the throwable to that sink's
 * onError and returns the unit value.
 */
package unnamed;

public final class OnErrorReference extends FunctionReference implements Function1<Throwable, UnitValue> {
    
    public OnErrorReference(ErrorSink errorSink) { super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
    
    @java.lang.Override 
    public Object invoke(Object o) {
        // A non-Throwable argument makes this cast throw ClassCastException.
        Throwable error = (Throwable) o;
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
