package stub.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import androidx.fragment.app.FragmentManager;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vtaxi.app.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.ApiHosts;
import unnamed.AppComponent;
import unnamed.BaseFragment;
import unnamed.BaseOrder;
import unnamed.Booking;
import unnamed.ChatArgs;
import unnamed.ChatFragment;
import unnamed.DeepLink;
import unnamed.IssuesFragment;
import unnamed.MainFragment;
import unnamed.OkHttpCallFactory;
import unnamed.OrderDetailsFragment;
import unnamed.RegistrationFragment;
import unnamed.TaxiUtils;

/**
 * From the app's start: a signed-in client is on the main screen (its map, the order
 * screen of a client); an order status that the screen shows itself comes silently, a cancellation
 * is shown, and a tap on it brings LaunchActivity its deep link, which takes the main screen back to
 * its root. The other links open what their senders mean: the chat push the active order's chat,
 * the support chat's push the user's issues, AppsFlyer's driver_registration the registration, and
 * a distributed order's notification (the feed in the background) that order's details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru-rRU")
public class PushDeepLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private TaxiBackend backend;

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
    public void anOrderStatusOnScreenIsSilentAndATapOnAPushBringsTheMainScreenBackToItsRoot() throws Exception {
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(launch);

        // The map (an order screen) is the root shown: the driver's assignment needs no push.
        push("type", "DRIVER_ASSIGN", "title", "Driver", "body", "A driver is on the way");
        assertNull(shadowOf(manager).getNotification(3));

        // A screen over the root; the order is cancelled meanwhile.
        FragmentManager children = main.getChildFragmentManager();
        children.beginTransaction().replace(main.getRouter().containerId, new BaseFragment(R.layout.screen_home))
                .addToBackStack(null).commit();
        SignedIn.await(() -> children.getBackStackEntryCount() == 2);
        push("type", "ORDER_CANCELED", "title", "Order", "body", "The order was cancelled");
        Notification cancelled = shadowOf(manager).getNotification(3);
        Intent tap = shadowOf(cancelled.contentIntent).getSavedIntent();
        launch.pause().newIntent(tap).resume();
        SignedIn.await(() -> children.getBackStackEntryCount() == 1);
    }

    @Test
    public void chatPushesOpenTheActiveOrdersChatAndTheSupportIssues() throws Exception {
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(launch);
        AppComponent component = SignedIn.component();
        JsonElement order = post(component.authStorage().getAccessToken(), "order/create",
                "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}");
        int orderId = order.getAsJsonObject().get("id").getAsInt();
        // The order's status answer makes it the current booking (StatusResponseMapper).
        component.bookingRepository().setBooking(new Booking(order.getAsJsonObject().get("project_id").getAsInt(), orderId));

        push("type", "ORDER_CHAT_MESSAGE", "title", "Driver", "body", "I am here");
        launch.pause().newIntent(tap("Chat")).resume();
        SignedIn.await(() -> SignedIn.top(main) instanceof ChatFragment);
        ChatArgs chat = SignedIn.top(main).requireArguments().getParcelable("ORDER_PATH");
        assertEquals(orderId, chat.orderId);

        push("type", "SUPPORT_CHAT_MESSAGE", "title", "Support", "body", "We answered");
        launch.pause().newIntent(tap("Chat")).resume();
        SignedIn.await(() -> SignedIn.top(main) instanceof IssuesFragment);
        assertEquals(2, main.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void theDriverRegistrationLinkOpensTheRegistration() throws Exception {
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, false);
        MainFragment main = SignedIn.mainScreen(launch);
        // As TaxiApplication's AppsFlyer listener starts the launch screen for "driver_registration".
        Intent link = new Intent(app, LaunchActivity.class).setAction("ru.syrelio.ACTION_DEEPLINK")
                .putExtra("ru.syrelio.EXTRA_DEEPLINK", DeepLink.DriverRegistration.INSTANCE);
        launch.pause().newIntent(link).resume();
        SignedIn.await(() -> SignedIn.top(main) instanceof RegistrationFragment);
    }

    @Test
    public void aDistributedOrdersNotificationOpensItsDetails() throws Exception {
        ActivityController<LaunchActivity> launch = SignedIn.start(backend, true);
        MainFragment main = SignedIn.mainScreen(launch);
        AppComponent component = SignedIn.component();
        // Location granted as the launch screen asks: the feed lists orders by their distance.
        SignedIn.allowLocation(launch.get());
        String client = backend.issueTokens(backend.findOrCreate("+7 900 222-33-44")).get("access_token").getAsString();
        int orderId = post(client, "order/create", "{\"route\":[{\"lat\":\"55.7558\",\"lon\":\"37.6173\"},"
                + "{\"lat\":\"55.7600\",\"lon\":\"37.6400\"}],\"payment_type\":1}").getAsJsonObject().get("id").getAsInt();
        SignedIn.run(10);
        // The feed goes to the background; the backend distributes the order to this driver.
        launch.pause();
        backend.orders.distribute(orderId, component.profileStore().requireProfile().id);
        SignedIn.await(() -> tap("Distribution") != null);
        launch.newIntent(tap("Distribution")).resume();
        SignedIn.await(() -> SignedIn.top(main) instanceof OrderDetailsFragment);
        BaseOrder shown = SignedIn.top(main).requireArguments().getParcelable("ORDER");
        assertEquals(orderId, shown.getId());
    }

    /** The intent that a tap on the latest notification of the channel sends, or null. */
    private Intent tap(String channel) {
        Intent tap = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (channel.equals(n.getChannelId())) tap = shadowOf(n.contentIntent).getSavedIntent();
        }
        return tap;
    }

    private static JsonElement post(String token, String feature, String json) throws Exception {
        Request request = new Request.Builder().url(TaxiUtils.buildApiUrl(feature, 3).toString())
                .header("Authorization", "Bearer " + token)
                .post(RequestBody.create(json, MediaType.parse("application/json"))).build();
        try (Response response = ((OkHttpCallFactory) SignedIn.component().httpClient()).client.newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, response.isSuccessful());
            JsonElement value = JsonParser.parseString(body);
            return value.isJsonObject() && value.getAsJsonObject().has("data") ? value.getAsJsonObject().get("data") : value;
        }
    }

    private void push(String... data) throws InterruptedException {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        Robolectric.buildService(NotificationService.class).create().get().onMessageReceived(message.build());
        SignedIn.run(1);
    }
}
