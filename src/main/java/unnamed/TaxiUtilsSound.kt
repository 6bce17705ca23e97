/*
 * Plays ringtones and looks up the default notification and ringtone sounds. It also builds
 * android.resource URIs for raw sounds. Each lookup or playback failure goes to Analytics.log
 * instead of reaching the caller.
 */
@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.ContentResolver
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.annotation.RawRes
import java.util.concurrent.TimeUnit
import unnamed.Analytics.log

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the ringtone and sound helpers, which
// need only Android types, so AppSettings and the driver's notifications compile while the rest of
// TaxiUtils.kt waits.

fun Context.playRingtone(
    ringtoneUri: Uri,
    notificationUri: Uri? = null
) {
    // Any Throwable from looking up or playing the ringtone is caught and logged, so a bad URI
    // stays silent.
    try {
        // The notification URI is tried only when no ringtone can be made from the first URI.
        val ringtone = RingtoneManager.getRingtone(this, ringtoneUri)
            ?: notificationUri?.let { RingtoneManager.getRingtone(this, it) }
        if (ringtone != null) {
            ringtone.play()
        }
    } catch (ex: Throwable) {
        log(ex)
    }
}

fun Context.playRingtoneBriefly(
    ringtoneUri: Uri,
    notificationUri: Uri?
) {
    try {
        val ringtone = RingtoneManager.getRingtone(this, ringtoneUri)
            ?: notificationUri?.let { RingtoneManager.getRingtone(this, it) }
        if (ringtone != null) {
            // The stop is posted to the main looper 3000 ms later, so this may be called from any
            // thread with a looper or without one.
            ringtone.play()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                Runnable(ringtone::stop), TimeUnit.SECONDS.toMillis(3)
            )
        }
    } catch (ex: Throwable) {
        log(ex)
    }
}

fun Context.defaultNotificationSound(): Uri {
    // The actual default can be null or throw. Either way, the system's default notification URI
    // is returned instead.
    val ringtoneUri = try {
        RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION)
    } catch (ex: Exception) {
        log(ex)
        null
    }
    return ringtoneUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}

fun Context.defaultRingtone(): Uri {
    // The same fallback applies here, using the ringtone type.
    val ringtoneUri = try {
        RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE)
    } catch (ex: Exception) {
        log(ex)
        null
    }
    return ringtoneUri ?: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
}

fun Context.resourceUri(@RawRes resourceId: Int): Uri {
    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(packageName)
        .path(resourceId.toString())
        .build()
}

/**
 * This is the Java callers' form. It plays with no notification fallback.
 */
fun playSound(context: Context, uri: Uri) = context.playRingtone(uri)

fun rawResourceUri(context: Context, @RawRes resourceId: Int): Uri = context.resourceUri(resourceId)
