package launcher;

import static org.junit.Assert.assertEquals;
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
import unnamed.DrawerItem.DrawerItemType;
import unnamed.MainFragment;

/**
 * Job 41 from the start: the settings hub's disable-bidding switch sends settings/update with
 * deny_bidding (the first commit's UpdateSettingsAction); the stand-in keeps it and the stored
 * profile follows.
 */
@RunWith(RobolectricTestRunner.class)
public class BiddingSwitchTest {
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
    public void theBiddingSwitchIsStoredByTheBackend() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItemType.SETTINGS);
        SignedIn.await(() -> hub.getView() != null && hub.requireView().findViewById(R.id.disableBiddingSwitch).isShown());

        hub.requireView().findViewById(R.id.disableBiddingSwitch).performClick();
        SignedIn.await(() -> Boolean.TRUE.equals(backend.userSetting(SignedIn.PHONE, "deny_bidding"))
                && SignedIn.component().profileStore().requireProfile().settings.disableBidding);
        assertEquals(null, backend.userSetting(SignedIn.PHONE, "call_notify"));
        assertTrue(SignedIn.component().profileStore().requireProfile().settings.enableCallNotification);
    }
}
