package unnamed;

/**
 * The shifts page of the unlimits screen as BoosterShiftsViewModel sees it (ShiftsListFragment):
 * the day taps (0 to 6), the shift rows' taps, the buy dialog's confirmations and the error stub's
 * retries; it draws the view model's State and shows the buy dialog, messages and errors.
 */
public interface ShiftsListView extends StateView<Object> {
    void renderState(Object state);

    @Override
    default void render(Object state) {
        renderState(state);
    }

    SubscribableSource getDayIndexSubject();

    SubscribableSource getPurchaseSubject();

    SubscribableSource getConfirmSubject();

    SubscribableSource getDateSubject();

    void showBuyDialog(ImageMetrics.ShiftItem shift, Language language);

    void showSnackbar(int res);

    default void showMessage(int res) {
        showSnackbar(res);
    }

    void showError(Throwable throwable);
}
