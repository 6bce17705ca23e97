package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stub.backend.TaxiBackend;

/**
 * Job 36, the ways to add funds (ScreenWaysAddingFunds with CardBalanceViewModel) against the
 * backend stand-in: a driver sees the balance of user/state and the account number; a tap on the
 * number copies it, the CKassa button opens the account's top-up page (ckassa/replenish) and the
 * training button the replenish page (no Custom Tabs browser here, so as plain web links). Job 38,
 * the CKassa wallet: the wallet button opens WalletScreen through the router (SwitchAction), which
 * shows the wallet's balance (GET ckassa/wallet) and opens its top-up page; back returns to the
 * ways screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaysAddingFundsScreenTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    /** A scope in the fragment hierarchy (the app component or the router), with a container. */
    public static final class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(View.generateViewId());
            return layout;
        }

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<Object>() {
                @Override
                public Object get() {
                    return component;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        component.preferences.edit().putInt("USER_ID", 7).putString("PHONE", "+7 900 111-22-33")
                .putString("CLIENT_PROMOCODE", "P7").putInt("MODE", 1).commit();
        component = new AppComponentImpl(app);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    /** Signs in, becomes a driver and puts 250 on the balance from a linked card. */
    private void driverWithBalance() throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, "+7 900 111-22-33"));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, "+7 900 111-22-33", backend.lastCode("79001112233"))),
                new RefreshTokenRequest());
        component.authStorage().setAccessToken(signedIn.getAccessToken());
        CountDownLatch switched = new CountDownLatch(1);
        Rx.subscribeWithContext(component.profileStore().changeMode(), false, null,
                error -> { switched.countDown(); return UnitValue.INSTANCE; },
                () -> { switched.countDown(); return UnitValue.INSTANCE; });
        assertTrue(switched.await(20, TimeUnit.SECONDS));
        String card = JsonParser.parseString(run(RegisterCardRequest.INSTANCE).body.string())
                .getAsJsonObject().get("uid").getAsString();
        byte[] amount = "{\"amount\": 250}".getBytes(StandardCharsets.UTF_8);
        HttpResponse replenished = run((Function1<Object, Object>) builder -> {
            ((HttpRequest.HttpRequestBuilder) builder).url = TaxiUtils.buildApiUrl("acquiring/cards/" + card + "/replenish/driver", 3);
            ((HttpRequest.HttpRequestBuilder) builder).method("POST",
                    new ByteArrayRequestBody(amount, JsonBodyParser.JSON_MEDIA_TYPE, amount.length, 0));
            return UnitValue.INSTANCE;
        });
        assertTrue(replenished.isSuccessful());
    }

    private static Host add(androidx.fragment.app.FragmentManager manager, int container, Object component) {
        Host host = new Host();
        host.component = component;
        manager.beginTransaction().add(container, host).commitNow();
        return host;
    }

    private static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static Intent started(Application app) {
        return shadowOf(app).peekNextStartedActivity();
    }

    @Test
    public void showsTheBalanceCopiesTheAccountAndOpensTheTopUpPages() throws Exception {
        driverWithBalance();
        Application app = RuntimeEnvironment.getApplication();
        Router router = new Router(component.stateSource(), component.stateStore());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = add(activity.getSupportFragmentManager(), android.R.id.content, component);
        Stateful routerScope = () -> router;
        Host screenScope = add(appScope.getChildFragmentManager(), appScope.requireView().getId(), routerScope);
        ScreenWaysAddingFunds screen = new ScreenWaysAddingFunds();
        screenScope.getChildFragmentManager().beginTransaction().add(screenScope.requireView().getId(), screen).commitNow();
        View view = screen.requireView();
        TextView balance = view.findViewById(R.id.balanceText);
        await(() -> "250 ₽".equals(balance.getText().toString()));
        TextView account = view.findViewById(R.id.ckassaAccountNumber);
        assertEquals("79001112233", account.getText().toString());

        account.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        await(() -> clipboard.hasPrimaryClip());
        assertEquals("79001112233", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        view.findViewById(R.id.ckassaButton).performClick();
        await(() -> started(app) != null);
        Intent ckassa = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ckassa.getAction());
        assertEquals(backend.baseUrl() + "ckassa/pay/79001112233", ckassa.getDataString());

        view.findViewById(R.id.trainingAddingFundsButton).performClick();
        await(() -> started(app) != null);
        Intent training = shadowOf(app).getNextStartedActivity();
        assertNotNull(training);
        assertEquals("https://training.taxi.example/android/balance/replenish", training.getDataString());
    }

    /** The screen that the router shows on top of its container, once there is one. */
    private static Fragment top(Host routerScope) {
        routerScope.getChildFragmentManager().executePendingTransactions();
        java.util.List<Fragment> shown = routerScope.getChildFragmentManager().getFragments();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    @Test
    public void opensFromTheWaysScreenShowsTheBalanceTopsUpAndCloses() throws Exception {
        driverWithBalance();
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Host appScope = add(activity.getSupportFragmentManager(), android.R.id.content, component);
        Host routerScope = add(appScope.getChildFragmentManager(), appScope.requireView().getId(), null);
        Router router = new Router(routerScope.requireView().getId(), component.stateSource(), component.stateStore());
        routerScope.component = (Stateful) () -> router;
        router.setConnection(routerScope);
        router.enqueue(new ScreenWaysAddingFunds());

        await(() -> top(routerScope) instanceof ScreenWaysAddingFunds && top(routerScope).getView() != null);
        top(routerScope).requireView().findViewById(R.id.walletCentralBoxOfficeButton).performClick();
        await(() -> top(routerScope) instanceof WalletScreen && top(routerScope).getView() != null);
        View wallet = top(routerScope).requireView();
        ViewAnimator animator = wallet.findViewById(R.id.animatorView);
        TextView balance = wallet.findViewById(R.id.balanceText);
        await(() -> animator.getDisplayedChild() == 2);
        assertEquals("Wallet balance: 250.0 ₽", balance.getText().toString());

        wallet.findViewById(R.id.installButton).performClick();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(backend.baseUrl() + "ckassa/pay/79001112233", page.getDataString());

        // The toolbar's back closes the wallet: the ways screen is on top again.
        androidx.appcompat.widget.Toolbar toolbar = wallet.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        await(() -> top(routerScope) instanceof ScreenWaysAddingFunds);
    }
}
