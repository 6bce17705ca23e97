package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.button.MaterialButton;
import com.vtaxi.app.R;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import ru.syrelio.ui.kit.PinCodeView;
import stub.backend.TaxiBackend;

/**
 * Job 5 through the sign-in screens: a typed phone and continue show the auto-call notice, whose
 * button opens the code screen for the number; it asks for a code by call and shows the wait, a
 * typed wrong code shows the refusal, the sent code signs in and opens the splash. Waits in
 * src/pending with the sign-in screens (the code screen's view model opens SplashFragment).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "ru-rRU")
public class SignInScreensTest {
    private TaxiBackend backend;

    /** The sign-in screens' navigation: the router they open screens with. */
    static final class Opener implements Stateful {
        final PendingActionQueue router = new PendingActionQueue(10);

        @Override public EventChannel getState() { return router; }
    }

    /** A parent screen owning a component. */
    public static class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override public Object get() { return component; }
                @Override public void release() { }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.toolbar + 1);
            return frame;
        }
    }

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
    public void aTypedPhoneGetsACodeThatSignsInAndAWrongCodeShowsTheRefusal() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppComponentImpl app = new AppComponentImpl(RuntimeEnvironment.getApplication());
        // The countries the app's config gives; the device's locale (ru-RU) picks Russia.
        app.localConfigStore().countries = java.util.Collections.singletonList(
                new Country2("1", "Россия", "Russia", "RU", "ru-RU", "+7", null, "RUB", null));
        Opener opener = new Opener();
        Host appHost = new Host();
        appHost.component = app;
        Host host = new Host();
        host.component = opener;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.toolbar + 1, host).commitNow();
        PhoneInputFragment phoneScreen = PhoneInputFragment.Factory.newInstance(PaymentType2.SIGN, null);
        host.getChildFragmentManager().beginTransaction().add(R.id.toolbar + 1, phoneScreen).commitNow();
        ((android.widget.EditText) phoneScreen.requireView().findViewById(R.id.phoneInput)).setText("9001234567");
        ShadowLooper.idleMainLooper();
        phoneScreen.requireView().findViewById(R.id.continueButton).performClick();
        ShadowLooper.idleMainLooper();
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        notice.findViewById(R.id.callButton).performClick();
        await(() -> !opener.router.queue.isEmpty());
        SignCodeInputFragment screen = (SignCodeInputFragment) ((EnqueueAction) opener.router.queue.poll()).screen;
        host.getChildFragmentManager().beginTransaction().add(R.id.toolbar + 1, screen).commitNow();

        await(() -> backend.lastCode("79001234567") != null && !screen.requireView().findViewById(R.id.sendAgainButton).isEnabled()
                && screen.requireView().findViewById(R.id.sendAgainText).getVisibility() == View.VISIBLE);
        String code = backend.lastCode("79001234567");
        assertEquals(activity.getString(R.string.sign_code_input_title_call),
                ((Toolbar) screen.requireView().findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(screen.requireView().findViewById(R.id.enterButton).isEnabled());

        PinCodeView pin = screen.requireView().findViewById(R.id.pinCodeView);
        screen.getPinCodeInput().onNext("0000".equals(code) ? "1111" : "0000");
        await(() -> pin.getError() != null && pin.getError().length() > 0);
        assertEquals(activity.getString(R.string.sign_code_input_forbidden), pin.getError().toString());
        assertNull(app.authStorage().getAccessToken());

        screen.getPinCodeInput().onNext(code);
        await(() -> !opener.router.queue.isEmpty());
        assertNotNull(app.authStorage().getAccessToken());
        assertTrue(((EnqueueAction) opener.router.queue.peek()).screen instanceof SplashFragment);
    }

    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
