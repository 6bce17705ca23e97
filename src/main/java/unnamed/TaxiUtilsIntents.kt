@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): opening a link, the app's system
// settings and the dialer, which need only Android types while the rest of TaxiUtils.kt waits.
// The failures go to Analytics.log (TaxiUtils.kt's `log`).

inline fun Context.openUri(uri: Uri, crossinline onFailure: () -> Unit = {}) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        Analytics.log(ActivityLaunchException(ex))
        onFailure()
    }
}

fun Context.appSettingsIntent(): Intent {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.parse("package:$packageName")
    intent.data = uri
    return intent
}

inline fun Activity.dialPhone(phone: String, rootView: View) {
    val copyToClipboard = CopyableSnackbarAction(this, rootView, phone)
    val intent = Intent(
        Intent.ACTION_DIAL, Uri.parse("tel:$phone")
    )
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Analytics.log(ActivityLaunchException(e))
        // Without a dialer the number is offered for copying instead.
        copyToClipboard()
    }
}

fun settingsIntent(context: Context): Intent = context.appSettingsIntent()
