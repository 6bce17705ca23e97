/*
 * Shared function reference to the OrderViewModel.OrderEvent.UnknownEvent constructor, which wraps
 * the given Throwable in that event.
 */
package unnamed;

public final class ThrowableToFailure2 extends FunctionReference implements
        Function1<Throwable, OrderViewModel.OrderEvent.UnknownEvent> {
    public static final ThrowableToFailure2 INSTANCE = new ThrowableToFailure2();

    public ThrowableToFailure2() {
        // The arguments record arity 1, the target class, and the JVM signature of the constructor
        // that takes one Throwable.
        super(1, OrderViewModel.OrderEvent.UnknownEvent.class, "<init>",
                "<init>(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable th = (Throwable) o;
        return new OrderViewModel.OrderEvent.UnknownEvent(th);
    }
}
