/*
 * Checks that a screen's loader dialog and held dialog are tied to its view. The screen is added
 * to a real activity, the loader is shown twice, and a plain dialog is handed to the dialog
 * delegate. Removing the screen must then dismiss both dialogs and clear both fields.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.vtaxi.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.utils.dialog.LoaderDelegate;

/**
 * A screen's loader and dialogs live no longer than its view: showing the loader twice keeps one
 * dialog, and destroying the view dismisses both the loader and the held dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoaderDelegateTest {

    @Test
    public void loaderAndDialogGoWithTheScreensView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BaseFragment screen = new BaseFragment(R.layout.screen_launch);
        // Both delegates are built on the screen before the transaction, ahead of the view that
        // commitNow creates.
        LoaderDelegate loader = new LoaderDelegate(screen);
        DialogDelegate dialogs = new DialogDelegate(screen);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        loader.setLoaderVisible(true);
        LoaderDialog shown = loader.loaderDialog;
        // A second show must reuse the dialog that is already up, not open another one.
        loader.setLoaderVisible(true);
        assertTrue(shown.isShowing());
        assertSame(shown, loader.loaderDialog);
        Dialog held = new Dialog(activity);
        held.show();
        dialogs.dialog = held;

        // commitNow removes the screen at once, so its view is gone before the checks below.
        activity.getSupportFragmentManager().beginTransaction().remove(screen).commitNow();
        assertFalse(shown.isShowing());
        assertNull(loader.loaderDialog);
        assertFalse(held.isShowing());
        assertNull(dialogs.dialog);
    }
}
