/*
 * Adapts an ErrorSink's onError method into a one-argument function over Throwable that returns
 * the unit value after forwarding.
 */
package unnamed;

public final class OnErrorAdapter extends FunctionReference implements Function1<Throwable, UnitValue> {

    @Override
    public Object invoke(Object obj) {
        ((ErrorSink) this.receiver).onError((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    public OnErrorAdapter(ErrorSink errorSink) {
        super(1, errorSink, ErrorSink.class, "onError", "onError(Ljava/lang/Throwable;)V", 0);
    }
}
