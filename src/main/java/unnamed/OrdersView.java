/*
 * View contract rendering PaymentSettingsViewModel.CardBindingState. User actions such as load,
 * events, refresh, click, back, retry and card selection arrive as subscribable sources, while
 * callers invoke its methods to show dialogs for card deletion, the public offer, errors and
 * messages.
 */
package unnamed;

public interface OrdersView extends StateView<PaymentSettingsViewModel.CardBindingState> {
    SubscribableSource<UnitValue> observeLoad();

    SubscribableSource<kotlin.Unit> observeEvents();

    void showDeleteCardDialog(PaymentMethod.CardMethod item);

    SubscribableSource<PaymentMethodItem> observeRefresh();

    SubscribableSource<UnitValue> observeClick();

    void showPublicOfferDialog();

    void showError(Throwable error);

    SubscribableSource<kotlin.Unit> observeBack();

    void showDialog(String message, TabsCallback params);

    SubscribableSource<kotlin.Unit> observeRetry();

    SubscribableSource<PaymentMethod.CardMethod> observeSelection();
}
