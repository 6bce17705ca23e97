package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
 * The drawer's mode switch (AppConfig.changeMode, POST changemode v2) against the backend
 * stand-in: a client becomes a driver and back, the stored MODE and the main screen's session
 * follow; a refused switch leaves the mode as it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModeSwitchTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+7 900 111-22-33")
                .putString("CLIENT_PROMOCODE", "P7").putInt("MODE", 1).commit();
        // The component is rebuilt after the commit so the new one starts from the stored user and
        // MODE 1, which the test reads as CLIENT.
        component = new AppComponentImpl(app);
    }

    @After
    public void tearDown() {
        // The property is cleared so later tests build URLs on the default hosts.
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private void signIn() throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        // The confirm step uses the code the backend recorded for the phone number written in
        // digits only.
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(signedIn.getAccessToken());
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    /** Runs the switch to its end; the error it ended with, or null. */
    private Throwable switchMode() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Rx.subscribeWithContext(component.profileStore().changeMode(), false, null,
                error -> { failure.set((Throwable) error); done.countDown(); return UnitValue.INSTANCE; },
                () -> { done.countDown(); return UnitValue.INSTANCE; });
        // Either callback counts down once; if neither comes within 20 seconds, the assertion
        // fails instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        return failure.get();
    }

    private UserProfile.UserRole sessionRole() {
        return component.stateSource().getSession().userRole;
    }

    @Test
    public void aClientBecomesADriverAndBackAndARefusedSwitchKeepsTheMode() throws Exception {
        assertEquals(UserProfile.UserRole.CLIENT, sessionRole());
        // Signed out, the backend refuses: the profile and the stored mode stay.
        assertNotNull(switchMode());
        assertEquals(UserProfile.UserRole.CLIENT, sessionRole());
        // MODE 1 goes with CLIENT and 2 with DRIVER, as the checks after each switch show.
        assertEquals(1, component.preferences.getInt("MODE", 0));

        signIn();
        assertEquals(null, switchMode());
        assertEquals(UserProfile.UserRole.DRIVER, component.profileStore().requireProfile().mode);
        assertEquals(UserProfile.UserRole.DRIVER, sessionRole());
        assertEquals(2, component.preferences.getInt("MODE", 0));

        assertEquals(null, switchMode());
        assertEquals(UserProfile.UserRole.CLIENT, sessionRole());
        assertEquals(1, component.preferences.getInt("MODE", 0));
    }
}
