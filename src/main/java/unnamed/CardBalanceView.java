/*
 * View contract for the card balance screen: it renders CardBalanceViewModel.State, exposes each
 * button tap as a SubscribableSource of UnitValue, shows titles and styled messages, and hides the
 * keyboard.
 */
package unnamed;

public interface CardBalanceView extends StateView<CardBalanceViewModel.State> {
    void hideKeyboard();

    SubscribableSource<UnitValue> clickBack();

    SubscribableSource<UnitValue> clickCancel();

    SubscribableSource<UnitValue> clickClose();

    SubscribableSource<UnitValue> clickConfirm();

    SubscribableSource<UnitValue> clickNext();

    SubscribableSource<UnitValue> clickRetry();

    SubscribableSource<UnitValue> clickSubmit();

    void showMessage(String str, Theme messageStyle);

    void showTitle(String str);
}
