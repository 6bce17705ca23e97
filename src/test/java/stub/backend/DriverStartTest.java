package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.vtaxi.app.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import launcher.StartApp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.services.driver.DriverService;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.DependencyLocator;
import unnamed.Function1;
import unnamed.GeoPoint;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.MainFragment;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RefreshTokenRequest;
import unnamed.TokenResult;

/**
 * Job 24 from the app's start: for a driver signed in at the backend stand-in, the launch screen
 * starts and binds DriverService once the main screen is up; with location granted and on, the
 * device's positions reach the stand-in (position/driverscoords). In package stub.backend to read
 * where the stand-in keeps the driver's position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class DriverStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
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
    public void aSignedInDriverGoesOnlineFromTheLaunchScreenAndSendsPositions() throws Exception {
        // A driver signed in at the stand-in on an earlier run (the tokens and profile the app keeps).
        AppComponentImpl earlier = new AppComponentImpl(app);
        String phone = "+7 900 111-22-33";
        AuthSession session = new AuthSession(earlier.httpClient(), earlier.authStorage(), earlier.gson());
        earlier.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(earlier.gson(),
                earlier.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode("79001112233")))).execute(), new RefreshTokenRequest());
        TaxiBackend.User driver = backend.findOrCreate("79001112233");
        driver.mode = "driver";
        earlier.preferences.edit().putBoolean("ONBOARDING_VIEWED", true).putInt("USER_ID", driver.id)
                .putString("PHONE", phone).putInt("MODE", 2).putString("ACCESS_TOKEN", tokens.getAccessToken())
                .putBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", true).commit();
        StartApp.setupManifestProviders();
        AppComponent component = DependencyLocator.findFromApplication(app, AppComponent.class);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The device creates the service that bindService names; Robolectric hands over only a
        // binder registered beforehand.
        Intent service = new Intent(app, DriverService.class);
        ServiceController<DriverService> driverService = Robolectric.buildService(DriverService.class, service).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DriverService.class),
                driverService.get().onBind(service));

        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        LaunchActivity activity = launch.get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer) instanceof MainFragment);
        // (Metrica starts its own service too.)
        assertTrue("the launch screen started the driver's service", shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(DriverService.class.getName())));
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity));
        assertEquals("DriverMode", shadowOf(driverService.get()).getLastForegroundNotification().getChannelId());
        // The service has no location permission yet: the launch screen asks for it; granted, the
        // service tracks the device.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locations).simulateLocation(at(55.7512, 37.6184));
        await(() -> driver.lat == 55.7512);
        assertEquals(37.6184, driver.lon, 1e-9);
        assertEquals(new GeoPoint(55.7512, 37.6184), component.driverStore().getLocation().getValue());

        // Closed, the launch screen stops the service; once the device destroys it, nothing more
        // is tracked.
        launch.pause().stop().destroy();
        assertEquals(DriverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        driverService.destroy();
        shadowOf(locations).simulateLocation(at(55.76, 37.62));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new GeoPoint(55.7512, 37.6184), component.driverStore().getLocation().getValue());
    }

    private static Location at(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    @SuppressWarnings("unchecked")
    private static HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
