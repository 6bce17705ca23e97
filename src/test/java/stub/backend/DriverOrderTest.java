package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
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
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ApplicationComponentHolder;
import unnamed.AuthSession;
import unnamed.Booking;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.DriverOrderFragment;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.OkHttpCallFactory;
import unnamed.OrderActions;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PresenterHolder;
import unnamed.RefreshTokenRequest;
import unnamed.TaxiUtils;
import unnamed.TokenResult;

/**
 * Jobs 27 and 28: the driver runs a booked order from DriverOrderFragment against the backend
 * stand-in (arrived, client aboard, finished), and sends its route to an outside navigator.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DriverOrderTest.DriverApp.class)
public class DriverOrderTest {
    public static class DriverApp extends Application implements OrderActions {
        private final PresenterHolder<AppComponent> holder =
                new ApplicationComponentHolder<>(this, () -> new AppComponentImpl(this));

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder;
        }
    }

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_Kit_Carbery);
            super.onCreate(savedInstanceState);
        }
    }

    private TaxiBackend backend;
    private AppComponent component;
    private OrderDesk.Order order;
    private DriverOrderFragment screen;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        DriverApp app = (DriverApp) RuntimeEnvironment.getApplication();
        // The app's context, as TaxiApplication sets it at the start (the addresses are formatted by it).
        ru.syrelio.core.app.TaxiApplication.appContext = app;
        component = (AppComponent) app.getPresenterProvider().get();
        // A client's preorder, booked and confirmed by a driver with a car.
        JsonObject created = post(signIn("+7 900 222-33-44"), "order/create",
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1,\"preorder\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        int orderId = created.get("id").getAsInt();
        int projectId = created.get("project_id").getAsInt();
        String driver = signIn("+7 900 111-22-33");
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        user.car = new java.util.LinkedHashMap<>(java.util.Map.of(
                "vehicle_type_id", 1, "brand", "Lada", "model", "Vesta", "color_rgb", "#FFFFFF",
                "color_short", "white", "gos_number", "a123bc"));
        post(driver, "order/driver/booking/create", "{\"order_id\":" + orderId + "}");
        post(driver, "order/driver/booking/confirm", "{\"order_id\":" + orderId + "}");
        component.authStorage().setAccessToken(driver);
        ((AppComponentImpl) component).preferences.edit().putString("PROJECTS", "[{\"id\":" + projectId
                + ",\"active\":3,\"lat\":55.75,\"lon\":37.61,\"config\":{\"autodistribution_time\":0,"
                + "\"attributes\":[],\"vehicle_types\":[],\"payment_methods\":[1],\"use_proxy\":false,"
                + "\"proxy_excluded_hosts\":[],\"order\":{\"order_bonus_available\":false,"
                + "\"order_bonus_percent\":0,\"order_bonus_amount\":0,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]").commit();
        component.bookingRepository().setBooking(new Booking(projectId, orderId));
        order = backend.orders.orders.get(orderId);

        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        screen = new DriverOrderFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theActionButtonMovesTheOrderFromArrivalToFinish() {
        assertEquals(screen.getString(R.string.driver_order_wait_client), text(R.id.actionButton));
        assertEquals(View.GONE, view(R.id.timerLayout).getVisibility());

        click(R.id.actionButton, OrderDesk.WAITING);
        assertEquals(screen.getString(R.string.driver_order_transporting_client), text(R.id.actionButton));
        // The waiting timer runs from the arrival.
        assertEquals(View.VISIBLE, view(R.id.timerLayout).getVisibility());

        click(R.id.actionButton, OrderDesk.DRIVING);
        assertEquals(screen.getString(R.string.driver_order_complete), text(R.id.actionButton));
        assertEquals(View.GONE, view(R.id.timerLayout).getVisibility());

        // The last tap asks first; yes finishes the order at the backend.
        view(R.id.actionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog finish = (AlertDialog) ShadowDialog.getLatestDialog();
        finish.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(OrderDesk.COMPLETE);
    }

    @Test
    public void theNavigatorGetsTheRouteOfTheOrder() {
        view(R.id.navigatorButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.googleNavigatorButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String uri = started.getData().toString();
        // On the way to the client the route goes without its first point (IntentDispatcher).
        assertTrue(uri, uri.startsWith("https://www.google.com/maps/dir/"));
        assertTrue(uri, uri.contains("destination=55.76,37.64"));
    }

    /** Taps, waits for the backend's state, then for the action button to show its next step. */
    private void click(int id, int expectedState) {
        String before = text(R.id.actionButton);
        view(id).performClick();
        await(expectedState);
        long end = System.currentTimeMillis() + 10_000;
        while ((text(R.id.actionButton).isEmpty() || text(R.id.actionButton).equals(before)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Waits for the backend's order to reach the state, then for the screen to show the document. */
    private void await(int state) {
        long end = System.currentTimeMillis() + 10_000;
        while (order.state != state && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals(state, order.state);
        // The document reaches the screen on the stand-in's own thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private View view(int id) {
        return screen.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String signIn(String phone) throws Exception {
        AuthSession session = new AuthSession(component.httpClient(), component.authStorage(), component.gson());
        component.httpClient().newCall(build(new PhoneAuthRequestBuilder(session, ContactChannel.SMS, phone))).execute();
        TokenResult tokens = JsonBodyParser.parseWrappedBody(component.gson(),
                component.httpClient().newCall(build(new ConfirmRequestBuilder(session, phone,
                        backend.lastCode(phone.replaceAll("\\D", ""))))).execute(),
                new RefreshTokenRequest());
        return tokens.getAccessToken();
    }

    @SuppressWarnings("unchecked")
    private HttpRequest build(Object configure) {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        ((Function1<Object, ?>) configure).invoke(builder);
        return builder.build();
    }

    private JsonObject post(String token, String feature, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            com.google.gson.JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
