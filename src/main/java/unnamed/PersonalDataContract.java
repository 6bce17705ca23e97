package unnamed;

import kotlin.Unit;

/**
 * The driver's personal data screen as RegistrationViewModel sees it: its click and input streams,
 * and the errors and messages the view model shows on it.
 */
public interface PersonalDataContract extends StateView<RegistrationViewModel.ViewState>, OrderActions {
    /** Clicks on the send button. */
    SubscribableSource<Unit> getSendClicks();

    /** Retry after a load error. */
    SubscribableSource<?> getPhotoEvents();

    /** Clicks on a car cell. */
    SubscribableSource<?> getAttachEvents();

    /** A cell's id and its new text. */
    SubscribableSource<?> getSendEvents();

    /** Ids of the cells cleared with their clear button. */
    SubscribableSource<?> getDismissEvents();

    /** Positions of the clicked pages in the list. */
    SubscribableSource<?> getSelectionEvents();

    /** The vehicle type picked on the vehicle types page. */
    SubscribableSource<?> getCellEvents();

    /** An enum cell's id and its picked value. */
    SubscribableSource<?> getPersonalEvents();

    /** The toolbar's back and the system back. */
    SubscribableSource<?> getBackEvents();

    void showErrorDialog(String message);

    void showError(Throwable e);
}
