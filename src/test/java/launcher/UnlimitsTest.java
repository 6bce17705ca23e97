package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.vtaxi.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.TaxiBackend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import unnamed.ApiHosts;
import unnamed.BoosterPackagesFragment;
import unnamed.AppComponent;
import unnamed.AuthSession;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodies;
import unnamed.JsonBodyParser;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.TaxiUtils;
import unnamed.TokenResult;
import unnamed.DrawerItem.DrawerItemType;
import unnamed.DriverOrdersFragment2;
import unnamed.MainFragment;
import unnamed.UnlimitsFragment;

/**
 * Job 35 from the start: a driver on shift opens the unlimits from the drawer; the toolbar shows
 * the driver's balance and rating from the profile, the pager's page lists the booster packages on
 * sale at the backend, and the toolbar's back leaves to the driver's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnlimitsTest {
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

    /**
     * The user registers as a driver with a car (driver/registration v3) before the app's start,
     * so the splash's profile names a driver (is_driver, driver state) whose work rows are on.
     */
    private void registeredDriver() throws Exception {
        StartApp.setupManifestProviders();
        AppComponent component = SignedIn.component();
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        SignedIn.call(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, SignedIn.PHONE));
        TokenResult token = JsonBodyParser.parseWrappedBody(component.gson(), SignedIn.call(new ConfirmRequestBuilder(session,
                SignedIn.PHONE, backend.lastCode(SignedIn.PHONE.replaceAll("\\D", "")))), new RefreshTokenRequest());
        component.authStorage().setAccessToken(token.getAccessToken());
        JsonObject body = new JsonParser().parse("{\"projectId\": 1, \"fields\": [{\"name\": \"name\", \"value\": \"Ivan\"},"
                + " {\"name\": \"lastname\", \"value\": \"Petrov\"}, {\"name\": \"gos_number\", \"value\": \"A001AA\"},"
                + " {\"name\": \"car\", \"value\": {\"color_id\": 1, \"brand_id\": 1, \"model_id\": 101}}]}").getAsJsonObject();
        assertEquals(200, SignedIn.call((Function1<Object, Object>) builder -> ((HttpRequest.Builder) builder)
                .url(TaxiUtils.buildApiUrl("driver/registration", 3)).method("POST", JsonBodies.of(body))).code);
    }

    private static RecyclerView packages(Fragment screen) {
        for (Fragment page : screen.getChildFragmentManager().getFragments()) {
            if (page instanceof BoosterPackagesFragment && page.getView() != null) {
                return page.requireView().findViewById(R.id.packagesList);
            }
        }
        return null;
    }

    @Test
    public void theDriverOpensTheUnlimitsFromTheDrawer() throws Exception {
        registeredDriver();
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        Fragment screen = SignedIn.openDrawerItem(main, DrawerItemType.UNLIMITS);
        assertTrue(screen instanceof UnlimitsFragment);
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        SignedIn.await(() -> toolbar.getSubtitle() != null);
        // The profile's balance (0 at the backend) and rating (5), in the project's currency.
        assertEquals("  Balance: 0 \u20bd    5", toolbar.getSubtitle().toString());

        TabLayout tabs = screen.requireView().findViewById(R.id.tabLayout);
        assertEquals(screen.getString(R.string.unlimits_package), tabs.getTabAt(0).getText().toString());
        // The pager's page lists the packages on sale at the backend.
        SignedIn.await(() -> packages(screen) != null && packages(screen).getAdapter().getItemCount() == 3);

        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        SignedIn.await(() -> SignedIn.top(main) instanceof DriverOrdersFragment2);
    }

    /** A user who switched to driver mode without registering has no driver profile: the row is off. */
    @Test
    public void anUnregisteredDriversUnlimitsRowIsOff() throws Exception {
        MainFragment main = SignedIn.mainScreen(SignedIn.start(backend, true));
        assertFalse(SignedIn.drawerRows(main).stream()
                .anyMatch(row -> row.isEnabled() && main.getString(DrawerItemType.UNLIMITS.titleRes).contentEquals(row.getText())));
        assertTrue(SignedIn.hasRow(main, DrawerItemType.UNLIMITS));
    }
}
