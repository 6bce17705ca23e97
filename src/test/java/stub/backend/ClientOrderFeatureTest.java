package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.AcceptedOrder;
import unnamed.ActiveOrderView;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AuthSession;
import unnamed.BaseOrder;
import unnamed.Booking;
import unnamed.ClientOrderFeature;
import unnamed.CompletedOrderState;
import unnamed.ConfirmRequestBuilder;
import unnamed.ContactChannel;
import unnamed.Function1;
import unnamed.HttpRequest;
import unnamed.JsonBodyParser;
import unnamed.NavigationContainerKt;
import unnamed.OkHttpCallFactory;
import unnamed.PhoneAuthRequestBuilder;
import unnamed.RatingOption;
import unnamed.RefreshTokenRequest;
import unnamed.RouteApi;
import unnamed.SearchOrderState;
import unnamed.TaxiUtils;
import unnamed.TokenResult;

/**
 * Job 16: the client's active order screen follows the booked order at the backend stand-in
 * (Firestore Projects/{p}/orders/{o}) from the search through the driver's arrival, waiting and
 * trip to the completed order, and the rating given at the end lets the booking go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClientOrderFeatureTest {
    private static final MediaType JSON = MediaType.parse("application/json");

    private TaxiBackend backend;
    private AppComponent component;
    private ClientOrderFeature feature;
    private String driver;
    private int orderId;
    private int projectId;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        component = new AppComponentImpl(RuntimeEnvironment.getApplication());

        // A client orders a ride now; the order's project is stored as a dictionary sync leaves it.
        String client = signIn("+7 900 222-33-44");
        JsonObject order = post(client, TaxiUtils.buildApiUrl("order/create", 3).toString(),
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1}");
        orderId = order.get("id").getAsInt();
        projectId = order.get("project_id").getAsInt();
        ((AppComponentImpl) component).preferences.edit().putString("PROJECTS", "[{\"id\":" + projectId
                + ",\"active\":3,\"lat\":55.75,\"lon\":37.61,\"config\":{\"autodistribution_time\":0,"
                + "\"attributes\":[],\"vehicle_types\":[],\"payment_methods\":[1],\"use_proxy\":false,"
                + "\"proxy_excluded_hosts\":[],\"order\":{\"order_bonus_available\":false,"
                + "\"order_bonus_percent\":0,\"order_bonus_amount\":0,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]")
                // The rating options the dictionary sync stores: ids of the options offered per mark.
                .putString("RATE", "{\"2\":[1,3],\"5\":[2,4]}").commit();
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

        // The app is the client's: its calls carry the client's token.
        component.authStorage().setAccessToken(client);
        feature = new ClientOrderFeature(component.bookingRepository(), component.ratingOptionsStore(),
                new RouteApi(component.httpClient(), component.gson()), NavigationContainerKt.NavigationContainer(),
                component.httpClient(), component.getScreenResults());
        component.bookingRepository().setBooking(new Booking(projectId, orderId));
    }

    @After
    public void tearDown() {
        feature.dispose();
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void followsTheOrderFromSearchToCompletion() throws Exception {
        awaitOrder(SearchOrderState.class);
        assertEquals(orderId, feature.getState().getOrder().getId());
        // The route of the order's two points is drawn from order/route/get.
        await(() -> feature.getState().getDrawingRoute() != null);
        assertEquals(2, feature.getState().getDrawingRoute().points.size());

        post(driver, TaxiUtils.buildApiUrl("order/driver/booking/create", 2).toString(), "{\"order_id\":" + orderId + "}");
        AcceptedOrder arriving = awaitAccepted(AcceptedOrder.OrderState.DRIVING);
        assertEquals("Lada", arriving.driver.vehicle.brand);

        patch(driver, "orders/" + orderId + "/state/waiting");
        awaitAccepted(AcceptedOrder.OrderState.WAITING);
        patch(driver, "orders/" + orderId + "/state/driving");
        awaitAccepted(AcceptedOrder.OrderState.TRANSPORTING);
        patch(driver, "orders/" + orderId + "/state/complete");
        awaitOrder(CompletedOrderState.class);
    }

    @Test
    public void ratingOffersItsOptionsAndAHighOneAsksForAReviewBeforeLettingTheBookingGo() throws Exception {
        post(driver, TaxiUtils.buildApiUrl("order/driver/booking/create", 2).toString(), "{\"order_id\":" + orderId + "}");
        awaitAccepted(AcceptedOrder.OrderState.DRIVING);
        patch(driver, "orders/" + orderId + "/state/complete");
        awaitOrder(CompletedOrderState.class);

        feature.rate(2);
        assertEquals(component.ratingOptionsStore().ratingOptions.get(2), feature.getState().getRatingOptions());
        RatingOption option = feature.getState().getRatingOptions().iterator().next();
        feature.toggleRatingOption(option);
        assertTrue(feature.getState().getSelectedRatingOptions().contains(option));
        // A higher rating offers other options: the chosen one that it does not offer is dropped.
        feature.rate(5);
        assertEquals(component.ratingOptionsStore().ratingOptions.get(5), feature.getState().getRatingOptions());
        assertTrue(feature.getState().getSelectedRatingOptions().isEmpty());

        List<String> asked = new ArrayList<>();
        ActiveOrderView view = (ActiveOrderView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ActiveOrderView.class}, (proxy, method, args) -> {
                    asked.add(method.getName());
                    return null;
                });
        feature.complete(view);
        assertEquals(List.of("requestReview"), asked);
        assertTrue(feature.getState().getCompleting());
        assertEquals(new Booking(projectId, orderId), component.bookingRepository().currentBooking());

        // The review flow's end sends the rating; its answer lets the booking go, and the order with it.
        feature.finish();
        await(() -> component.bookingRepository().currentBooking() == null && feature.getState().getOrder() == null);
        assertEquals(5, backend.orders.orders.get(orderId).mark.get("mark").getAsInt());
    }

    private AcceptedOrder awaitAccepted(AcceptedOrder.OrderState state) {
        await(() -> feature.getState().getOrder() instanceof AcceptedOrder
                && ((AcceptedOrder) feature.getState().getOrder()).state == state);
        return (AcceptedOrder) feature.getState().getOrder();
    }

    private void awaitOrder(Class<? extends BaseOrder> type) {
        await(() -> type.isInstance(feature.getState().getOrder()));
    }

    /** The stand-in and the booking stream answer on their own threads; results reach the main looper. */
    private void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("state is " + feature.getState());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The access token of the signed-in phone (auth/phone, then auth/confirm with the sent code). */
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

    private JsonObject post(String token, String url, String json) throws Exception {
        return send(token, new Request.Builder().url(url).post(RequestBody.create(json, JSON)));
    }

    private void patch(String token, String path) throws Exception {
        send(token, new Request.Builder().url(TaxiUtils.buildApiUrl(path, 3).toString())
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
