package unnamed;

public interface OrderView extends StateView<OrderScreen.State> {
    SubscribableSource<String> getTitle();

    SubscribableSource<Integer> getPrice();

    /**
     * Each click, refresh or retry source emits a UnitValue per user event. The emission marks
     * only that the event happened and carries no data.
     */
    SubscribableSource<UnitValue> onCancelClick();

    SubscribableSource<UnitValue> onCallClick();

    SubscribableSource<UnitValue> onStartClick();

    SubscribableSource<UnitValue> onChatClick();

    SubscribableSource<UnitValue> onBackClick();

    SubscribableSource<UnitValue> onFinishClick();

    SubscribableSource<UnitValue> onRouteClick();

    SubscribableSource<UnitValue> onRefresh();

    SubscribableSource<UnitValue> onRetryClick();

    void showLoading();

    void hideProgress();

    void showProgress();

    void showEmpty();

    void hideEmpty();

    void close();

    void showError();
}
