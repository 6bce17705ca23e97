/*
 * A shared one-argument function that wraps a Throwable in an UnknownEvent. The super call names
 * that event's constructor.
 */
package unnamed;

public final class ThrowableToErrorResult extends FunctionReference implements Function1<Throwable, OrderViewModel.OrderEvent.UnknownEvent> {

    public static final ThrowableToErrorResult INSTANCE = new ThrowableToErrorResult();

    @Override
    public Object invoke(Object o) {
        return new OrderViewModel.OrderEvent.UnknownEvent((Throwable) o);
    }

    public ThrowableToErrorResult() {
        super(1, OrderViewModel.OrderEvent.UnknownEvent.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
