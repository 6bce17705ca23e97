package unnamed;

/**
 * The booked preorders screen as its view model sees it: the taps on an order, on retry and on the
 * toolbar's back arrow, and the states to show (a BookedOrdersViewModel.State each).
 */
public interface BookedOrdersView extends StateView<Object> {
    SubscribableSource<BookedOrder> getOrdersEvents();

    SubscribableSource<UnitValue> getRetryEvents();

    SubscribableSource<UnitValue> getNavigationClicks();

    void renderState(Object state);

    @Override
    default void render(Object state) {
        renderState(state);
    }
}
