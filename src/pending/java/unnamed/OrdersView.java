package unnamed;

/**
 * Screen contract over CardBindingState: user actions arrive as streams, output is driven by show
 * and hide calls.
 */
public interface OrdersView extends StateView<CardBindingViewModel2.CardBindingState> {
    SubscribableSource<UnitValue> observeLoad();

    SubscribableSource<UnitValue> showLoading();

    void showItem(PaymentMethod.CardMethod item);

    SubscribableSource<ViewEvent> observeRefresh();

    SubscribableSource<UnitValue> observeClick();

    void hideLoading();

    void showError(Throwable error);

    SubscribableSource<UnitValue> observeBack();

    void showDialog(String message, DialogData params);

    SubscribableSource<UnitValue> observeRetry();

    SubscribableSource<PaymentMethod.CardMethod> observeSelection();
}
