package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseDialogFragment;
import unnamed.BaseFragment;
import unnamed.BaseOrder;
import unnamed.Booking;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Dependency;
import unnamed.EventChannel;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.OkHttpCallFactory;
import unnamed.OrderActions;
import unnamed.OrderDetailsFragment;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.PresenterHolder;
import unnamed.RefreshTokenRequest;
import unnamed.Router;
import unnamed.RxInteropKt;
import unnamed.SessionStateSource;
import unnamed.TaskQueue2;
import unnamed.TaxiUtils;
import unnamed.TokenResult;
import ru.syrelio.ui.kit.LoaderButton;

/**
 * Job 26: a driver opens a client's order at the backend stand-in. A free order shows the driver's
 * title and the accept action, and accepting bets the order's price (the stand-in keeps the bid,
 * the screen waits for the client); a preorder is booked, which its offer document confirms.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OrderDetailsScreenTest.App.class)
public class OrderDetailsScreenTest {
    public static class App extends Application implements OrderActions {
        static AppComponent component;

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder(component);
        }
    }

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    /** The main screen's place: its navigation queue records what the details screen asks for. */
    public static class MainHost extends Fragment implements OrderActions {
        static final int CONTAINER = View.generateViewId();
        final List<String> navigation = new ArrayList<>();
        final Object component = new MainComponent(navigation);

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder(component);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(requireContext());
            frame.setId(CONTAINER);
            return frame;
        }
    }

    static final class MainComponent implements Dependency, SessionStateSource, TaskQueue2 {
        final List<String> navigation;

        MainComponent(List<String> navigation) {
            this.navigation = navigation;
        }

        @Override public EventChannel driverService() { return null; }
        @Override public TaskQueue2 getTaskQueue() { return this; }
        @Override public Router getStateHolder() { return null; }
        @Override public void cancelTask(BaseDialogFragment request) { }
        @Override public void clear() { navigation.add("clear"); }
        @Override public void enqueue(BaseFragment request) { navigation.add(request.getClass().getSimpleName()); }
        @Override public void pause() { navigation.add("exit"); }
        @Override public void prioritize(BaseFragment request) { }
        @Override public void retry(BaseFragment request) { }
        @Override public int size() { return navigation.size(); }
    }

    static <T> PresenterHolder<T> holder(T component) {
        return new PresenterHolder<T>() {
            @Override
            public T get() {
                return component;
            }

            @Override
            public void release() {
            }
        };
    }

    private static final MediaType JSON = MediaType.parse("application/json");
    private static final String ROUTE = "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
            + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1";

    private TaxiBackend backend;
    private AppComponent component;
    private TaxiBackend.User driver;
    private String client;
    private int projectId;
    private int orderId;
    private BaseOrder order;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        component = new AppComponentImpl(app);
        client = signIn("+7 900 222-33-44");
        // The client's first order names the project the app is set up with.
        JsonObject first = post(client, "order/create", 3, ROUTE + "}");
        projectId = first.get("project_id").getAsInt();
        post(client, "order/client/cancel", 2, "{\"order_id\":" + first.get("id").getAsInt() + "}");
        String token = signIn("+7 900 111-22-33");
        driver = backend.findOrCreate("79001112233");
        driver.mode = "driver";
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        driver.car = car;
        SharedPreferences preferences = ((AppComponentImpl) component).preferences;
        preferences.edit().putString("PROJECTS", "[{\"id\":" + projectId
                + ",\"active\":3,\"lat\":55.75,\"lon\":37.61,\"currency_symbol\":\"P\",\"bidding_step\":10,\"config\":{\"autodistribution_time\":0,"
                + "\"attributes\":[],\"vehicle_types\":[],\"payment_methods\":[1],\"use_proxy\":false,"
                + "\"proxy_excluded_hosts\":[],\"order\":{\"order_bonus_available\":false,"
                + "\"order_bonus_percent\":0,\"order_bonus_amount\":0,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]")
                .putInt("USER_ID", driver.id).putString("PHONE", "+7 900 111-22-33").putString("CLIENT_PROMOCODE", "").putInt("MODE", 2)
                .putInt("PROJECT_ID", projectId).commit();
        component = new AppComponentImpl(app);
        App.component = component;
        component.authStorage().setAccessToken(token);
    }

    /** The client's order (with the extra fields), as the driver's app reads it from its document. */
    private void order(String extra) throws Exception {
        orderId = post(client, "order/create", 3, ROUTE + extra + "}").get("id").getAsInt();
        List<BaseOrder> found = new ArrayList<>();
        io.reactivex.disposables.Disposable watch = RxInteropKt.toRxNullable(
                component.bookingRepository().observeOrder(new Booking(projectId, orderId))).subscribe(found::addAll);
        await(() -> !found.isEmpty());
        watch.dispose();
        order = found.get(0);
    }

    private OrderDetailsFragment open(FragmentActivity activity) {
        MainHost host = new MainHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        OrderDetailsFragment screen = OrderDetailsFragment.Companion.newInstance(order, null);
        host.getChildFragmentManager().beginTransaction().add(MainHost.CONTAINER, screen).commitNow();
        return screen;
    }

    private static String dialogTitle() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TextView title = dialog == null || !dialog.isShowing() ? null
                : dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        return title == null ? null : String.valueOf(title.getText());
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void driverAcceptsTheOrderAtItsPrice() throws Exception {
        order("");
        int price = order.getPayment().currentPrice;
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        OrderDetailsFragment screen = open(activity);
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);
        LoaderButton accept = screen.requireView().findViewById(R.id.primaryActionButton);

        await(() -> activity.getString(R.string.order_title_driver).equals(String.valueOf(toolbar.getTitle())));
        assertTrue(accept.isShown());
        accept.performClick();
        await(() -> backend.orders.order(orderId).bids.containsKey(driver.id));
        assertEquals(Integer.valueOf(price), backend.orders.order(orderId).bids.get(driver.id));
        // The bet made, the screen waits for the client's answer.
        await(() -> activity.getString(R.string.order_wait_for_offer_response_title).equals(dialogTitle()));
    }

    @Test
    public void driverBooksAPreorder() throws Exception {
        order(",\"preorder\":" + (System.currentTimeMillis() / 1000 + 7200));
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        OrderDetailsFragment screen = open(activity);
        LoaderButton book = screen.requireView().findViewById(R.id.primaryActionButton);
        LoaderButton cancel = screen.requireView().findViewById(R.id.secondaryActionButton);

        await(() -> book.isShown() && activity.getString(R.string.order_action_booking).equals(String.valueOf(book.getText())));
        book.performClick();
        // Booked: the order is the driver's, the offer document says accepted, and the booking can
        // be cancelled.
        await(() -> activity.getString(R.string.order_booking_accepted_title).equals(dialogTitle()));
        assertTrue(backend.orders.order(orderId).driver == driver);
        assertTrue(cancel.isShown());
        assertEquals(activity.getString(R.string.order_action_cancel_booking), String.valueOf(cancel.getText()));
    }

    /** The stand-in and the order's watches answer on their own threads; results reach the main looper. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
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

    private JsonObject post(String token, String path, int version, String json) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(path, version).toString())
                .post(RequestBody.create(json, JSON)).header("Authorization", "Bearer " + token).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
