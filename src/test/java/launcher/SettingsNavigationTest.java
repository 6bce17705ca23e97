package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.android.controller.ActivityController;
import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.ui.kit.RowView;
import unnamed.ThemeFragment;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.shadows.ShadowDialog;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import com.vtaxi.app.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.EmailInputFragment;
import unnamed.LegalFragment;
import unnamed.MainFragment;
import unnamed.NavigationAction;
import unnamed.PasswordChangeFragment;
import unnamed.ProfileFragment;
import unnamed.ClientMapScreen;
import unnamed.EditProfileFragment;
import unnamed.ProfileEmailFragment;
import unnamed.SettingsViewModel;
import unnamed.UnitValue;
import unnamed.UserProfile;

/**
 * From the start: the settings hub's rows (a client from the drawer) each do the job of
 * their NavigationAction branch: the name opens the profile editor, the email row its screen, the
 * rating its dialog, the toolbar's back returns to the map. The branches that the hub's
 * layout has no row for (legal documents, email input, password change) run on the hub's own view
 * model as the app started it: each opens its screen on the main screen's router, and its back
 * leaves it. A driver's with-zone switch is kept by the settings. The hub, opened over the map,
 * hides it with the theme's background, light and after the dark pick, and its label-only rows
 * show their labels.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsNavigationTest {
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

    private static Fragment open(MainFragment main, SettingsViewModel model, int branch, Class<?> screen) throws InterruptedException {
        // The branch index picks the screen, as the hub itself would. Index 0 opens legal
        // documents, 2 opens email input and 3 opens password change, as the test below uses them.
        new NavigationAction(branch, model).invoke(UnitValue.INSTANCE);
        // The wait also requires a view, so the callers' requireView cannot throw on a screen that
        // is still being created.
        SignedIn.await(() -> screen.isInstance(SignedIn.top(main)) && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    private static Fragment click(MainFragment main, Fragment hub, int row, Class<?> screen) throws InterruptedException {
        hub.requireView().findViewById(row).performClick();
        SignedIn.await(() -> screen.isInstance(SignedIn.top(main)) && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    private static void back(MainFragment main, Fragment screen) throws InterruptedException {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so every such child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        // The wait ends only when another screen is on top, so a back that leaves nothing fails
        // through SignedIn.await's timeout.
        SignedIn.await(() -> SignedIn.top(main) != screen);
    }

    /** Whether the view shows the text in one of its text views. */
    private static boolean shows(View view, String text) {
        // isShown also needs every ancestor to be visible. The search is depth-first and stops at
        // the first match.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static int background(Fragment screen) {
        // The root background must be a ColorDrawable; any other drawable makes this cast throw.
        return ((ColorDrawable) screen.requireView().getBackground()).getColor();
    }

    @Test
    public void theHubHidesTheMapInTheThemesBackgroundAndShowsItsRowsLabels() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SignedIn.await(() -> hub.getView() != null);
        // Opaque white is the light theme's background.
        assertEquals(0xFFFFFFFF, background(hub));
        assertTrue(shows(hub.requireView().findViewById(R.id.notificationButton), main.getString(R.string.profile_notifications)));
        assertTrue(shows(hub.requireView().findViewById(R.id.emailButton), main.getString(R.string.profile_email_title)));

        Fragment themes = click(main, hub, R.id.themeButton, ThemeFragment.class);
        RecyclerView list = themes.requireView().findViewById(R.id.themeList);
        // The theme list should show four rows; the loop clicks only the one whose title is the
        // dark theme's string.
        SignedIn.await(() -> list.getChildCount() == 4);
        for (int i = 0; i < list.getChildCount(); i++) {
            RowView row = (RowView) list.getChildAt(i);
            if (main.getString(R.string.dark_theme).equals(String.valueOf(row.getTitle()))) row.performClick();
        }
        // Picking a theme yields a new MainFragment, so the old main and hub are stale and
        // settings is reopened on the new one.
        SignedIn.await(() -> SignedIn.mainScreen(controller) != null && SignedIn.mainScreen(controller) != main);
        Fragment darkHub = SignedIn.openDrawerItem(SignedIn.mainScreen(controller), DrawerItemType.SETTINGS);
        SignedIn.await(() -> darkHub.getView() != null);
        // The dark pick gives an opaque 0x121212 background.
        assertEquals(0xFF121212, background(darkHub));
    }

    @Test
    public void theHubsRowsDoTheirBranchesJobs() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        assertTrue(hub instanceof ProfileFragment);
        SignedIn.await(() -> hub.getView() != null);

        click(main, hub, R.id.personLayout, EditProfileFragment.class);
        // The main screen's back pops the editor and returns the router to the hub.
        main.onBackPressed();
        SignedIn.await(() -> SignedIn.top(main) == hub);
        click(main, hub, R.id.emailButton, ProfileEmailFragment.class);
        main.onBackPressed();
        SignedIn.await(() -> SignedIn.top(main) == hub);

        hub.requireView().findViewById(R.id.ratingButton).performClick();
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(hub, SignedIn.top(main));

        // The hub's own toolbar back leaves it for the client map, the signed-in client's root.
        back(main, hub);
        SignedIn.await(() -> SignedIn.top(main) instanceof ClientMapScreen);
    }

    @Test
    public void theBranchesWithoutARowOpenTheirScreens() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        ProfileFragment hub = (ProfileFragment) SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        // This is the view model the app created for the hub, so the branches act on the same
        // state the hub's rows use.
        SettingsViewModel model = hub.viewModelHolder.get().getSettingsViewModel();

        Fragment legal = open(main, model, 0, LegalFragment.class);
        assertEquals("Legal documents", ((Toolbar) legal.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        back(main, legal);
        // Each branch screen is opened and then left, so the next open starts again from the hub.
        back(main, open(main, model, 2, EmailInputFragment.class));
        back(main, open(main, model, 3, PasswordChangeFragment.class));
    }

    /** The disable-bidding switch sends settings/update with deny_bidding only (UpdateSettingsAction). */
    @Test
    public void theBiddingSwitchIsStoredByTheBackend() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SignedIn.await(() -> hub.getView() != null && hub.requireView().findViewById(R.id.disableBiddingSwitch).isShown());

        hub.requireView().findViewById(R.id.disableBiddingSwitch).performClick();
        SignedIn.await(() -> Boolean.TRUE.equals(backend.userSetting(SignedIn.PHONE, "deny_bidding"))
                && SignedIn.component().profileStore().requireProfile().settings.disableBidding);
        // The switch sends no call_notify, and the local notification setting keeps its true
        // value.
        assertEquals(null, backend.userSetting(SignedIn.PHONE, "call_notify"));
        assertTrue(SignedIn.component().profileStore().requireProfile().settings.enableCallNotification);
    }

    /** A driver's with-zone switch is kept on the device for the feed (WITH_ZONE); the mode stays. */
    @Test
    public void theDriversWithZoneSwitchIsKept() throws Exception {
        // With driver true, start switches to driver mode, so the with-zone switch is laid out.
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SignedIn.await(() -> hub.getView() != null && hub.requireView().findViewById(R.id.withZoneSwitch).isShown());

        hub.requireView().findViewById(R.id.withZoneSwitch).performClick();
        // Both the settings object and the raw WITH_ZONE preference must turn true.
        SignedIn.await(() -> SignedIn.component().settings().isWithZone()
                && SignedIn.component().settings().prefs.getBoolean("WITH_ZONE", false));
        // Toggling the switch leaves the profile's mode as DRIVER.
        assertEquals(UserProfile.UserRole.DRIVER, SignedIn.component().profileStore().requireProfile().mode);
    }
}
