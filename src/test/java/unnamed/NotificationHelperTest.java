/*
 * Shows notifications through the helper and checks what the platform's notification manager holds
 * afterwards: the channel the helper created and the notification posted under a given id. The
 * booking case passes no tap intent, two actions, a timeout and the loud booking channel. The
 * plain case passes a tap intent on the common channel, which has no sound.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Pushes are shown on their channel (created on first use) with the channel's sound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    @Test
    public void bookingPushIsLoudHasBothActionsAndStaysUntilAnswered() {
        // Both intents use request code 0 but differ in action, so they stay two separate
        // PendingIntents.
        PendingIntent decline = PendingIntent.getService(context, 0,
                new Intent("ru.syrelio.ACTION_DECLINE_BOOKING"), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent accept = PendingIntent.getService(context, 0,
                new Intent("ru.syrelio.ACTION_ACCEPT_BOOKING"), PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.showNotification$default(NotificationHelper.INSTANCE, context, null, "Preorder", "Tomorrow 10:00",
                NotificationChannelType.BOOKING, true, Duration.ofMinutes(5),
                Arrays.asList(new NotificationCompat.Action(null, "Decline", decline),
                        new NotificationCompat.Action(null, "Accept", accept)),
                false, 42, 0, 1024);

        // The channel is looked up by its id after the call, so the helper must have created it.
        NotificationChannel channel = manager.getNotificationChannel("Booking");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertNotNull(channel.getSound());
        Notification shown = shadowOf(manager).getNotification(42);
        assertEquals("Booking", shown.getChannelId());
        assertEquals("Preorder", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Accept", shown.actions[1].title.toString());
        // There is no auto-cancel and the ongoing flag is set, so the notification stays until one
        // of the actions answers it.
        assertEquals(0, shown.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(Notification.FLAG_ONGOING_EVENT, shown.flags & Notification.FLAG_ONGOING_EVENT);
        // Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
        assertEquals(300000L, shown.getTimeoutAfter());
        // No tap intent was passed, so the notification opens nothing when tapped.
        assertNull(shown.contentIntent);
    }

    @Test
    public void plainPushOpensTheAppFromTheSilentCommonChannelAndCancelsOnTap() {
        // Only this call passes an activity intent, and only here is a content intent expected.
        NotificationHelper.showNotification$default(NotificationHelper.INSTANCE, context,
                new Intent(context, android.app.Activity.class), "Moderation", "Your documents are checked",
                NotificationChannelType.COMMON, false, null, null, false, 0, 0, 32 | 64 | 128 | 256 | 1024);

        NotificationChannel channel = manager.getNotificationChannel("Common");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertNull(channel.getSound());
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Your documents are checked", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Given a tap intent, the notification is auto-cancelled when tapped.
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags & Notification.FLAG_AUTO_CANCEL);
        assertNotNull(shown.contentIntent);
        // Only this one notification, with id 0, is active.
        assertEquals(1, manager.getActiveNotifications().length);
    }
}
