package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import notification.NotificationService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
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
import ru.syrelio.services.booking.BookingService;
import unnamed.ApiHosts;
import unnamed.AcceptedOrder;
import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.ApplicationComponentHolder;
import unnamed.AuthSession;
import unnamed.BaseOrder;
import unnamed.Booking;
import unnamed.BookingNotFoundException;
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
import unnamed.Startable;
import unnamed.SubscriptionHolder;
import unnamed.TaxiUtils;
import unnamed.TokenResult;

/**
 * Job 10: the booking push (through the app's messaging service, NotificationService) shows the
 * accept/decline buttons; each starts BookingService, which accepts (order/driver/booking/confirm)
 * or declines (order/driver/booking/cancel) the driver's booking of a preorder at the backend
 * stand-in and then removes the push. In package stub.backend to read the stand-in's order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BookingServiceTest.BookingApp.class)
public class BookingServiceTest {
    /** The app's component in the application, as TaxiApplication holds it. */
    public static class BookingApp extends Application implements OrderActions {
        private final PresenterHolder<AppComponent> holder =
                new ApplicationComponentHolder<>(this, () -> new AppComponentImpl(this));

        @Override
        public PresenterHolder<?> getPresenterProvider() {
            return holder;
        }
    }

    private static final MediaType JSON = MediaType.parse("application/json");

    private TaxiBackend backend;
    private BookingApp app;
    private AppComponent component;
    private NotificationManager notifications;
    private int orderId;
    private int projectId;

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        app = (BookingApp) RuntimeEnvironment.getApplication();
        component = (AppComponent) app.getPresenterProvider().get();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // A client orders a ride for an hour later; a driver with a car books it.
        String client = signIn("+7 900 222-33-44");
        JsonObject order = post(client, TaxiUtils.buildApiUrl("order/create", 3).toString(),
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1,\"preorder\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        orderId = order.get("id").getAsInt();
        projectId = order.get("project_id").getAsInt();
        String driver = signIn("+7 900 111-22-33");
        TaxiBackend.User user = backend.findOrCreate("79001112233");
        user.mode = "driver";
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("vehicle_type_id", 1);
        car.put("brand", "Lada");
        car.put("model", "Vesta");
        car.put("color_rgb", "#FFFFFF");
        car.put("color_short", "white");
        car.put("gos_number", "a123bc");
        user.car = car;
        post(driver, TaxiUtils.buildApiUrl("order/driver/booking/create", 2).toString(),
                "{\"order_id\":" + orderId + "}");
        component.authStorage().setAccessToken(driver);
        // The stored project of the order, as a dictionary sync leaves it.
        ((AppComponentImpl) component).preferences.edit().putString("PROJECTS", "[{\"id\":" + projectId
                + ",\"active\":3,\"lat\":55.75,\"lon\":37.61,\"config\":{\"autodistribution_time\":0,"
                + "\"attributes\":[],\"vehicle_types\":[],\"payment_methods\":[1],\"use_proxy\":false,"
                + "\"proxy_excluded_hosts\":[],\"order\":{\"order_bonus_available\":false,"
                + "\"order_bonus_percent\":0,\"order_bonus_amount\":0,\"preorder_available\":true,"
                + "\"preorder_min_time\":600,\"preorder_max_time\":86400}}}]").commit();
        assertSame(user, backend.orders.orders.get(orderId).driver);
        showPush();
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void acceptConfirmsTheBookingAndRemovesThePush() {
        handle(1);

        OrderDesk.Order order = backend.orders.orders.get(orderId);
        assertEquals(OrderDesk.ARRIVING, order.state);
        Booking booking = component.bookingRepository().currentBooking();
        assertEquals(new Booking(projectId, orderId), booking);
        assertEquals(0, shadowOf(notifications).size());

        // The booked order's document now reads as the driver's accepted order, on its way.
        List<BaseOrder> seen = new ArrayList<>();
        component.bookingRepository().observeOrder(booking).subscribe(new SubscriptionHolder<BaseOrder>() {
            @Override
            public void onSubscribe(Startable handle) {
            }

            @Override
            public void onNext(BaseOrder value) {
                seen.add(value);
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }

            @Override
            public void onComplete() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        AcceptedOrder accepted = (AcceptedOrder) seen.get(seen.size() - 1);
        assertEquals(orderId, accepted.getId());
        assertEquals(AcceptedOrder.OrderState.DRIVING, accepted.state);
        assertEquals("A 123 BC", accepted.driver.vehicle.gosNumber);
    }

    @Test
    public void declineCancelsTheBookingOnceAndRemovesThePush() {
        handle(0);

        OrderDesk.Order order = backend.orders.orders.get(orderId);
        assertNull(order.driver);
        assertEquals(OrderDesk.SEARCH, order.state);
        assertNull(component.bookingRepository().currentBooking());
        assertEquals(0, shadowOf(notifications).size());

        // The booking is gone: a second decline is refused (404) and the push is removed anyway.
        showPush();
        // (Robolectric hands onHandleIntent's exception on wrapped.)
        Throwable error = assertThrows(RuntimeException.class, () -> handle(0));
        while (error.getCause() != null && !(error instanceof BookingNotFoundException)) error = error.getCause();
        assertTrue(String.valueOf(error), error instanceof BookingNotFoundException);
        assertEquals(0, shadowOf(notifications).size());
    }

    /** A tap on the push's button (0 decline, 1 accept): the device starts the intent it holds. */
    private void handle(int button) {
        Notification push = shadowOf(notifications).getNotification(orderId);
        Intent intent = shadowOf(push.actions[button].actionIntent).getSavedIntent();
        try {
            Robolectric.buildIntentService(BookingService.class, intent).create().handleIntent();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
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
        OkHttpClient client = ((OkHttpCallFactory) component.httpClient()).client;
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, JSON)).build();
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            com.google.gson.JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }

    /** The backend's booking push, as FCM hands it to the app's messaging service. */
    private void showPush() {
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "PREORDER_BOOKING_CONFIRMATION").addData("title", "Preorder")
                .addData("body", "Confirm the booking").addData("orderId", String.valueOf(orderId))
                .addData("projectId", String.valueOf(projectId)).addData("bookingId", String.valueOf(orderId))
                .build();
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(push);
        assertEquals(1, shadowOf(notifications).size());
    }
}
