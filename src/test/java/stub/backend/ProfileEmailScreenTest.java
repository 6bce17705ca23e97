package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.android.material.textfield.TextInputLayout;
import com.vtaxi.app.R;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.ui.kit.LoaderButton;
import unnamed.ApiHosts;
import unnamed.DrawerItem;
import unnamed.MainFragment;
import unnamed.ProfileEmailFragment;
import unnamed.ProfileFragment;

/**
 * The email screen, from the app's start (launcher.SignedIn, a client) against the backend
 * stand-in: the settings' email row opens ProfileEmailFragment. A new address is taken only once
 * it is valid; the backend sends it a code (settings/email/gettoken) and the stored profile keeps
 * it; asked again too soon, it refuses with the seconds to wait, which the screen counts down. A
 * confirmed address can only be deleted (settings/email/delete); a refused delete keeps it and
 * shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEmailScreenTest {
    private TaxiBackend backend;
    private TaxiBackend.User user;
    /**
     * Set only by openEmailScreen, so top() and the window searches need that call to have run
     * first.
     */
    private ActivityController<LaunchActivity> controller;
    private MainFragment main;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        // Created before sign-in so that presets such as emailTokenAt or email are already in
        // place when the app first loads the profile.
        user = backend.findOrCreate(SignedIn.PHONE);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    /**
     * Each step waits for the next screen's view before touching it: settings from the drawer,
     * then its email row, then the email screen itself.
     */
    private Fragment openEmailScreen() throws Exception {
        controller = SignedIn.start(backend, false);
        main = SignedIn.mainScreen(controller);
        assertTrue(SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.SETTINGS) instanceof ProfileFragment);
        SignedIn.await(() -> top().getView() != null);
        top().requireView().findViewById(R.id.emailButton).performClick();
        SignedIn.await(() -> top() instanceof ProfileEmailFragment && top().getView() != null);
        return top();
    }

    private Fragment top() {
        // Running pending transactions first lets a just-committed screen change show in
        // SignedIn.top, rather than the screen it replaces.
        main.getChildFragmentManager().executePendingTransactions();
        return SignedIn.top(main);
    }

    private static View view(Fragment screen, int id) {
        return screen.requireView().findViewById(id);
    }

    /**
     * String.valueOf turns a missing helper text into "null", so the comparison fails instead of
     * throwing.
     */
    private static String helper(Fragment screen) {
        return String.valueOf(((TextInputLayout) view(screen, R.id.emailLayout)).getHelperText());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; visibility is
     * not checked here.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aValidNewAddressIsSentAConfirmationCodeAndKept() throws Exception {
        Fragment screen = openEmailScreen();
        TextView input = (TextView) view(screen, R.id.emailInput);
        assertEquals(screen.getString(R.string.profile_email_help_add), helper(screen));
        assertEquals(View.GONE, view(screen, R.id.deleteButton).getVisibility());

        // An address the screen must not accept: after letting the main thread run, the action
        // button is still off.
        input.setText("me@taxi");
        SignedIn.run(2);
        assertFalse(view(screen, R.id.actionButton).isEnabled());
        input.setText("me@taxi.example");
        SignedIn.await(() -> view(screen, R.id.actionButton).isEnabled());
        view(screen, R.id.actionButton).performClick();

        SignedIn.await(() -> "me@taxi.example".equals(user.pendingEmail) && user.emailToken != null
                && screen.getString(R.string.profile_email_help_change).equals(helper(screen)));
        assertEquals("me@taxi.example", SignedIn.component().profileStore().requireProfile().email);
        assertFalse(((LoaderButton) view(screen, R.id.actionButton)).getLoading());
        assertFalse(view(screen, R.id.actionButton).isEnabled());
        assertNull(user.email);
    }

    @Test
    public void aCodeAskedTooSoonIsRefusedAndTheWaitIsCountedDown() throws Exception {
        user.emailTokenAt = System.currentTimeMillis();
        Fragment screen = openEmailScreen();
        ((TextView) view(screen, R.id.emailInput)).setText("me@taxi.example");
        SignedIn.await(() -> view(screen, R.id.actionButton).isEnabled());
        view(screen, R.id.actionButton).performClick();

        String error = screen.getString(R.string.something_went_wrong_try_later);
        // The wait is counted down: the button stays off until it ends.
        SignedIn.await(() -> shows(controller.get().getWindow().getDecorView(), error)
                && !view(screen, R.id.actionButton).isEnabled());
        assertFalse(((LoaderButton) view(screen, R.id.actionButton)).getLoading());
        assertNull(user.pendingEmail);
    }

    @Test
    public void aConfirmedAddressIsDeletedAndARefusedDeleteShowsTheError() throws Exception {
        // Preset before sign-in, so the loaded profile has a confirmed address and the screen
        // opens in delete mode.
        user.email = "old@taxi.example";
        Fragment screen = openEmailScreen();
        assertEquals(screen.getString(R.string.profile_email_help_delete), helper(screen));
        assertEquals(View.VISIBLE, view(screen, R.id.deleteButton).getVisibility());
        assertEquals(View.GONE, view(screen, R.id.actionButton).getVisibility());
        assertFalse(view(screen, R.id.emailInput).isEnabled());

        // Deleted elsewhere meanwhile: the backend refuses, the address stays and the error shows.
        user.email = null;
        view(screen, R.id.deleteButton).performClick();
        String error = screen.getString(R.string.something_went_wrong_try_later);
        SignedIn.await(() -> shows(controller.get().getWindow().getDecorView(), error));
        assertEquals(View.VISIBLE, view(screen, R.id.deleteButton).getVisibility());

        user.email = "old@taxi.example";
        view(screen, R.id.deleteButton).performClick();
        SignedIn.await(() -> user.email == null && view(screen, R.id.actionButton).getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.profile_email_help_add), helper(screen));
        assertTrue(view(screen, R.id.emailInput).isEnabled());
        assertNull(SignedIn.component().profileStore().requireProfile().email);
    }
}
