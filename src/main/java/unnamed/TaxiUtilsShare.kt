@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): sharing a text (the promo code's
// invitation), which the share screen needs while TaxiUtils.kt waits.

inline fun Context.shareText(text: String, crossinline onFailure: () -> Unit = {}) {
    val intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Analytics.log(ActivityLaunchException(e))
        onFailure()
    }
}

/** No activity could be started for an intent (nothing on the device handles it). */
class ActivityLaunchException(cause: Throwable) : RuntimeException(cause)
