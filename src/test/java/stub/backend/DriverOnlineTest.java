/*
 * Checks the location state that DriverService publishes to its bound subscribers as permissions
 * and the location setting change. setUp starts a local TaxiBackend, points the app's API host at
 * it, and signs a phone in so the component's auth storage holds an access token. bindService
 * subscribes to the service's state channel and appends each LocationState to states. The test
 * changes permissions and the location setting, calls subscribeToLocation, drains the main looper,
 * and then compares states.
 */
package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import ru.syrelio.services.driver.DriverService;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ApplicationComponentHolder;
import unnamed.AuthSession;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.DriverServiceBinder;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.LocationState;
import unnamed.OrderActions;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PresenterHolder;
import unnamed.PublisherStream;
import unnamed.RefreshTokenRequest;
import unnamed.Startable;
import unnamed.SubscriptionHolder;
import unnamed.TokenResult;

/**
 * The driver online: DriverService binds and publishes its location state (permission,
 * settings, tracking), which LaunchActivity acts on. DriverStartTest runs it from the app's start
 * up to the positions reaching the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DriverOnlineTest.DriverApp.class)
public class DriverOnlineTest {
    /** The app's component in the application, as TaxiApplication holds it. */
    public static class DriverApp extends Application implements OrderActions {
        /**
         * setUp casts what get() returns to AppComponent, so the supplier given here must build an
         * AppComponent.
         */
        private final PresenterHolder<AppComponent> holder =
                new ApplicationComponentHolder<>(this, () -> new AppComponentImpl(this));

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder;
        }
    }

    private TaxiBackend backend;
    private DriverApp app;
    private AppComponent component;
    private LocationManager locationManager;
    private final List<LocationState> states = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        // Set before the component is fetched and before any request, so the app's HTTP calls go
        // to this backend; tearDown clears it so it does not carry over to other tests.
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        app = (DriverApp) RuntimeEnvironment.getApplication();
        component = (AppComponent) app.getPresenterProvider().get();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        signIn("+7 900 111-22-33");
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private void signIn(String phone) throws Exception {
        // Asks for an SMS code, reads the code the backend recorded, confirms it, and keeps only
        // the access token.
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone));
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(),
                component.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode(phone.replaceAll("\\D", ""))))).execute(),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(tokens.getAccessToken());
    }

    @SuppressWarnings("unchecked")
    private HttpRequest build(Object configure) {
        // configure must be a Function1 that fills the builder, as the request builders passed by
        // signIn are; anything else fails with a ClassCastException.
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private void run(Object configure) throws Exception {
        // The response is not read: only the request's effect on the backend matters here.
        component.httpClient().newCall(build(configure)).execute();
    }

    private DriverService bindService(ServiceController<DriverService> controller) {
        DriverService service = controller.get();
        // The binder must expose this same instance, so states come from the service under test.
        DriverServiceBinder binder = (DriverServiceBinder) service.onBind(new Intent(app, DriverService.class));
        assertSame(service, binder.service);
        new PublisherStream<>(binder.service.getStateChannel()).subscribe(new SubscriptionHolder<LocationState>() {
            @Override
            public void onSubscribe(Startable handle) {
            }

            @Override
            public void onNext(LocationState value) {
                // Every emission is recorded, so a duplicate state would show up in the list
                // assertions.
                states.add(value);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
                // Channel errors are rethrown as AssertionError and never added to states.
                throw new AssertionError(error);
            }
        });
        return service;
    }

    private static void idle() {
        // Emissions may be posted to the main looper; this runs them before states is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStateAsksForThePermissionThenTheSettingsThenTracks() {
        // No permissions are granted yet, so the first state must be PermissionRequired, whatever
        // the setting says.
        shadowOf(locationManager).setLocationEnabled(false);
        DriverService service = bindService(Robolectric.buildService(DriverService.class).create());
        idle();
        assertEquals(List.of(LocationState.PermissionRequired.INSTANCE), states);

        // LaunchActivity calls subscribeToLocation once the permissions are granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        service.subscribeToLocation();
        idle();
        assertEquals(LocationState.Disabled.INSTANCE, states.get(states.size() - 1));

        shadowOf(locationManager).setLocationEnabled(true);
        service.subscribeToLocation();
        idle();
        // The exact list shows one emission per step, in the order PermissionRequired, Disabled,
        // Enabled.
        assertEquals(List.of(LocationState.PermissionRequired.INSTANCE, LocationState.Disabled.INSTANCE, LocationState.Enabled.INSTANCE), states);
    }
}
