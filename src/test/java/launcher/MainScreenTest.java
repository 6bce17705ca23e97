package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import androidx.fragment.app.Fragment;

import com.vtaxi.app.R;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.ClientMapScreen;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.DriverOrdersFragment2;
import unnamed.MainFragment;
import unnamed.OrderHistoriesFragment;
import unnamed.ProfileFragment;

/**
 * Jobs 6 and 7 from the start: a signed-in client's main screen has the client map at its root
 * and the drawer's menu from its model (ProfilePresenter); a row opens its screen over the root
 * (the settings hub, job 41) and back returns to the map; the drawer's mode button switches the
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
        assertFalse(SignedIn.hasRow(main, DrawerItemType.STATISTICS));

        assertTrue(SignedIn.openDrawerItem(main, DrawerItemType.ORDER_HISTORIES) instanceof OrderHistoriesFragment);
        assertTrue(main.onBackPressed());
        Fragment settings = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        assertTrue(settings instanceof ProfileFragment);
        assertTrue(main.onBackPressed());
        SignedIn.await(() -> SignedIn.top(main) instanceof ClientMapScreen);

        main.requireView().findViewById(R.id.changeModeButton).performClick();
        SignedIn.await(() -> SignedIn.top(main) instanceof DriverOrdersFragment2);
        assertEquals(2, SignedIn.component().preferences().sharedPreferences.getInt("MODE", 0));
        // Switched without registering: no driver profile, so the work rows are there but off.
        assertTrue(SignedIn.hasRow(main, DrawerItemType.STATISTICS));
        assertFalse(SignedIn.drawerRows(main).stream().anyMatch(row -> row.isEnabled()
                && main.getString(DrawerItemType.STATISTICS.titleRes).contentEquals(row.getText())));
    }
}
