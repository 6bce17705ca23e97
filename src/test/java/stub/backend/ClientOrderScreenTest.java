package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
import java.lang.reflect.Proxy;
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
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.Booking;
import unnamed.CallbackDispatcher2;
import unnamed.ChangePriceFragment;
import unnamed.CarouselView;
import unnamed.ClientOrderFragment;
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
import unnamed.ScreenViewModel;
import unnamed.SessionProvider4;
import unnamed.TaxiUtils;
import unnamed.TokenResult;

/**
 * Job 16 on the screen (move in with ClientOrderFragment, which waits for gms's review.startReviewFlow):
 * the client's order screen, inside a map host, shows the booked order at the backend stand-in as
 * it goes from the search to the driver on the way and to the completed order, where a star
 * rating offers its options and a high one runs the in-app review before the booking goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ClientOrderScreenTest.App.class)
public class ClientOrderScreenTest {
    /** The app's component in the application, where the screens look it up. */
    public static class App extends Application implements OrderActions {
        static AppComponent component;

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return new PresenterHolder<AppComponent>() {
                @Override
                public AppComponent get() {
                    return component;
                }

                @Override
                public void release() {
                }
            };
        }
    }

    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    /** The client map's place (ClientMapScreen): holds the map session, here with no map shown. */
    public static class MapHost extends Fragment implements SessionProvider4 {
        final CarouselView map = (CarouselView) Proxy.newProxyInstance(CarouselView.class.getClassLoader(),
                new Class<?>[]{CarouselView.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? false : null);
        final MutableLiveData<LifecycleOwner> mapState = new MutableLiveData<>(null);
        static final int CONTAINER = View.generateViewId();

        @Override
        public ScreenViewModel getSession() {
            return new ScreenViewModel() {
                @Override
                public LiveData<LifecycleOwner> getState() {
                    return mapState;
                }

                @Override
                public CarouselView getPresenter() {
                    return map;
                }

                @Override
                public CallbackDispatcher2 getEvents() {
                    return null;
                }
            };
        }

        @Override
        public void onMapShown() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(requireContext());
            frame.setId(CONTAINER);
            return frame;
        }
    }

    private static final MediaType JSON = MediaType.parse("application/json");

    private TaxiBackend backend;
    private AppComponent component;
    private String driver;
    private int orderId;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());
        App.component = component;
        String client = signIn("+7 900 222-33-44");
        JsonObject order = post(client, "order/create", 3,
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1}");
        orderId = order.get("id").getAsInt();
        int projectId = order.get("project_id").getAsInt();
        ((AppComponentImpl) component).preferences.edit().putString("PROJECTS", "[{\"id\":" + projectId
                + ",\"active\":3,\"lat\":55.75,\"lon\":37.61,\"bidding_step\":10,\"currency_symbol\":\"R\",\"config\":{\"autodistribution_time\":0,"
                + "\"attributes\":[],\"vehicle_types\":[],\"payment_methods\":[1],\"use_proxy\":false,"
                + "\"proxy_excluded_hosts\":[],\"order\":{\"order_bonus_available\":false,"
                + "\"order_bonus_percent\":0,\"order_bonus_amount\":0,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]")
                .putString("RATE", "{\"5\":[2,4]}").commit();
        driver = signIn("+7 900 111-22-33");
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        java.util.Map<String, Object> car = new java.util.LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        user.car = car;
        component.authStorage().setAccessToken(client);
        component.bookingRepository().setBooking(new Booking(projectId, orderId));
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheOrderFromSearchToRating() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        MapHost host = new MapHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ClientOrderFragment screen = new ClientOrderFragment();
        host.getChildFragmentManager().beginTransaction().add(MapHost.CONTAINER, screen).commitNow();
        Toolbar toolbar = screen.requireView().findViewById(R.id.toolbar);

        await(() -> activity.getString(R.string.search_title).contentEquals(toolbar.getTitle()));
        post(driver, "order/driver/booking/create", 2, "{\"order_id\":" + orderId + "}");
        await(() -> activity.getString(R.string.client_driver_found_driving).contentEquals(toolbar.getTitle()));
        assertTrue(screen.requireView().findViewById(R.id.cancelOrderButton).isShown());

        patch("orders/" + orderId + "/state/complete");
        await(() -> activity.getString(R.string.client_driver_found_completed).contentEquals(toolbar.getTitle()));
        ViewGroup stars = screen.requireView().findViewById(R.id.rateBarLayout);
        stars.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewGroup) screen.requireView().findViewById(R.id.rateChipsLayout)).getChildCount());
        // Five stars ask for an in-app review first; with no Play Store it ends quietly and the booking goes.
        screen.requireView().findViewById(R.id.rateOrderButton).performClick();
        await(() -> component.bookingRepository().currentBooking() == null);
    }

    /**
     * Job 18: the searched order's price button opens the price sheet at the order's price (the
     * minimum, so minus and change are off); plus raises it by the project's step and change
     * offers the new price at the stand-in, after which the sheet goes.
     */
    @Test
    public void raisesThePriceOfTheSearchedOrder() throws Exception {
        ClientOrderFragment screen = openOrderScreen();
        View priceButton = screen.requireView().findViewById(R.id.changePriceButton);
        await(priceButton::isShown);
        int price = backend.orders.orders.get(orderId).price;
        priceButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ChangePriceFragment sheet = (ChangePriceFragment) screen.getChildFragmentManager()
                .findFragmentByTag(ChangePriceFragment.class.getName());
        View minus = sheet.requireView().findViewById(R.id.minusButton);
        View change = sheet.requireView().findViewById(R.id.changeButton);
        assertFalse(minus.isEnabled());
        assertFalse(change.isEnabled());

        sheet.requireView().findViewById(R.id.plusButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(minus.isEnabled());
        assertTrue(change.isEnabled());
        assertEquals((price + 10) + " R", ((TextView) sheet.requireView().findViewById(R.id.priceText)).getText().toString());
        change.performClick();
        await(() -> backend.orders.orders.get(orderId).price == price + 10
                && screen.getChildFragmentManager().findFragmentByTag(ChangePriceFragment.class.getName()) == null);
    }

    private ClientOrderFragment openOrderScreen() {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        MapHost host = new MapHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ClientOrderFragment screen = new ClientOrderFragment();
        host.getChildFragmentManager().beginTransaction().add(MapHost.CONTAINER, screen).commitNow();
        return screen;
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
        return send(token, new Request.Builder().url(TaxiUtils.buildApiUrl(path, version).toString())
                .post(RequestBody.create(json, JSON)));
    }

    private void patch(String path) throws Exception {
        send(driver, new Request.Builder().url(TaxiUtils.buildApiUrl(path, 3).toString())
                .patch(RequestBody.create("{}", JSON)));
    }

    private JsonObject send(String token, Request.Builder request) throws Exception {
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        try (Response response = client.newCall(request.header("Authorization", "Bearer " + token).build()).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
