/*
 * View contract for ChangePriceFeature.State: each show method returns a SubscribableSource, while
 * hideDetails and showError return nothing.
 */
package unnamed;

public interface PresenterView extends StateView<ChangePriceFeature.State> {
    SubscribableSource<?> showDetails();

    void hideDetails();

    SubscribableSource<?> showLoading();

    void showError(Throwable th);

    SubscribableSource<?> showContent();

    SubscribableSource<?> showEmpty();
}
