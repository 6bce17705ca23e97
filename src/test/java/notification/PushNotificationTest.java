package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.vtaxi.app.R;
import java.util.ArrayList;
import java.util.List;
import launcher.StartApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import ru.syrelio.screens.launch.LaunchActivity;
import unnamed.AppComponent;
import unnamed.DeepLink;
import unnamed.DependencyLocator;

/**
 * FCM hands a push to the manifest's messaging service (NotificationService), which shows it
 * on its channel with the deep link that LaunchActivity takes (Main for an order's status, Chat for
 * the order chat, Booking for the support chat) and plays the client's status sound; a booking push
 * stays until its buttons are used (BookingServiceTest taps them); a new FCM token marks the synced
 * one stale.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private final List<DataSource> sounds = new ArrayList<>();
    private AppComponent component;

    @Before
    public void setUp() {
        // The sounds the ringtones play, as the media player gets them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    /** The app starts with a user (1 client, 2 driver) signed in on an earlier run. */
    private void start(int mode) throws Exception {
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().putInt("USER_ID", 5)
                .putString("PHONE", "+7 900 000-00-00").putString("CLIENT_PROMOCODE", "P").putInt("MODE", mode).commit();
        StartApp.setupManifestProviders();
        component = DependencyLocator.findFromApplication(app, AppComponent.class);
    }

    private DataSource sound(int raw) {
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw));
    }

    private void push(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < data.length; i += 2) message.addData(data[i], data[i + 1]);
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onMessageReceived(message.build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DeepLink link(Notification notification) {
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), opens.getComponent().getClassName());
        return opens.getAction() == null ? null : (DeepLink) opens.getParcelableExtra("ru.syrelio.EXTRA_DEEPLINK");
    }

    @Test
    public void statusChatAndInfoPushesShowOnTheirChannelsWithTheirDeepLinks() throws Exception {
        start(1);
        push("type", "ORDER_CANCELED", "title", "Order", "body", "The order was cancelled");
        Notification status = shadowOf(manager).getNotification(3);
        assertEquals("Order", status.getChannelId());
        // Channels are made on first use: an order's status is loud, info only vibrates.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("Order").getImportance());
        assertNotNull(manager.getNotificationChannel("Order").getSound());
        assertEquals("The order was cancelled", status.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertSame(DeepLink.Main.INSTANCE, link(status));
        // The client hears the status sound (the bundled one, unless the system sound is chosen).
        assertEquals(List.of(sound(R.raw.status_order_sound)), sounds);

        push("type", "ORDER_CHAT_MESSAGE", "title", "Driver", "body", "I am here");
        assertSame(DeepLink.Chat.INSTANCE, link(shadowOf(manager).getNotification(5)));
        push("type", "SUPPORT_CHAT_MESSAGE", "title", "Support", "body", "We answered");
        Notification support = shadowOf(manager).getNotification(5);
        assertEquals("We answered", support.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertSame(DeepLink.Booking.INSTANCE, link(support));

        push("type", "MODERATION", "title", "Moderation", "body", "Documents checked");
        Notification info = shadowOf(manager).getNotification(0);
        assertEquals("Common", info.getChannelId());
        assertNull(manager.getNotificationChannel("Common").getSound());
        assertEquals(Notification.FLAG_AUTO_CANCEL, info.flags & Notification.FLAG_AUTO_CANCEL);
        assertNull(link(info));
        // A push without a body shows nothing; the sound played only for the status.
        push("type", "INFO", "title", "Empty");
        assertEquals(3, shadowOf(manager).size());
        assertEquals(1, sounds.size());
    }

    @Test
    public void aBookingPushStaysUntilAnsweredAndItsCancellationReplacesIt() throws Exception {
        start(2);
        push("type", "PREORDER_BOOKING_CONFIRMATION", "title", "Preorder", "body", "Tomorrow 10:00",
                "orderId", "77", "projectId", "3", "bookingId", "9");
        Notification booking = shadowOf(manager).getNotification(77);
        assertEquals("Booking", booking.getChannelId());
        assertNull(booking.contentIntent);
        assertEquals(0, booking.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(300_000L, booking.getTimeoutAfter());
        assertEquals(2, booking.actions.length);
        // Its cancellation replaces it and goes on tap; a booking push without its ids shows nothing.
        push("type", "PREORDER_BOOKING_CANCELLED", "title", "Preorder", "body", "Cancelled",
                "orderId", "77", "projectId", "3", "bookingId", "9");
        Notification cancelled = shadowOf(manager).getNotification(77);
        assertEquals(0, cancelled.actions == null ? 0 : cancelled.actions.length);
        assertEquals(Notification.FLAG_AUTO_CANCEL, cancelled.flags & Notification.FLAG_AUTO_CANCEL);
        push("type", "PREORDER_BOOKING_NOTIFICATION", "title", "Preorder", "body", "Soon", "orderId", "78");
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void aSecondBookingPushLeavesTheFirstOnesButtonsOnItsOwnOrder() throws Exception {
        start(2);
        push("type", "PREORDER_BOOKING_CONFIRMATION", "title", "Preorder", "body", "Tomorrow 10:00",
                "orderId", "77", "projectId", "3", "bookingId", "9");
        push("type", "PREORDER_BOOKING_CONFIRMATION", "title", "Preorder", "body", "Tomorrow 11:00",
                "orderId", "78", "projectId", "3", "bookingId", "10");
        // Both stay on screen; each one's decline (0) and accept (1) act on its own order.
        for (int order : new int[] {77, 78}) {
            Notification.Action[] actions = shadowOf(manager).getNotification(order).actions;
            for (int button = 0; button < 2; button++) {
                Intent tapped = shadowOf(actions[button].actionIntent).getSavedIntent();
                assertEquals(button == 0 ? "ru.syrelio.ACTION_DECLINE_BOOKING" : "ru.syrelio.ACTION_ACCEPT_BOOKING", tapped.getAction());
                assertEquals(order, tapped.getIntExtra("ru.syrelio.EXTRA_ORDER_ID", 0));
            }
        }
    }

    @Test
    public void aDriverHearsThePaymentChangeButNoStatusSound() throws Exception {
        start(2);
        push("type", "DRIVER_ASSIGN", "title", "Order", "body", "You have an order");
        assertEquals(List.of(), sounds);
        push("type", "ORDER_PAYMENT_FALLBACK_TO_CASH", "title", "Order", "body", "Cash now");
        assertEquals(List.of(sound(R.raw.payment_changed)), sounds);
    }

    @Test
    public void aNewTokenMarksTheSyncedOneStale() throws Exception {
        start(1);
        StartApp.pushTokenRegistered();
        assertTrue(component.preferences().sharedPreferences.getBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", false));
        Robolectric.buildService(NotificationService.class).create().get().onNewToken("new-token");
        assertFalse(component.preferences().sharedPreferences.getBoolean("NOTIFICATION_TOKEN_SYNCHRONIZED", true));
    }
}
