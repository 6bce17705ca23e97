/*
 * Shared function reference to the OrderTimeChanged constructor. The super call records arity 1
 * and that constructor's name and signature. invoke casts its argument to ScheduleMode and wraps
 * it in a new event.
 */
package unnamed;

public final class OrderTimeMapper
        extends FunctionReference
        implements Function1<ScheduleMode, OrderViewModel.OrderEvent.OrderTimeChanged> {

    public static final OrderTimeMapper INSTANCE = new OrderTimeMapper();

    public OrderTimeMapper() {
        super(
                1,
                OrderViewModel.OrderEvent.OrderTimeChanged.class,
                "<init>",
                "<init>(Lru/syrelio/data/order/OrderTime;)V",
                0
        );
    }

    @Override
    public final Object invoke(Object obj) {
        ScheduleMode orderTime = (ScheduleMode) obj;
        return new OrderViewModel.OrderEvent.OrderTimeChanged(orderTime);
    }
}
