package unnamed;

/**
 * A failed driver-state change as the free-order screen's GenericErrorReceived event (the reducer
 * then only clears changingState); OrdersPresenter.buildDriverStateFlow ends with it.
 */
public final class DriverStateErrorMapper extends LambdaBase implements Function1<Throwable, OrdersPresenter.ScreenEvent.GenericErrorReceived> {
    public static final DriverStateErrorMapper INSTANCE = new DriverStateErrorMapper();

    public DriverStateErrorMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object error) {
        return new OrdersPresenter.ScreenEvent.GenericErrorReceived((Throwable) error);
    }
}
