package unnamed;

public interface PresenterView extends StateView<PresenterModel.State> {
    SubscribableSource<UnitValue> showDetails();

    void hideDetails();

    SubscribableSource<UnitValue> showLoading();

    void showError(Throwable th);

    SubscribableSource<UnitValue> showContent();

    SubscribableSource<UnitValue> showEmpty();
}
