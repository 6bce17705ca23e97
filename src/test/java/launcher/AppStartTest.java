package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.vtaxi.app.R;

import ru.syrelio.core.app.TaxiApplication;
import ru.syrelio.screens.launch.LaunchActivity;
import ru.syrelio.ui.kit.PinCodeView;
import stub.backend.TaxiBackend;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.CountrySelectorFragment;
import unnamed.DependencyLocator;
import unnamed.DrawerMenuFragment;
import unnamed.HomeFragment;
import unnamed.LottieView;
import unnamed.MainFragment;
import unnamed.OnboardingFragment;
import unnamed.PhoneInputFragment;
import unnamed.SignCodeInputFragment;
import unnamed.SignPhoneInputFeature;

/**
 * From the app's start, as StartApp starts it: the manifest's provider
 * (TaxiApplicationBootstrapper) and application (TaxiApplication), then the package's launcher
 * activity, against the backend stand-in. A fresh install shows onboarding; its skip (location
 * refused) opens the splash, which for a signed-out user goes on to the sign-in screens in the
 * home screen; the code from the backend signs in, the splash runs again and opens the main
 * screen with its drawer. The host has no Firebase project: the push token counts as synced by
 * the launcher's own call (README, "Starting the app").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TaxiBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        StartApp.setupManifestProviders();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aFreshInstallGoesThroughOnboardingSplashAndSignInToTheMainScreen() throws Exception {
        assertTrue(app instanceof TaxiApplication);
        assertSame(app, TaxiApplication.getAppContext());
        AppComponent component = DependencyLocator.findFromApplication(app, AppComponent.class);
        StartApp.pushTokenRegistered();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        await(() -> shown(activity) instanceof OnboardingFragment);
        OnboardingFragment onboarding = (OnboardingFragment) shown(activity);
        // The onboarding's picture: the layout's animation is loaded and set to page 0's frame (15 of 150).
        LottieView image = onboarding.requireView().findViewById(R.id.onboardingImage);
        await(() -> image.composition != null && image.getDrawable() == image.lottieDrawable);
        assertEquals(0.1f, image.lottieDrawable.getProgress(), 0.001f);
        // Skip asks for location; refused, onboarding counts as seen and the splash opens.
        onboarding.requireView().findViewById(R.id.skipButton).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue(component.preferences().sharedPreferences.getBoolean("ONBOARDING_VIEWED", false));

        // Signed out: past the splash (its config, version check and dictionaries, behind Play
        // services' dialog) come the sign-in screens.
        await(() -> shown(activity) instanceof HomeFragment);
        assertFalse(component.localConfigStore().countries.isEmpty());
        HomeFragment home = (HomeFragment) shown(activity);
        PhoneInputFragment phone = (PhoneInputFragment) home.getChildFragmentManager().findFragmentById(R.id.homeContainer);
        ((EditText) phone.requireView().findViewById(R.id.phoneInput)).setText("9001234567");
        await(() -> phone.requireView().findViewById(R.id.continueButton).isEnabled());
        phone.requireView().findViewById(R.id.continueButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.callButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.callButton).performClick();
        await(() -> child(home) instanceof SignCodeInputFragment && backend.lastCode("79001234567") != null);

        // The code comes by call; a wrong one is refused on the code screen, the sent one signs in.
        SignCodeInputFragment codeScreen = (SignCodeInputFragment) child(home);
        String code = backend.lastCode("79001234567");
        assertEquals(app.getString(R.string.sign_code_input_title_call),
                ((Toolbar) codeScreen.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        await(() -> !codeScreen.requireView().findViewById(R.id.sendAgainButton).isEnabled());
        PinCodeView pin = codeScreen.requireView().findViewById(R.id.pinCodeView);
        codeScreen.getPinCodeInput().onNext("0000".equals(code) ? "1111" : "0000");
        await(() -> pin.getError() != null && pin.getError().length() > 0);
        assertEquals(app.getString(R.string.sign_code_input_incorrect), pin.getError().toString());
        assertNull(component.authStorage().getAccessToken());
        codeScreen.getPinCodeInput().onNext(code);
        await(() -> shown(activity) instanceof MainFragment);
        assertNotNull(component.authStorage().getAccessToken());
        Fragment drawer = ((MainFragment) shown(activity)).getChildFragmentManager().findFragmentById(R.id.drawerContainer);
        assertTrue(drawer instanceof DrawerMenuFragment);
        // The splash's dialog went; location was refused at onboarding, so the only dialog left is
        // the client's map asking for it again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView message = dialog.findViewById(android.R.id.message);
            assertEquals(app.getString(R.string.client_permission_denied_rationale), message.getText().toString());
        }
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The sign-in's country prefix: on a fresh install's phone screen the prefix opens the country
     * selector with the current country checked, and a picked row goes back to the phone screen's
     * feature.
     */
    @Test
    public void thePhoneScreensPrefixPicksTheCountry() throws Exception {
        LaunchActivity activity = toThePhoneScreen();
        HomeFragment home = (HomeFragment) shown(activity);
        PhoneInputFragment phone = (PhoneInputFragment) child(home);
        assertEquals("RU", country(phone));

        phone.requireView().findViewById(R.id.prefixContainer).performClick();
        await(() -> child(home) instanceof CountrySelectorFragment && child(home).getView() != null);
        RecyclerView list = child(home).requireView().findViewById(R.id.dataList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1600);
        assertEquals(3, list.getChildCount());
        assertTrue(((CheckedTextView) list.getChildAt(0)).isChecked());
        assertEquals("Беларусь", ((CheckedTextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        await(() -> child(home) == phone && "BY".equals(country(phone)));
    }

    /**
     * The sign-in on a device whose locale matches no served country, location refused: the phone
     * screen takes the country of the app's default language (Russia), the call's code screen
     * opens, and once the wait is over "send again" offers the channels: SMS sends a new code.
     */
    @Test
    @Config(qualifiers = "en-rGB")
    public void anEnglishDeviceWithoutLocationSignsInWithRussiaAndAsksTheCodeAgainBySms() throws Exception {
        LaunchActivity activity = toThePhoneScreen();
        HomeFragment home = (HomeFragment) shown(activity);
        PhoneInputFragment phone = (PhoneInputFragment) child(home);
        assertEquals("RU", country(phone));
        ((EditText) phone.requireView().findViewById(R.id.phoneInput)).setText("9001234567");
        await(() -> phone.requireView().findViewById(R.id.continueButton).isEnabled());
        phone.requireView().findViewById(R.id.continueButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.callButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.callButton).performClick();
        await(() -> child(home) instanceof SignCodeInputFragment && child(home).getView() != null
                && backend.lastCode("79001234567") != null);
        View screen = child(home).requireView();
        for (int i = 0; i < 40 && !screen.findViewById(R.id.sendAgainButton).isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        screen.findViewById(R.id.sendAgainButton).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.smsProviderButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.smsProviderButton).performClick();
        await(() -> app.getString(R.string.sign_code_input_title_sms).equals(
                String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle())));
    }

    /**
     * Back in the sign-in screens: back from the country selector and from the code screen
     * returns to the phone screen; back on the phone screen leaves the app.
     */
    @Test
    public void backInTheSignInScreensReturnsToThePhoneScreenAndThenLeaves() throws Exception {
        LaunchActivity activity = toThePhoneScreen();
        HomeFragment home = (HomeFragment) shown(activity);
        PhoneInputFragment phone = (PhoneInputFragment) child(home);

        phone.requireView().findViewById(R.id.prefixContainer).performClick();
        await(() -> child(home) instanceof CountrySelectorFragment);
        activity.onBackPressed();
        await(() -> child(home) == phone && phone.isResumed());

        ((EditText) phone.requireView().findViewById(R.id.phoneInput)).setText("9001234567");
        await(() -> phone.requireView().findViewById(R.id.continueButton).isEnabled());
        phone.requireView().findViewById(R.id.continueButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.callButton) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.callButton).performClick();
        await(() -> child(home) instanceof SignCodeInputFragment);
        activity.onBackPressed();
        await(() -> child(home) == phone && phone.isResumed());

        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A fresh install from the launcher to the phone screen: onboarding's Skip, location refused. */
    private LaunchActivity toThePhoneScreen() throws InterruptedException {
        StartApp.pushTokenRegistered();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        await(() -> shown(activity) instanceof OnboardingFragment);
        ((OnboardingFragment) shown(activity)).requireView().findViewById(R.id.skipButton).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        await(() -> shown(activity) instanceof HomeFragment);
        return activity;
    }

    /** The country code of the phone screen's feature state. */
    private static String country(PhoneInputFragment phone) {
        Object state = phone.getPresenter().get().getFeature().getState();
        return ((SignPhoneInputFeature.State) state).getCountry().code;
    }

    private static Fragment shown(LaunchActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.navigationContainer);
    }

    private static Fragment child(Fragment host) {
        return host.getChildFragmentManager().findFragmentById(R.id.homeContainer);
    }

    /** The backend answers on OkHttp's threads and the logo animation needs the clock to run. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        SignedIn.await(condition);
    }
}
