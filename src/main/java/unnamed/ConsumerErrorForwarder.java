/*
 * Function reference that casts its argument to Throwable and passes it to the error sink's
 * onError; any other argument fails the cast.
 */
package unnamed;

public final class ConsumerErrorForwarder extends FunctionReference implements Function1 {

    @Override
    public Object invoke(Object p1) {
        ((ErrorSink)this.receiver).onError((Throwable)p1);
        return UnitValue.INSTANCE;
    }

    public ConsumerErrorForwarder(ErrorSink errorSink) {
            super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
        }

}
