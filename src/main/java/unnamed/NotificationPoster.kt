package unnamed

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import java.time.Duration

/**
 * The Kotlin face of NotificationHelper (whose compiled form holds only showNotification$default):
 * the named parameters and defaults its Kotlin callers use. A booking push passes its orderId, which
 * is then the notification id, so each booked order keeps a notification of its own.
 */
object NotificationPoster {
    fun showNotification(
        context: Context,
        intent: Intent?,
        title: String,
        body: String,
        channel: NotificationChannelType,
        fullscreen: Boolean = false,
        timeout: Duration = Duration.ZERO,
        actions: List<NotificationCompat.Action> = emptyList(),
        autoCancel: Boolean = true,
        notificationId: Int = channel.ordinal + 1,
        orderId: Int? = null,
    ) {
        NotificationHelper.`showNotification$default`(
            NotificationHelper.INSTANCE, context, intent, title, body, channel, fullscreen, timeout, actions,
            autoCancel, orderId ?: notificationId, 1, 0
        )
    }
}
