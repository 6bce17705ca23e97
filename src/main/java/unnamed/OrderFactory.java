/*
 * A shared function reference that wraps an order in DriverOrderFeature.Effect.OrderChanged,
 * turning order updates into feature effects.
 */
package unnamed;

public final class OrderFactory extends FunctionReferenceImpl implements Function1<BaseOrder, DriverOrderFeature.Effect.OrderChanged> {
    public static final OrderFactory INSTANCE = new OrderFactory();

    public OrderFactory() {
        // The descriptor names the OrderChanged constructor that takes one order.
        super(1, DriverOrderFeature.Effect.OrderChanged.class, "<init>", "<init>(Lru/syrelio/data/order/Order;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        BaseOrder p1 = (BaseOrder) o;
        return new DriverOrderFeature.Effect.OrderChanged(p1);
    }
}
