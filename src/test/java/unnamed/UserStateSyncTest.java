/*
 * Checks DriverStateSender's position report against TaxiBackend. First, as a client, the report
 * leaves IS_DRIVER false and no current booking. Then, after a driver registration and a mode
 * change, it stores driver state FREE in preferences and in the profile's driver part. setUp seeds
 * user id, phone, promocode and MODE in preferences, builds the component again, then signs in and
 * stores the access token. Each Subscription is run to its end by await, which blocks on a latch.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/**
 * The client map's user/state sync (DriverStateSender, user/state v3) against the backend
 * stand-in: a client's position report marks the user as no driver; once in driver mode, the
 * reply's driver block becomes the stored driver state and the profile's driver part.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserStateSyncTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        // The first component serves only to reach the preferences. The component is built again
        // after the commit, so the instance used by the test is created over the seeded values.
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+7 900 111-22-33")
                .putString("CLIENT_PROMOCODE", "P7").putInt("MODE", 1).commit();
        component = new AppComponentImpl(app);
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        // The code is looked up by the digits "79001112233", and only the confirm reply's access
        // token is stored.
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(signedIn.getAccessToken());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    /** Runs the subscription to its end; the error it ended with, or null. */
    private Throwable await(Subscription subscription) throws Exception {
        // The count is one: an error or completion releases it, and the error, if any, is kept in
        // failure.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Rx.subscribeWithContext(subscription, false, null,
                error -> { failure.set((Throwable) error); done.countDown(); return UnitValue.INSTANCE; },
                () -> { done.countDown(); return UnitValue.INSTANCE; });
        // Waits at most 20 seconds and fails the test if the subscription has not ended by then.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return failure.get();
    }

    @Test
    public void thePositionReportAppliesTheUsersDriverState() throws Exception {
        DriverStateSender sender = component.addressesRepository();
        // IS_DRIVER is read with a default of true, so the assertion passes only if false was
        // actually written, not if the key is absent.
        assertNull(await(sender.send(new GeoPoint(55.75, 37.62))));
        assertFalse(component.preferences.getBoolean("IS_DRIVER", true));
        assertNull(component.bookingRepository().currentBooking());

        // Registered (a car kept at the stand-in), then in driver mode.
        HttpRequest.Builder form = new HttpRequest.Builder();
        form.url = TaxiUtils.buildApiUrl("driver/registration", 3);
        // Registration fields: name, last name, plate number and a car given by color, brand and
        // model ids, under project 1.
        form.method("POST", JsonBodies.of(com.google.gson.JsonParser.parseString("{\"projectId\":1,\"fields\":["
                + "{\"name\":\"name\",\"value\":\"Ivan\"},{\"name\":\"lastname\",\"value\":\"Petrov\"},"
                + "{\"name\":\"gos_number\",\"value\":\"A123BC77\"},"
                + "{\"name\":\"car\",\"value\":{\"color_id\":2,\"brand_id\":2,\"model_id\":201}}]}").getAsJsonObject()));
        assertTrue(component.httpClient().newCall(form.build()).execute().isSuccessful());
        assertNull(await(component.profileStore().changeMode()));
        // The second report passes null instead of a point.
        assertNull(await(sender.send(null)));
        // The default is the opposite value, false here and -1 below, so a missing key fails the
        // assertions.
        assertTrue(component.preferences.getBoolean("IS_DRIVER", false));
        // The driver state is stored as the DriverStatus ordinal.
        assertEquals(DriverProfile.DriverStatus.FREE.ordinal(), component.preferences.getInt("DRIVER_STATE", -1));
        assertEquals(DriverProfile.DriverStatus.FREE,
                component.profileStore().requireProfile().driverProfile.state);
    }
}
