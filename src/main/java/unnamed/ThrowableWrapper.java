/*
 * Function reference to the ErrorReceived constructor: it wraps a Throwable into an
 * OrdersPresenter screen event, and one shared INSTANCE serves all callers.
 */
package unnamed;

public final class ThrowableWrapper extends FunctionReferenceImpl implements Function1<Throwable, OrdersPresenter.ScreenEvent.ErrorReceived> {
    public static final ThrowableWrapper INSTANCE = new ThrowableWrapper();

    public OrdersPresenter.ScreenEvent.ErrorReceived invoke(Throwable error) {
        return new OrdersPresenter.ScreenEvent.ErrorReceived(error);
    }

    public ThrowableWrapper() {
        super(1, OrdersPresenter.ScreenEvent.ErrorReceived.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }
}
