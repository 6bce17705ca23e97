package unnamed;

/**
 * View contract for the checkout screen, driven by CheckoutScreen.State.
 */
public interface CheckoutView extends StateView<CheckoutScreen.State> {

    ValueStream<DistancedFreeOrder> getDeliveryDates();

    ValueStream<UnitValue> getAddresses();

    ValueStream<UnitValue> getStores();

    ValueStream<UnitValue> getCart();

    void clearDraft();

    void showError();

    void hideLoading();

}
