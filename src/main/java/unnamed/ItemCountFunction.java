/*
 * Stateless singleton function that maps an order router to its item-count stream, for callers
 * that need this selection as a function value.
 */
package unnamed;

public final class ItemCountFunction extends Lambda implements Function1<OrderRouter, SubscribableSource<? extends Integer>> {
    public static final ItemCountFunction INSTANCE = new ItemCountFunction();

    public ItemCountFunction() {
        super(1);
    }

    public SubscribableSource<? extends Integer> invoke(OrderRouter orderRouter) {
        return orderRouter.itemCount();
    }
}
