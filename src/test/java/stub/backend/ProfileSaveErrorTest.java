/*
 * Checks the profile editor's failed save from sign-in on: the test records the stored nickname,
 * opens the settings hub from the drawer and taps its person row to reach the editor. It types a
 * too-long name, taps save, and waits until the error text is shown somewhere in the activity's
 * window. It then checks that the stored nickname is unchanged and that save can be tapped again.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.vtaxi.app.R;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.ApiHosts;
import unnamed.DrawerItem;
import unnamed.EditProfileFragment;
import unnamed.MainFragment;

/**
 * The profile editor's error path from the start: a name that the backend stand-in refuses (over 64 letters)
 * is not kept, and the profile editor says that something went wrong (the app's
 * FailureHandler hands the failed save to the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSaveErrorTest {
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aRefusedNameIsNotKeptAndTheEditorSaysSo() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        // Read before any edit, so it can be compared with the store once the save has failed.
        String before = SignedIn.component().profileStore().requireProfile().nickname;
        SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.SETTINGS)
                .requireView().findViewById(R.id.personLayout).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof EditProfileFragment);
        EditProfileFragment editor = (EditProfileFragment) SignedIn.top(main);
        SignedIn.run(2);

        ((EditText) editor.requireView().findViewById(R.id.nameInput)).setText(new String(new char[65]).replace('\0', 'a'));
        SignedIn.await(() -> editor.requireView().findViewById(R.id.saveButton).isEnabled());
        editor.requireView().findViewById(R.id.saveButton).performClick();
        String message = editor.getString(R.string.something_went_wrong_try_later);
        // The activity's whole window, so the message is found wherever the screen shows it.
        View root = controller.get().getWindow().getDecorView();
        SignedIn.await(() -> shows(root, message));
        assertEquals(before, SignedIn.component().profileStore().requireProfile().nickname);
        // Save enabled again means the editor left its loading state and lets the client retry.
        assertTrue(editor.requireView().findViewById(R.id.saveButton).isEnabled());
    }

    /**
     * Depth-first search for a shown TextView with exactly this text; hidden views never match,
     * and contentEquals compares the CharSequence without converting it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
