/*
 * Drives SettingsViewModel under Robolectric against a TaxiBackend server, with the app component
 * pointed at the server through a system property. setUp stores a user's id, phone, promo code and
 * mode in preferences, then builds a second component over the same preferences, and the test uses
 * that one from then on. signIn() goes through the code request and confirmation and stores the
 * access token. The view proxy records renders and shown errors and hands out one subject per
 * stream, and await() runs the main looper until a state condition holds. The test runs in
 * sequence: sign in, bind, wait for the profile, sign out, toggle, sign in again, toggle again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/**
 * The settings hub: SettingsViewModel bound to a settings screen. Turning "don't call me"
 * on goes to the backend stand-in (settings/update v2), the stored profile follows and the state
 * settles; a refused update puts the switch back, flags the error and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsHubTest {
    private TaxiBackend backend;
    private AppComponentImpl component;
    private final Map<String, EventSubjectImpl<Object>> sources = new HashMap<>();
    private final List<Object> rendered = new ArrayList<>();
    /**
     * Errors passed to the view's showError, in the order shown.
     */
    private final List<Throwable> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        // commit() writes synchronously, so the values are in place before the second component is
        // created.
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+7 900 111-22-33")
                .putString("CLIENT_PROMOCODE", "P7").putInt("MODE", 1).commit();
        component = new AppComponentImpl(app);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private void signIn() throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        // Confirms with the code the server last issued for the number's digits; the tokens in the
        // answer supply the access token stored below.
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        // Only the access token is stored; signing out below clears it by setting it to null.
        component.authStorage().setAccessToken(signedIn.getAccessToken());
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    /** A settings screen: each source is a subject of its own, drawn states and shown errors are kept. */
    private ProfileView view() {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            switch (method.getName()) {
                case "renderProfile":
                    rendered.add(args[0]);
                    return null;
                case "showError":
                    shown.add((Throwable) args[0]);
                    return null;
                default:
                    if (SubscribableSource.class.isAssignableFrom(method.getReturnType())) {
                        // One subject per method name, so the test can later push events into the
                        // stream the view model subscribed to.
                        return sources.computeIfAbsent(method.getName(), name -> new EventSubjectImpl<>());
                    }
                    return null;
            }
        };
        return (ProfileView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProfileView.class}, handler);
    }

    private SettingsViewModel.State await(SettingsViewModel viewModel, BooleanSupplier done) throws Exception {
        // Up to 30 s: a busy machine may owe the backend's and Rx's threads their turn.
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // idle() runs only the main-looper work that is due now; the sleep gives network and
            // Rx threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
        return SettingsViewModel.stateOf(viewModel);
    }

    private SettingsViewModel bound() {
        SettingsViewModel viewModel = new SettingsViewModel(component.profileStore(),
                new Router(component.stateSource(), component.stateStore()), component.settingsStore(), component.settings());
        viewModel.render(view());
        // Idling once lets the work posted during binding run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return viewModel;
    }

    @Test
    public void doNotCallIsStoredByTheBackendAndARefusedUpdatePutsTheSwitchBack() throws Exception {
        // Binding reloads the profile (profile/get, stored with its md5); then, signed out,
        // settings/update is refused: the switch goes back and the error is shown.
        signIn();
        SettingsViewModel viewModel = bound();
        // The stored profile hash appears once the reloaded profile has been saved.
        await(viewModel, () -> component.preferences.contains("PROFILE_HASH"));
        // Clearing the token signs the user out, so the next update request is refused.
        component.authStorage().setAccessToken(null);
        // Call notification starts on; a successful toggle turns it off.
        assertTrue(SettingsViewModel.stateOf(viewModel).notifyByCall);
        // Pushes a toggle event, as if the user had flipped the switch.
        sources.get("doNotCallToggles").emit(true);
        // The error and the switch's way back are two updates: wait for both.
        SettingsViewModel.State state = await(viewModel, () -> !shown.isEmpty() && SettingsViewModel.stateOf(viewModel).notifyByCall);
        // After the refusal, the error flag is set and the updating flag is back to false.
        assertTrue(state.isSettingsUpdateError);
        assertFalse(state.notifyByCallUpdating);

        // Signing in again stores a fresh access token, so the same toggle now succeeds.
        signIn();
        sources.get("doNotCallToggles").emit(true);
        // Waits until notification is off and no update is in flight.
        state = await(viewModel, () -> !SettingsViewModel.stateOf(viewModel).notifyByCall
                && !SettingsViewModel.stateOf(viewModel).notifyByCallUpdating);
        assertFalse(state.isSettingsUpdateError);
        // Both the stored profile and the server's own record now have call notification off.
        assertFalse(component.profileStore().requireProfile().settings.enableCallNotification);
        assertEquals(Boolean.FALSE, backend.userSetting("79001112233", "call_notify"));
        assertNotNull(rendered.get(rendered.size() - 1));
        // Only the refused update showed an error; the successful one added none.
        assertEquals(1, shown.size());
    }
}
