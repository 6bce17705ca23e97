package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The launch screen's view model (ProxySettingsStore, LaunchActivity's LaunchPresenter) on the app
 * component's stores: its state follows the stored token and the view's permission and driver
 * service events, and the view's Google Pay readiness gates the card repository's Google Pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LaunchViewModelTest {

    private final AppComponentImpl component = new AppComponentImpl(RuntimeEnvironment.getApplication());
    private final ProxySettingsStore presenter = new ProxySettingsStore(component.storage(), component.settings(),
            component.accountStorage(), component.environment());
    private final Screen screen = new Screen();

    @After
    public void endThePresentersWork() {
        presenter.start();
    }

    @Test
    public void stateFollowsTheTokenAndTheViewsEvents() throws Exception {
        Startable binding = presenter.render(screen);
        settle(() -> !screen.states.isEmpty());
        assertFalse(last().isAuthorized);

        component.accountStorage().setAccessToken("token");
        settle(() -> last().isAuthorized);

        screen.permissions.onNext(PermissionState.Denied.Rationale.INSTANCE);
        screen.locations.onNext(LocationState.PermissionRequired.INSTANCE);
        settle(() -> last().driverServiceStatus != null);
        assertSame(PermissionState.Denied.Rationale.INSTANCE, last().permissionsState);
        assertSame(LocationState.PermissionRequired.INSTANCE, last().driverServiceStatus);

        // Signing out makes the screen unauthorized again; an unbound view gets nothing more.
        component.accountStorage().setAccessToken(null);
        settle(() -> !last().isAuthorized);
        binding.start();
        int rendered = screen.states.size();
        component.accountStorage().setAccessToken("again");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(rendered, screen.states.size());
    }

    @Test
    public void googlePayReadinessGatesTheGooglePayMethod() {
        CardRepository cards = component.environment();
        cards.savePaymentMethod(new PaymentMethod.GooglePayMethod(null));
        presenter.render(screen);
        HashSet<PaymentType> allowed = new HashSet<>(Arrays.asList(PaymentType.CASH, PaymentType.GOOGLE_PAY));

        screen.googlePay.onNext(true);
        assertTrue(cards.googlePayEnabled);
        assertEquals(Arrays.asList(PaymentMethod.CashMethod.INSTANCE, new PaymentMethod.GooglePayMethod(null)),
                cards.buildPaymentMethods(false, new ArrayList<>(), allowed));

        // Not ready: Google Pay is no longer offered and the selection falls back to cash, also
        // for a repository made later on the same preferences.
        screen.googlePay.onNext(false);
        assertEquals(Arrays.asList(PaymentMethod.CashMethod.INSTANCE), cards.buildPaymentMethods(false, new ArrayList<>(), allowed));
        assertSame(PaymentMethod.CashMethod.INSTANCE, cards.paymentMethodState.getValue());
        assertSame(PaymentMethod.CashMethod.INSTANCE, new AppComponentImpl(RuntimeEnvironment.getApplication())
                .environment().paymentMethodState.getValue());
    }

    private ProxySettingsStore.ProxyScreenState last() {
        return screen.states.get(screen.states.size() - 1);
    }

    /** Runs the main looper until the condition holds (the token is read on a pool thread). */
    private void settle(Condition condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no such state: " + screen.states);
    }

    private interface Condition {
        boolean holds();
    }

    /** The launch view as the activity is one: the rendered states and its three event streams. */
    private static final class Screen implements LaunchView {
        final List<ProxySettingsStore.ProxyScreenState> states = new ArrayList<>();
        final EventSubjectImpl<PermissionState> permissions = new EventSubjectImpl<>();
        final EventSubjectImpl<LocationState> locations = new EventSubjectImpl<>();
        final EventSubjectImpl<Boolean> googlePay = new EventSubjectImpl<>();

        @Override
        public void render(ProxySettingsStore.ProxyScreenState state) {
            states.add(state);
        }

        @Override
        public EventStream<PermissionState> permissionEvents() {
            return permissions;
        }

        @Override
        public EventStream<LocationState> locationStateEvents() {
            return locations;
        }

        @Override
        public EventStream<Boolean> googlePayReadyEvents() {
            return googlePay;
        }

        @Override
        public SubscribableSource<PermissionState> cellsFlow() {
            return permissionEvents();
        }

        @Override
        public SubscribableSource<LocationState> loadStateFlow() {
            return locationStateEvents();
        }

        @Override
        public SubscribableSource<Boolean> refreshingFlow() {
            return googlePayReadyEvents();
        }
    }
}
