package unnamed;

/**
 * Hands a distribution tick's DistributionChanged on as the orders screen's event.
 */
public final class DistributionChangedMapper extends LambdaBase implements Function1<OrdersPresenter.ScreenEvent.DistributionChanged, OrdersPresenter.ScreenEvent> {
    public static final DistributionChangedMapper INSTANCE = new DistributionChangedMapper();

    private DistributionChangedMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return (OrdersPresenter.ScreenEvent.DistributionChanged) event;
    }
}
