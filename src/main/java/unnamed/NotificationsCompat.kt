package unnamed

import android.app.NotificationManager
import android.content.Context

/** The context's notification manager, for the checks the launch screen makes at start. */
class NotificationsCompat(@JvmField val context: Context) {
    @JvmField
    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
}
