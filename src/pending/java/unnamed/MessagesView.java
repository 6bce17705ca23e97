package unnamed;

/**
 * Screen contract: loading, scroll, retry and close are exposed as subscribable streams.
 */
public interface MessagesView extends StateView<CardBindingViewModel.State> {
    SubscribableSource<UnitValue> showLoading();

    void hideLoading();

    void showError(Throwable error);

    SubscribableSource<ViewEvent> observeScroll();

    void showDialog(String message, DialogData params);

    SubscribableSource<UnitValue> observeRetry();

    SubscribableSource<UnitValue> observeClose();
}
