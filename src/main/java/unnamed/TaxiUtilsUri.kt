@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the uri in the app that views it, in the form the Java callers use (TaxiUtils.kt's
 * Context.openUri with its defaults mask: bit 2 set means no onFailure). With no such app the
 * failure is logged and onFailure, if any, runs.
 */
fun openUri(context: Context, uri: Uri, onFailure: (() -> kotlin.Unit)?, defaults: Int) {
    val fallback = if (defaults and 2 != 0) null else onFailure
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (ex: ActivityNotFoundException) {
        Analytics.logError(ex)
        fallback?.invoke()
    }
}
