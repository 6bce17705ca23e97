package unnamed;

import java.io.File;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

/**
 * The registration screen as RegistrationViewModel2 sees it: its click and input streams, and the
 * messages and errors the view model shows on it.
 */
public interface RegistrationView extends StateView<RegistrationViewModel2.RegistrationState> {
    SubscribableSource<Unit> nextClicks();

    SubscribableSource<Unit> previousClicks();

    SubscribableSource<Unit> autoClicks();

    SubscribableSource<Unit> syncClicks();

    SubscribableSource<Unit> saveClicks();

    SubscribableSource<Unit> sendClicks();

    SubscribableSource<Unit> backClicks();

    SubscribableSource<Unit> forwardClicks();

    SubscribableSource<Unit> resetClicks();

    /** Ids of the clicked cells. */
    SubscribableSource<Integer> cellClicks();

    /** A cell's id and its new text. */
    SubscribableSource<unnamed.Pair<Integer, String>> textChanges();

    /** A cell's id and its two new texts. */
    SubscribableSource<Triple<Integer, String, String>> textPairChanges();

    /** Clicks on a car cell. */
    SubscribableSource<? extends CarValue> getCarValues();

    void showMessage(String message);

    void showError(Throwable error);
}
