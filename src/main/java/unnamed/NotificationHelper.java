/*
 * Builds and posts notifications on a channel given by NotificationChannelType: createBuilder
 * makes the channel and a builder with time, visibility and icon, and showNotification$default
 * fills in title, text, big-text style, actions, flags and timeout, then posts the notification
 * under an id.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationManagerCompat;

import com.vtaxi.app.R;

import java.time.Duration;
import java.util.List;

import kotlin.collections.EmptyList;

public final class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * Bits set in i3 mark omitted arguments, which take defaults: 32 ongoing false, 64 zero
     * timeout, 128 no actions, 256 auto-cancel true, 512 id from the channel type, 1024 priority
     * 1.
     */
    public static void showNotification$default(NotificationHelper notificationHelper, Context context, Intent intent, String str, String str2, NotificationChannelType notificationChannelType, boolean z, Duration duration, List list, boolean z2, int i, int i2, int i3) {
        if ((i3 & 32) != 0) {
            z = false;
        }
        if ((i3 & 64) != 0) {
            duration = Duration.ZERO;
        }
        if ((i3 & 128) != 0) {
            list = EmptyList.INSTANCE;
        }
        if ((i3 & 256) != 0) {
            z2 = true;
        }
        if ((i3 & 512) != 0) {
            // Example: a channel type with ordinal 2 gives notification id 3, so by default each
            // channel type reuses one id.
            i = notificationChannelType.ordinal() + 1;
        }
        int priority = (i3 & 1024) != 0 ? 1 : i2;
        PendingIntent pendingIntent;
        if (intent != null) {
            // 134217728 is FLAG_UPDATE_CURRENT: an existing matching PendingIntent with request
            // code 0 gets its extras replaced. FLAG_IMMUTABLE is required from Android 12 on.
            pendingIntent = PendingIntent.getActivity(context, 0, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = null;
        }
        NotificationBuilder createBuilder = notificationHelper.createBuilder(context, notificationChannelType);
        // Flag 16 is Notification.FLAG_AUTO_CANCEL, so z2 decides whether a tap dismisses the
        // notification.
        createBuilder.setFlag(16, z2);
        createBuilder.contentIntent = pendingIntent;
        createBuilder.setTitle(str);
        createBuilder.timeoutAfter = duration.toMillis();
        createBuilder.priority = priority;
        createBuilder.notification.tickerText = NotificationBuilder.formatText(str2);
        createBuilder.setText(str2);
        Notification notification = createBuilder.notification;
        // -1 is DEFAULT_ALL (sound, vibration, lights), and flag 1 is FLAG_SHOW_LIGHTS.
        notification.defaults = -1;
        notification.flags = 1 | notification.flags;
        BigTextStyle bigTextStyle = new BigTextStyle();
        bigTextStyle.bigText(str2);
        createBuilder.setStyle(bigTextStyle);
        // Flag 2 is FLAG_ONGOING_EVENT, set from z.
        createBuilder.setFlag(2, z);
        for (NotificationCompat.Action notificationAction : (List<NotificationCompat.Action>) list) {
            createBuilder.actions.add(notificationAction);
        }
        Notification build = createBuilder.build();
        // Posting again with the same id replaces the earlier notification.
        NotificationManagerCompat.from(context).notify(i, build);
    }

    public final NotificationBuilder createBuilder(Context context, NotificationChannelType notificationChannelType) {
        // The channel is created first, so the builder's channel id refers to an existing channel.
        notificationChannelType.createChannel(context);
        NotificationBuilder notificationBuilder = new NotificationBuilder(context, notificationChannelType.channelId);
        notificationBuilder.showWhen = true;
        long currentTimeMillis = System.currentTimeMillis();
        Notification notification = notificationBuilder.notification;
        notification.when = currentTimeMillis;
        // 1 is VISIBILITY_PUBLIC: the full content shows on the lock screen.
        notificationBuilder.visibility = 1;
        notification.icon = R.drawable.ic_notification_logo_24;
        return notificationBuilder;
    }
}
