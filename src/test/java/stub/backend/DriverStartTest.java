package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import java.util.Arrays;
import launcher.SignedIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.services.driver.DriverService;
import unnamed.ApiHosts;
import unnamed.DriverServiceBinder;
import unnamed.GeoPoint;

/**
 * From the app's start: for a driver signed in at the backend stand-in (launcher.SignedIn),
 * the launch screen starts and binds DriverService by the main screen; with location granted and
 * on, the device's positions reach the stand-in (position/driverscoords, and user/state, whose
 * answer refreshes the driver's profile). In package stub.backend
 * to read where the stand-in keeps the driver's position.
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
        // A registered driver (a car kept) in driver mode at the stand-in (SignedIn's own switch needs
        // the stored profile loaded first).
        TaxiBackend.User driver = backend.findOrCreate(SignedIn.PHONE);
        driver.mode = "driver";
        driver.car = new java.util.HashMap<>();
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, false);
        LaunchActivity activity = launch.get();
        // (Metrica starts its own service too.)
        assertTrue("the launch screen started the driver's service", shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(DriverService.class.getName())));
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(activity));
        DriverService service = boundService();
        assertEquals("DriverMode", shadowOf(service).getLastForegroundNotification().getChannelId());

        // The service has no location permission yet: the launch screen asks for it; granted, the
        // service tracks the device.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        SignedIn.run(1);
        driver.balance = 73000;
        shadowOf(locations).simulateLocation(at(55.7512, 37.6184));
        SignedIn.await(() -> driver.lat == 55.7512);
        assertEquals(37.6184, driver.lon, 1e-9);
        // The position goes to user/state too (DriverStateSender): its answer's driver block is
        // stored (the balance only the stand-in knows). The position is the settings' location,
        // which the feed's and the order details' distances follow.
        SignedIn.await(() -> SignedIn.component().profileStore().preferences.getInt("DRIVER_BALANCE", 0) == 73000);
        assertEquals(new GeoPoint(55.7512, 37.6184), SignedIn.component().settings().getLocation());

        // Closed, the launch screen stops the service; once the device destroys it, nothing more
        // is tracked.
        launch.pause().stop().destroy();
        assertEquals(DriverService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.onDestroy();
        shadowOf(locations).simulateLocation(at(55.76, 37.62));
        SignedIn.run(1);
        assertEquals(new GeoPoint(55.7512, 37.6184), SignedIn.component().settings().getLocation());
    }

    /** The service the launch screen bound (the binder the device hands to every binding). */
    private DriverService boundService() {
        DriverService[] bound = new DriverService[1];
        app.bindService(new Intent(app, DriverService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = ((DriverServiceBinder) binder).service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return bound[0];
    }

    private static Location at(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }
}
