package stub.backend;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.vtaxi.app.R;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.ApiHosts;
import unnamed.DrawerItem;
import unnamed.MainFragment;

/**
 * From the start: the settings hub, opened from the drawer, reloads the profile
 * (SettingsViewModel's update trigger, AccountSourceAction: profile/get with the stored md5), and
 * what the backend changed meanwhile (here the client's bonuses) shows on the hub from the answer
 * (ResponseCodeChecker stores it).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileReloadTest {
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
    public void theHubShowsTheProfileTheBackendAnswers() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, false));
        backend.usersByPhone.get(TaxiBackend.digits(SignedIn.PHONE)).bonuses = 150;
        Fragment hub = SignedIn.openDrawerItem(main, DrawerItem.DrawerItemType.SETTINGS);
        SignedIn.await(() -> hub.getView() != null
                && ((TextView) hub.requireView().findViewById(R.id.bonusesText)).getText().toString().contains("150"));
        assertEquals(150, SignedIn.component().profileStore().requireProfile().bonusesCount);
    }
}
