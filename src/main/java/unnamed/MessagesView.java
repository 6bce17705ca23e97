/*
 * View contract for a screen rendering CardBindingViewModel.State: it shows loading, errors and
 * dialogs, and exposes scroll, retry and close as subscribable sources.
 */
package unnamed;

public interface MessagesView extends StateView<CardBindingViewModel.State> {
    SubscribableSource<kotlin.Unit> showLoading();

    void hideLoading();

    void showError(Throwable error);

    SubscribableSource<? extends ViewEvent> observeScroll();

    void showDialog(String message, TabsCallback params);

    SubscribableSource<kotlin.Unit> observeRetry();

    SubscribableSource<kotlin.Unit> observeClose();
}
