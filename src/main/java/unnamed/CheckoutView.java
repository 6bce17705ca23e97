package unnamed;

import kotlin.Unit;

/**
 * View contract of the driver training's order list (DriverOrdersFragment), driven by
 * DriverOrdersPresenter.State: the tapped orders, the controls not available on a test ride, the
 * start and next taps of its two dialogs.
 */
public interface CheckoutView extends StateView<DriverOrdersPresenter.State> {

    EventStream<DistancedFreeOrder> getDeliveryDates();

    EventStream<Unit> getAddresses();

    EventStream<Unit> getStores();

    EventStream<Unit> getCart();

    void clearDraft();

    void showLoading();

    void showTestOrdersMessage();

    void renderState(Object state);

    @Override
    default void render(DriverOrdersPresenter.State state) {
        renderState(state);
    }
}
