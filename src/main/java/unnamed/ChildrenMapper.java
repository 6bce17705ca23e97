/*
 * Shared function that maps each OrderView to the source returned by its onStartClick call.
 */
package unnamed;

public final class ChildrenMapper extends Lambda implements Function1<OrderView, SubscribableSource<? extends UnitValue>> {
    public static final ChildrenMapper instance = new ChildrenMapper();

    @Override
    public Object invoke(Object action) {
        OrderView orderView = (OrderView) action;
        return orderView.onStartClick();
    }

    public ChildrenMapper() {
        super(1);
    }
}
