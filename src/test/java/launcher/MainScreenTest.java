package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.vtaxi.app.R;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.ui.kit.RowView;

import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.ClientMapScreen;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.FreeOrdersFragment;
import unnamed.HomeFragment;
import unnamed.MainFragment;
import unnamed.OrderHistoriesFragment;
import unnamed.ProfileFragment;

/**
 * From the start: a signed-in client's main screen has the client map at its root
 * and the drawer's menu from its model (ProfilePresenter); a row opens its screen over the root
 * (the settings hub) and back returns to the map; the drawer's mode button switches the
 * user to driver mode at the backend and the root becomes the driver's free-order feed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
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
    public void theClientsDrawerOpensItsScreensAndSwitchesToDriverMode() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        assertTrue(SignedIn.top(main) instanceof ClientMapScreen);
        assertTrue(SignedIn.hasRow(main, DrawerItemType.PAYMENT_METHOD));
        // Moscow's project shows the client's promo code row.
        assertTrue(SignedIn.hasRow(main, DrawerItemType.PROMOCODE));
        assertFalse(SignedIn.hasRow(main, DrawerItemType.STATISTICS));

        assertTrue(SignedIn.openDrawerItem(main, DrawerItemType.ORDER_HISTORIES) instanceof OrderHistoriesFragment);
        assertTrue(main.onBackPressed());
        Fragment settings = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        assertTrue(settings instanceof ProfileFragment);
        assertTrue(main.onBackPressed());
        SignedIn.await(() -> SignedIn.top(main) instanceof ClientMapScreen);

        main.requireView().findViewById(R.id.changeModeButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof FreeOrdersFragment);
        assertEquals(2, SignedIn.component().preferences().sharedPreferences.getInt("MODE", 0));
        // Switched without registering: no driver profile, so the work rows are there but off.
        assertTrue(SignedIn.hasRow(main, DrawerItemType.STATISTICS));
        assertFalse(SignedIn.drawerRows(main).stream().anyMatch(row -> row.isEnabled()
                && main.getString(DrawerItemType.STATISTICS.titleRes).contentEquals(row.getText())));
    }

    /**
     * From the start: the drawer's settings hub shows the client's profile (phone row, the
     * do-not-call switch, no driver rows) and signs out only after its dialog: the tokens go and
     * the splash opens the sign-in screens.
     */
    @Test
    public void theSettingsHubSignsOutAfterAsking() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        View view = hub.requireView();
        SignedIn.await(() -> SignedIn.PHONE.replaceAll("\\D", "").equals(
                ((RowView) view.findViewById(R.id.contactPhoneButton)).getValue().toString().replaceAll("\\D", "")));
        assertEquals(View.VISIBLE, view.findViewById(R.id.doNotCallSwitch).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.driverPersonButton).getVisibility());

        ((Toolbar) view.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.signOutButton, 0);
        SignedIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SignedIn.component().authStorage().getAccessToken() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.await(() -> SignedIn.component().authStorage().getAccessToken() == null
                && controller.get().getSupportFragmentManager().findFragmentById(R.id.navigationContainer) instanceof HomeFragment);
    }
}
