/*
 * Function reference that passes a Throwable to the bound ErrorSink's onError and returns
 * UnitValue.INSTANCE.
 */
package unnamed;

public final class ErrorForwarder8 extends FunctionReference implements Function1<Throwable, UnitValue> {

    @Override
    public final Object invoke(final Object p1) {
        final Throwable t = (Throwable) p1;
        ((ErrorSink) this.receiver).onError(t);
        return UnitValue.INSTANCE;
    }

    public ErrorForwarder8(final ErrorSink errorSink) {
        // The errorSink becomes the superclass receiver, which invoke casts back to ErrorSink.
        super(1, (Object) errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }

}
