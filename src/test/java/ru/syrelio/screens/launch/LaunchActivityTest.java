package ru.syrelio.screens.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.vtaxi.app.R;

import launcher.StartApp;

import ru.syrelio.services.driver.DriverService;
import unnamed.AppComponentImpl;
import unnamed.HomeFragment;
import unnamed.OnboardingFragment;

/**
 * The launch screen, also on the driver's side: LaunchActivity under the manifest's
 * TaxiApplication opens onboarding on the first start and the home screen once onboarding was
 * seen, in portrait; for a signed-in driver it starts and binds DriverService, keeps the screen on
 * and asks for the location permissions the service reports missing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstStartShowsOnboardingAndLaterStartsTheHomeScreen() throws Exception {
        // The app's start as the launcher does it: the manifest's providers (AppInitProvider).
        StartApp.setupManifestProviders();
        LaunchActivity first = start(new Intent(app, LaunchActivity.class));
        assertTrue(shown(first) instanceof OnboardingFragment);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, first.getRequestedOrientation());
        assertFalse(first.getWindow().getDecorView().getKeepScreenOn());

        new AppComponentImpl(app).preferences.edit().putBoolean("ONBOARDING_VIEWED", true).commit();
        assertTrue(shown(start(new Intent(app, LaunchActivity.class))) instanceof HomeFragment);
    }

    @Test
    public void aSignedInDriverBindsTheDriverServiceAndAsksForLocation() throws Exception {
        new AppComponentImpl(app).preferences.edit().putBoolean("ONBOARDING_VIEWED", true).putInt("USER_ID", 5)
                .putString("PHONE", "+7 900 000-00-00").putString("CLIENT_PROMOCODE", "P").putInt("MODE", 2)
                .putString("ACCESS_TOKEN", "token").commit();
        StartApp.setupManifestProviders();
        DriverService service = Robolectric.setupService(DriverService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DriverService.class),
                service.onBind(new Intent(app, DriverService.class)));

        LaunchActivity activity = start(new Intent(app, LaunchActivity.class));
        assertTrue(startedServices().contains(DriverService.class.getName()));
        assertTrue(activity.getWindow().getDecorView().getKeepScreenOn());
        // A driver's screen is locked to landscape (as a client's to portrait).
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // The service has no location permission yet: the activity asks for both.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    private static LaunchActivity start(Intent intent) throws InterruptedException {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null) names.add(started.getComponent().getClassName());
        }
        return names;
    }

    private static Fragment shown(LaunchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer);
    }
}
