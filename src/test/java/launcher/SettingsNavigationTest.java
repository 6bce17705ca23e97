package launcher;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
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
import unnamed.SberPhoneFragment;
import unnamed.SettingsViewModel;
import unnamed.UnitValue;

/**
 * Job 55: NavigationAction's branches that the settings hub's layout has no row for (legal
 * documents, email input, password change, the Sberbank phone while none is linked), run on the
 * hub's own view model as the app started it (a client from the drawer): each opens its screen on
 * the main screen's router, which shows what its arguments carry, and its back leaves it.
 * The hub's rows that share NavigationAction's branches are in NotificationSoundsTest and the hub's
 * tests.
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
        new NavigationAction(branch, model).invoke(UnitValue.INSTANCE);
        SignedIn.await(() -> screen.isInstance(SignedIn.top(main)) && SignedIn.top(main).getView() != null);
        return SignedIn.top(main);
    }

    private static void back(MainFragment main, Fragment screen) throws InterruptedException {
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> SignedIn.top(main) != screen);
    }

    @Test
    public void theBranchesWithoutARowOpenTheirScreens() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        ProfileFragment hub = (ProfileFragment) SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SettingsViewModel model = hub.viewModelHolder.get().getSettingsViewModel();

        Fragment legal = open(main, model, 0, LegalFragment.class);
        assertEquals("Legal documents", ((Toolbar) legal.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        back(main, legal);
        back(main, open(main, model, 2, EmailInputFragment.class));
        back(main, open(main, model, 3, PasswordChangeFragment.class));

        // No Sberbank phone linked: the screen offers the account's own phone.
        Fragment sber = open(main, model, 13, SberPhoneFragment.class);
        TextView phone = sber.requireView().findViewById(R.id.plainText);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(SettingsViewModel.stateOf(model).phone, phone.getText().toString());
    }
}
