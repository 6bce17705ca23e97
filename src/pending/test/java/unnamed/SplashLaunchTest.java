package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.vtaxi.app.R;

import launcher.StartApp;
import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;

/**
 * Job 3 through the launch screen: once onboarding was seen, the home screen runs the splash; the
 * host has no Play Store, so the splash shows Play services' dialog (Exit closes the app), and a
 * signed-in user whose push token was synced before goes on to the main screen (job 6) once the
 * version check, the dictionaries and the logo animation are done; a deep link that reaches the
 * launch screen then brings the main screen back to its root screen (job 8).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {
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
    public void withoutPlayServicesTheSplashShowsTheirDialogAndExitCloses() throws Exception {
        new AppComponentImpl(app).preferences.edit().putBoolean("ONBOARDING_VIEWED", true).commit();
        LaunchActivity activity = start();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer);
        assertTrue(home instanceof HomeFragment);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.homeContainer) instanceof SplashFragment);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Code 9 (SERVICE_INVALID: no Play Store): the splash's own text for it.
        assertEquals(app.getString(R.string.splash_dialog_google_services_unavailable_description),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSignedInClientGoesFromTheSplashToTheMainScreen() throws Exception {
        // A client signed in at the backend stand-in on an earlier run.
        AppComponentImpl component = new AppComponentImpl(app);
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(component, new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 000-00-00"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(component, new ConfirmRequestBuilder(session, "+7 900 000-00-00", backend.lastCode("79000000000"))),
                new RefreshTokenRequest());
        component.preferences.edit().putBoolean("ONBOARDING_VIEWED", true).putInt("USER_ID", 5)
                .putString("PHONE", "+7 900 000-00-00").putString("CLIENT_PROMOCODE", "P").putInt("MODE", 1)
                .putString("ACCESS_TOKEN", signedIn.getAccessToken()).putBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", true).commit();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<LaunchActivity> controller = launch();
        FragmentManager root = controller.get().getSupportFragmentManager();
        for (int i = 0; i < 200 && !(root.findFragmentById(R.id.navigationContainer) instanceof MainFragment); i++) {
            run(1);
        }
        Fragment main = root.findFragmentById(R.id.navigationContainer);
        Dialog shownDialog = ShadowDialog.getLatestDialog();
        TextView shownText = shownDialog == null ? null : shownDialog.findViewById(android.R.id.message);
        assertTrue(main + " " + (main == null ? "" : main.getChildFragmentManager().findFragmentById(R.id.homeContainer)) + " " + (shownText == null ? "" : shownText.getText()), main instanceof MainFragment);
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.drawerContainer) instanceof DrawerMenuFragment);
        // The splash's dialog went with it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        // A screen opened over the root; a deep link then brings the main screen back to its root.
        MainFragment mainFragment = (MainFragment) main;
        FragmentManager children = mainFragment.getChildFragmentManager();
        children.beginTransaction().replace(mainFragment.getRouter().containerId, new BaseFragment(R.layout.screen_home))
                .addToBackStack(null).commit();
        run(2);
        assertEquals(2, children.getBackStackEntryCount());
        Intent link = new Intent(app, LaunchActivity.class).setAction("ru.syrelio.ACTION_DEEPLINK")
                .putExtra("ru.syrelio.EXTRA_DEEPLINK", DeepLink.DriverRegistration.INSTANCE);
        controller.pause().newIntent(link).resume();
        run(2);
        assertEquals(1, children.getBackStackEntryCount());
    }

    @SuppressWarnings("unchecked")
    private static HttpResponse run(AppComponentImpl component, Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    private static LaunchActivity start() throws Exception {
        return launch().get();
    }

    private static ActivityController<LaunchActivity> launch() throws Exception {
        // The process starts as the launcher starts it: the manifest's providers (AppInitProvider)
        // first, over the preferences an earlier run left.
        StartApp.setupManifestProviders();
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)).setup();
        // The backend answers on OkHttp's threads; the logo animation needs the clock to run.
        run(40);
        return controller;
    }

    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
