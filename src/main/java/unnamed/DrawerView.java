package unnamed;

/**
 * The drawer as its menu model (ProfilePresenter) binds it: the mode button's clicks
 * (viewEvents, each one switches the mode), refresh and settings events, messages, and closing.
 */
public interface DrawerView extends StateView<DrawerMenuState> {
    SubscribableSource<UnitValue> viewEvents();

    SubscribableSource<UnitValue> refreshEvents();

    SubscribableSource<UnitValue> settingsClicks();

    void showMessage(UiText message);

    void close();
}
