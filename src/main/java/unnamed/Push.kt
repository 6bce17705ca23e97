package unnamed

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The app's push service: Firebase Cloud Messaging, or Huawei's push kit in the Huawei build
 * (which this build does not carry). init switches FCM's automatic token registration on, and
 * only where a Firebase app is configured: without one there is no push service to start.
 */
object Push {
    /** True once init chose Huawei's push kit; false for FCM. */
    @Volatile
    var huawei: Boolean = false
        private set

    @JvmStatic
    fun init(context: Context, huawei: Boolean) {
        this.huawei = huawei
        if (huawei || FirebaseApp.getApps(context).isEmpty()) {
            return
        }
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
