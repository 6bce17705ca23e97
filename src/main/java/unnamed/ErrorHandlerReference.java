/*
 * Adapts ErrorSink.onError to a one-argument function, so it can be passed where a Function1 of
 * Throwable is expected.
 */
package unnamed;

public final class ErrorHandlerReference extends BoundMethodReference implements Function1<Throwable, UnitValue> {
    public ErrorHandlerReference(ErrorSink errorSink) {
        // Gives BoundMethodReference the bound sink plus the method's name and JVM signature.
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable error = (Throwable) o;
        ((ErrorSink) this.receiver).onError(error);
        return UnitValue.INSTANCE;
    }
}
