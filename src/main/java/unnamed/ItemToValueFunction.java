/*
 * Stateless singleton function that maps an order router to its orders stream, whose emissions
 * carry only the unit value rather than data.
 */
package unnamed;

public final class ItemToValueFunction extends Lambda implements Function1<OrderRouter, SubscribableSource<? extends UnitValue>> {
    public static final ItemToValueFunction INSTANCE = new ItemToValueFunction();

    public ItemToValueFunction() {
        super(1);
    }

    public SubscribableSource<? extends UnitValue> invoke(OrderRouter orderRouter) {
        return orderRouter.observeOrders();
    }
}
