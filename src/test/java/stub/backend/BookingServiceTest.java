package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import launcher.SignedIn;
import notification.NotificationService;
import okhttp3.MediaType;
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
import ru.syrelio.services.booking.BookingService;
import unnamed.ApiHosts;
import unnamed.Booking;
import unnamed.BookingNotFoundException;
import unnamed.OkHttpCallFactory;
import unnamed.TaxiUtils;

/**
 * From the start: a registered driver has the app open and books a client's preorder at
 * the backend stand-in; the booking push comes through the app's messaging service with its two
 * buttons, and each button's intent starts BookingService as the device would. Accept confirms
 * the booking (order/driver/booking/confirm) and keeps it as the driver's; decline cancels it
 * (order/driver/booking/cancel) and a second decline is refused (404); the push goes each time.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingServiceTest {
    private TaxiBackend backend;
    private final NotificationManager notifications =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Before
    public void setUp() throws Exception {
        backend = TaxiBackend.start(0);
        System.setProperty(ApiHosts.PROPERTY, backend.baseUrl());
        SignedIn.start(backend, true);
    }

    @After
    public void tearDown() {
        System.clearProperty(ApiHosts.PROPERTY);
        backend.stop();
    }

    @Test
    public void theBookingPushsButtonsAcceptOrDeclineTheBooking() throws Exception {
        String client = SignedIn.signIn(backend, "+7 900 222-33-44");
        JsonObject accepted = bookedPreorder(client);
        int orderId = accepted.get("id").getAsInt();
        push(accepted);
        tap(orderId, 1);
        SignedIn.await(() -> backend.orders.orders.get(orderId).state == OrderDesk.ARRIVING
                && shown(orderId) == null);
        assertEquals(new Booking(accepted.get("project_id").getAsInt(), orderId),
                SignedIn.component().bookingRepository().currentBooking());

        JsonObject declined = bookedPreorder(client);
        OrderDesk.Order order = backend.orders.orders.get(declined.get("id").getAsInt());
        assertTrue(order.driver != null);
        push(declined);
        tap(order.id, 0);
        SignedIn.await(() -> order.driver == null && shown(order.id) == null);
        assertEquals(OrderDesk.SEARCH, order.state);

        // The booking is gone: a second decline is refused and the push is removed anyway (the
        // service's work runs on the test's thread here, so its rethrown error is seen).
        push(declined);
        Intent again = intent(order.id, 0);
        Throwable error = assertThrows(RuntimeException.class,
                () -> Robolectric.buildIntentService(BookingService.class, again).create().handleIntent());
        while (error.getCause() != null && !(error instanceof BookingNotFoundException)) error = error.getCause();
        assertTrue(String.valueOf(error), error instanceof BookingNotFoundException);
        SignedIn.await(() -> shown(order.id) == null);
        assertNull(order.driver);
    }

    /** A client's ride an hour later, booked by the signed-in driver. */
    private JsonObject bookedPreorder(String client) throws Exception {
        JsonObject order = post(client, "order/create",
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],"
                        + "\"payment_type\":1,\"preorder\":" + (System.currentTimeMillis() / 1000 + 3600) + "}");
        post(SignedIn.component().authStorage().getAccessToken(), "order/driver/booking/create",
                "{\"order_id\":" + order.get("id").getAsInt() + "}");
        assertEquals(OrderDesk.BOOKED, backend.orders.orders.get(order.get("id").getAsInt()).state);
        return order;
    }

    /** The backend's booking push, as FCM hands it to the app's messaging service. */
    private void push(JsonObject order) {
        String id = order.get("id").getAsString();
        RemoteMessage push = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "PREORDER_BOOKING_CONFIRMATION").addData("title", "Preorder")
                .addData("body", "Confirm the booking").addData("orderId", id)
                .addData("projectId", order.get("project_id").getAsString()).addData("bookingId", id).build();
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(push);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shown(Integer.parseInt(id)).actions.length);
    }

    /** The booking push of the order on screen, or null (the driver's own service shows another one). */
    private Notification shown(int orderId) {
        return shadowOf(notifications).getNotification(orderId);
    }

    /** The intent behind the push's button (0 decline, 1 accept). */
    private Intent intent(int orderId, int button) {
        return shadowOf(shown(orderId).actions[button].actionIntent).getSavedIntent();
    }

    /** A tap on the button: the device starts the service with its intent. */
    private void tap(int orderId, int button) {
        Robolectric.buildService(BookingService.class, intent(orderId, button)).create().startCommand(0, 1);
    }

    private static JsonObject post(String token, String feature, String json) throws Exception {
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = ((OkHttpCallFactory) SignedIn.component().httpClient()).client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            com.google.gson.JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() ? value.getAsJsonObject() : value.getAsJsonArray().get(0).getAsJsonObject();
        }
    }
}
