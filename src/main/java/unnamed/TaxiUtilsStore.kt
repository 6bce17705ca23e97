@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

// Same JVM class as TaxiUtils.kt: openAppStore moved here from it (it needs only Android types);
// createLazyProvider is the form the Java screens call (TaxiUtils.kt's own takes a Kotlin lambda).

inline fun Context.openAppStore(crossinline onFailure: () -> Unit = {}) {
    // The market scheme is tried first and the web page is the fallback. onFailure runs only if
    // neither can be opened.
    val intent1 = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("market://details?id=$packageName")
    )
    try {
        startActivity(intent1)
    } catch (ex: ActivityNotFoundException) {
        Analytics.log(ex)
        val intent2 = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        )
        try {
            startActivity(intent2)
        } catch (ex: ActivityNotFoundException) {
            Analytics.log(ex)
            onFailure()
        }
    }
}

/**
 * The screen's presenter holder for the Java screens: the factory's value is built on the first
 * get() and kept for the fragment's scope (see providePresenter).
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> createLazyProvider(fragment: BaseFragment, factory: Function0<*>): PresenterHolder<T> =
    providePresenter(fragment) { factory.invoke() as T }

/** A server time (seconds since the epoch) in the device's time zone. */
fun instantToZoned(epochSeconds: Long): org.threeten.bp.ZonedDateTime =
    org.threeten.bp.Instant.ofEpochSecond(epochSeconds).atZone(org.threeten.bp.ZoneId.systemDefault())
