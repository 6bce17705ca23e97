package unnamed;

/** A failed distribution reject as UnknownErrorReceived (the reducer then clears rejectingDistribution). */
public final class RejectionErrorMapper extends LambdaBase implements Function1<Throwable, OrdersPresenter.ScreenEvent> {
    public static final RejectionErrorMapper INSTANCE = new RejectionErrorMapper();

    public RejectionErrorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new OrdersPresenter.ScreenEvent.UnknownErrorReceived((Throwable) error);
    }
}
