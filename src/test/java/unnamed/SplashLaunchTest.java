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

import launcher.SignedIn;
import launcher.StartApp;
import ru.syrelio.screens.launch.LaunchActivity;
import stub.backend.TaxiBackend;

/**
 * The splash through the launch screen: once onboarding was seen, the home screen runs the splash; the
 * host has no Play Store, so the splash shows Play services' dialog (Exit closes the app). For a
 * signed-in user on the main screen, a deep link that reaches the launch screen brings the main
 * screen back to its root screen.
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
    public void aDeepLinkBringsTheMainScreenBackToItsRoot() throws Exception {
        ActivityController<LaunchActivity> controller = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(controller);
        FragmentManager children = main.getChildFragmentManager();
        main.getRouter().enqueue(new BaseFragment(R.layout.screen_home));
        SignedIn.await(() -> children.getBackStackEntryCount() == 2);
        Intent link = new Intent(app, LaunchActivity.class).setAction("ru.syrelio.ACTION_DEEPLINK")
                .putExtra("ru.syrelio.EXTRA_DEEPLINK", DeepLink.Main.INSTANCE);
        controller.pause().newIntent(link).resume();
        SignedIn.await(() -> children.getBackStackEntryCount() == 1);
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
        SignedIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return controller;
    }
}
