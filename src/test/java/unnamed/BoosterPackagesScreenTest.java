package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.vtaxi.app.R;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowLooper;
import stub.backend.TaxiBackend;

/**
 * Job 31 (driver registration's booster packages) against the backend stand-in: the packages on
 * sale are listed with their hours and price; a package above the driver's rating is refused
 * before its buy dialog, and a buy the backend refuses for the balance shows that refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoosterPackagesScreenTest {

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
            frame.setId(R.id.dataList + 1);
            return frame;
        }
    }

    private TaxiBackend backend;
    private AppComponentImpl app;
    private BoosterPackagesFragment screen;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application application = RuntimeEnvironment.getApplication();
        app = new AppComponentImpl(application);
        // A signed-in driver of rating 5 whose profile shows a balance of 100000 (the backend's
        // own balance is 0).
        app.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+7 900 111-22-33")
                .putString("CLIENT_PROMOCODE", "P7").putInt("MODE", 2).putBoolean("IS_DRIVER", true)
                .putInt("DRIVER_STATE", 0).putInt("DRIVER_BALANCE", 100000).putInt("DRIVER_RATING", 5)
                .putString("DRIVER_PROMOCODE", "D7").commit();
        app = new AppComponentImpl(application);
        AuthSession session = new AuthSession(app.httpClient(), app.authStorage(), app.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(app.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        app.authStorage().setAccessToken(signedIn.getAccessToken());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host appHost = new Host();
        appHost.component = app;
        Host host = new Host();
        host.component = new PackagesRouter() { };
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, host).commitNow();
        screen = new BoosterPackagesFragment();
        host.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, screen).commitNow();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return app.httpClient().newCall(builder.build()).execute();
    }

    /** Runs the main looper's clock (the taps' debounce) and the requests until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private RecyclerView list() {
        RecyclerView list = screen.requireView().findViewById(R.id.packagesList);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    private View row(int index) {
        return list().getChildAt(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for an alert showing the message (the loader dialog of a purchase may come first). */
    private static void awaitMessage(String expected) throws InterruptedException {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && dialog.isShowing() && expected.equals(message.getText().toString());
        });
    }

    @Test
    public void packagesAreListedAndTheRatingAndTheBalanceAreChecked() throws Exception {
        await(() -> list().getChildCount() == 3 && row(0).findViewById(R.id.titleText) != null);
        assertEquals("Day", text(row(0), R.id.titleText));
        assertEquals("24 hours", text(row(0), R.id.timeText));
        assertEquals("168 hours", text(row(1), R.id.timeText));
        assertTrue(text(row(0), R.id.priceText).startsWith(TaxiUtils.formatNumber(30000f)));

        // Elite day needs rating 6: refused before the buy dialog.
        row(2).performClick();
        awaitMessage(screen.getString(R.string.unlimits_not_enough_rating));
        Dialog refused = ShadowDialog.getLatestDialog();

        // Day passes the profile's checks: its buy dialog; the backend refuses for the balance.
        row(0).performClick();
        await(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().findViewById(R.id.buyButton) != null);
        Dialog buy = ShadowDialog.getLatestDialog();
        assertEquals("24 hours", text(buy.getWindow().getDecorView(), R.id.timeText));
        buy.findViewById(R.id.buyButton).performClick();
        awaitMessage(screen.getString(R.string.unlimits_not_enough_balance));
        assertFalse(buy.isShowing());
    }
}
