package unnamed;

import kotlin.Unit;

public interface OrderView extends StateView<TestDriverOrderViewModel.State> {
    SubscribableSource<String> getTitle();

    SubscribableSource<Integer> getPrice();

    /**
     * Each click, refresh or retry source emits a Unit per user event. The emission marks
     * only that the event happened and carries no data.
     */
    SubscribableSource<Unit> onCancelClick();

    SubscribableSource<Unit> onCallClick();

    SubscribableSource<Unit> onStartClick();

    SubscribableSource<Unit> onChatClick();

    SubscribableSource<Unit> onBackClick();

    SubscribableSource<Unit> onFinishClick();

    SubscribableSource<Unit> onRouteClick();

    SubscribableSource<Unit> onRefresh();

    SubscribableSource<Unit> onRetryClick();

    void showLoading();

    void hideProgress();

    void showProgress();

    void showEmpty();

    void hideEmpty();

    void close();

    void showError();
}
