package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.vtaxi.app.R;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import stub.backend.TaxiBackend;

/**
 * Job 53: the promo code screen as the drawer's PROMOCODE opens it (the router's enqueue): the
 * user's own code is refused, a friend's code is activated at the backend stand-in (promo/activate
 * v2) and its bonuses are shown and stored; "more bonuses" opens the share screen, which shares
 * the user's own code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromocodeTest {
    private TaxiBackend backend;
    private AppComponentImpl component;

    /** A screen whose scope gives one component to the screens inside it; its view is the router's container. */
    public static final class Host extends BaseFragment implements OrderActions {
        Object component;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(R.id.mainContainer);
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
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void aFriendsCodeIsActivatedTheOwnIsRefusedAndTheOwnCodeIsShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        String friendCode = codeOf(signIn("+7 900 555-66-77", "79005556677"));
        String token = signIn("+7 900 111-22-33", "79001112233");
        String ownCode = codeOf(token);
        // A signed-in client in Moscow (the stand-in's project 1, as the dictionary sync stores it).
        component.preferences.edit().putInt("USER_ID", 2).putString("PHONE", "+7 900 111-22-33")
                .putString("CLIENT_PROMOCODE", ownCode).putInt("MODE", 1).putString("ACCESS_TOKEN", token)
                .putString("PROJECTS", "[{\"id\":1,\"active\":3,\"lat\":55.75,\"lon\":37.61,"
                        + "\"config\":{\"autodistribution_time\":0,\"attributes\":[],\"vehicle_types\":[],"
                        + "\"payment_methods\":[1],\"use_proxy\":false,\"proxy_excluded_hosts\":[],\"order\":{"
                        + "\"order_bonus_available\":false,\"order_bonus_percent\":0,\"order_bonus_amount\":0,"
                        + "\"preorder_available\":true,\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]")
                .commit();
        component = new AppComponentImpl(app);
        Router router = new Router(component.stateSource(), component.stateStore());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        Host appScope = new Host();
        appScope.component = component;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appScope).commitNow();
        Host routerScope = new Host();
        routerScope.component = (Stateful) () -> router;
        appScope.getChildFragmentManager().beginTransaction().add(R.id.mainContainer, routerScope).commitNow();
        router.setConnection(routerScope);

        PromocodeFragment screen = new PromocodeFragment();
        router.enqueue(screen);
        run(3);
        View view = screen.requireView();
        EditText input = view.findViewById(R.id.promocodeInput);
        TextInputLayout layout = view.findViewById(R.id.promocodeLayout);

        // The own code: the backend refuses it, the screen says why.
        input.setText(ownCode);
        run(1);
        view.findViewById(R.id.activateButton).performClick();
        await(() -> layout.getError() != null);
        assertEquals(app.getString(R.string.promocode_his), layout.getError().toString());

        // A friend's code: the bonuses come, the screen says so and the stored profile has them.
        input.setText(friendCode);
        run(1);
        assertEquals(null, layout.getError());
        view.findViewById(R.id.activateButton).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.promocode_client_bonus_received,
                app.getResources().getQuantityString(R.plurals.promocode_bonuses_count_pattern, 10000, 10000)),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();
        await(() -> component.profileStore().requireProfile().bonusesCount == 10000);

        // More bonuses: the share screen shows the own code and shares it.
        view.findViewById(R.id.moreBonusesButton).performClick();
        await(() -> shown(routerScope) instanceof PromocodeShareFragment);
        PromocodeShareFragment share = (PromocodeShareFragment) shown(routerScope);
        run(2);
        MaterialButton shareButton = share.requireView().findViewById(R.id.shareButton);
        assertEquals(ownCode, shareButton.getText().toString());
        shareButton.performClick();
        run(1);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains(ownCode));
    }

    private static Fragment shown(Host routerScope) {
        return routerScope.getChildFragmentManager().findFragmentById(R.id.mainContainer);
    }

    /** Signs in at the stand-in; the access token. */
    private String signIn(String phone, String digits) throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        run(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone));
        TokenResult signedIn = JsonBodyParser.parseWrappedBody(component.gson(),
                run(new ConfirmRequestBuilder(session, phone, backend.lastCode(digits))), new RefreshTokenRequest());
        component.authStorage().setAccessToken(signedIn.getAccessToken());
        return signedIn.getAccessToken();
    }

    /** The signed-in user's own promo code, as the backend's profile gives it. */
    private String codeOf(String token) throws Exception {
        component.authStorage().setAccessToken(token);
        String body = run(new ProfileFetchRequest(component.profileStore())).body.string();
        com.google.gson.JsonObject profile = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
        if (profile.has("data")) {
            profile = profile.getAsJsonObject("data");
        }
        return profile.get("promo_code").getAsString();
    }

    @SuppressWarnings("unchecked")
    private HttpResponse run(Object configure) throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return component.httpClient().newCall(builder.build()).execute();
    }

    private static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            run(1);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
