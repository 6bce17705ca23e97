package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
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
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseFragment;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.OkHttpCallFactory;
import unnamed.OrderActions;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PresenterHolder;
import unnamed.RefreshTokenRequest;
import unnamed.PendingActionQueue;
import unnamed.Stateful;
import unnamed.StatisticsFragment;
import unnamed.TaxiUtils;
import unnamed.TokenResult;

/**
 * Job 34: a driver's statistics for a period against the backend stand-in. The screen opens on
 * today's figures (a finished order counted, its price and fee); another period picked from the
 * toolbar's dialog loads again, and a period without orders shows the empty statistics stub; back
 * goes through the opener's navigation queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriverStatisticsTest {

    /** A parent screen owning a component (the app's, then the main screen's). */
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

    public static class Activity extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Kit_Carbery);
            super.onCreate(savedInstanceState);
        }
    }

    private TaxiBackend backend;
    private AppComponentImpl app;
    private OrderDesk.Order order;
    private StatisticsFragment screen;
    private final PendingActionQueue queue = new PendingActionQueue(R.id.dataList + 1);

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        app = new AppComponentImpl(RuntimeEnvironment.getApplication());
        // A client's order, booked, confirmed and finished by a driver.
        JsonObject created = send(signIn("+7 900 222-33-44"), "POST", "order/create",
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1,\"preorder\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        int orderId = created.get("id").getAsInt();
        String driver = signIn("+7 900 111-22-33");
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        user.car = new java.util.LinkedHashMap<>(java.util.Map.of("vehicle_type_id", 1, "brand", "Lada",
                "model", "Vesta", "color_rgb", "#FFFFFF", "color_short", "white", "gos_number", "a123bc"));
        send(driver, "POST", "order/driver/booking/create", "{\"order_id\":" + orderId + "}");
        send(driver, "POST", "order/driver/booking/confirm", "{\"order_id\":" + orderId + "}");
        send(driver, "PATCH", "orders/" + orderId + "/state/complete", "{}");
        order = backend.orders.orders.get(orderId);
        app.authStorage().setAccessToken(driver);

        FragmentActivity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Host appHost = new Host();
        appHost.component = app;
        Host main = new Host();
        main.component = (Stateful) () -> queue;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, appHost).commitNow();
        appHost.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, main).commitNow();
        screen = new StatisticsFragment();
        main.getChildFragmentManager().beginTransaction().add(R.id.dataList + 1, screen).commitNow();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void todaysFiguresThenAnotherPeriodFromTheDialog() throws Exception {
        await(() -> list().getChildCount() == 9);
        assertEquals(screen.getString(R.string.statistics_today), text(screen.requireView(), R.id.periodText));
        assertEquals(screen.getString(R.string.statistics_all_orders_count), text(row(0), R.id.statisticsTitle));
        assertEquals("1", text(row(0), R.id.statisticsValue));
        assertEquals(String.valueOf(order.price), text(row(3), R.id.statisticsValue));
        assertEquals(String.valueOf(order.price / 10), text(row(5), R.id.statisticsValue));
        // Cash pay: the balance lost the order's fee over the day.
        assertEquals(String.valueOf(-order.price / 10),
                String.valueOf(Integer.parseInt(text(row(8), R.id.statisticsValue)) - Integer.parseInt(text(row(7), R.id.statisticsValue))));

        // The toolbar's period item opens the dialog; yesterday had no orders.
        assertTrue(((androidx.appcompat.widget.Toolbar) screen.requireView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.statisticsPeriod, 0));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ListView periods = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(7, periods.getAdapter().getCount());
        periods.performItemClick(periods.getAdapter().getView(1, null, periods), 1, 1);
        await(() -> list().getChildCount() == 1 && row(0).findViewById(R.id.statisticsValue) == null);
        assertEquals(screen.getString(R.string.statistics_yesterday), text(screen.requireView(), R.id.periodText));

        // The toolbar's back goes back through the opener's navigation queue.
        androidx.appcompat.widget.Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        await(() -> queue.queue.size() == 1);
    }

    private RecyclerView list() {
        RecyclerView list = screen.requireView().findViewById(R.id.statisticsRecycler);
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

    /** Runs the main looper's clock (the taps' throttle) and the requests until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    private String signIn(String phone) throws Exception {
        AuthSession session = new AuthSession(app.httpClient(), app.authStorage(), app.gson());
        app.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(app.gson(),
                app.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode(phone.replaceAll("\\D", ""))))).execute(),
                new RefreshTokenRequest());
        return tokens.getAccessToken();
    }

    @SuppressWarnings("unchecked")
    private static HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private JsonObject send(String token, String method, String feature, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) app.httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .method(method, RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            com.google.gson.JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
