@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

// Moved here from TaxiUtils.kt (same JVM class TaxiUtils): the permission and keyboard helpers,
// which need only Android types, so their callers compile while the rest of TaxiUtils.kt waits.

/**
 * Maps a permission to the SDK level where it first exists. A permission not listed here counts as
 * available on every level.
 */
fun isPermissionAvailable(permissionName: String): Boolean {
    val sdkInt = when (permissionName) {
        Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_CALL_LOG -> Build.VERSION_CODES.JELLY_BEAN
        Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_SETTINGS -> Build.VERSION_CODES.M
        Manifest.permission.READ_EXTERNAL_STORAGE -> Build.VERSION_CODES.JELLY_BEAN
        Manifest.permission.READ_PHONE_NUMBERS -> Build.VERSION_CODES.O
        Manifest.permission.ANSWER_PHONE_CALLS -> Build.VERSION_CODES.O
        Manifest.permission.BODY_SENSORS -> Build.VERSION_CODES.KITKAT_WATCH
        Manifest.permission.ADD_VOICEMAIL -> Build.VERSION_CODES.ICE_CREAM_SANDWICH
        Manifest.permission.ACCEPT_HANDOVER -> Build.VERSION_CODES.P
        Manifest.permission.ACCESS_MEDIA_LOCATION -> Build.VERSION_CODES.Q
        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> Build.VERSION_CODES.Q
        Manifest.permission.ACTIVITY_RECOGNITION -> Build.VERSION_CODES.Q
        else -> null
    }
    // Example: ACCESS_BACKGROUND_LOCATION on API 28 gives false, and on API 29 gives true.
    return sdkInt?.let { Build.VERSION.SDK_INT >= it } ?: true
}

fun focusView(view: View) {
    view.requestFocus()
    // If the window has no focus yet, showing the keyboard is deferred until it gains focus. A
    // focused window with an unfocused view shows nothing.
    if (view.hasWindowFocus()) {
        if (view.isFocused) {
            // Posting lets the view finish attaching before the keyboard is requested.
            view.post {
                (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                    view,
                    0
                )
            }
        }
    } else {
        view.viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    view.post {
                        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                as InputMethodManager).showSoftInput(view, 0)
                    }
                    // The listener removes itself only after focus arrives, so it stays registered
                    // until then.
                    view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

fun Context.hasPermissions(vararg permissions: String): Boolean {
    // Permissions that don't exist on this SDK are skipped. An empty or fully skipped list
    // therefore yields true.
    return permissions.filter { isPermissionAvailable(it) }
        .map { permission ->
            try {
                ContextCompat.checkSelfPermission(this, permission)
            } catch (e: RuntimeException) {
                // A permission check that throws counts as denied rather than propagating.
                PackageManager.PERMISSION_DENIED
            }
        }.all { it == PackageManager.PERMISSION_GRANTED }
}

inline fun View.hideKeyboard() {
    try {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is only hidden while the input method is active. Every exception here is
        // ignored.
        if (inputManager.isActive) {
            inputManager.hideSoftInputFromWindow(windowToken, 0)
        }
    } catch (e: Throwable) {
    }
}

// Moved here from TaxiUtils.kt: the permission request's result as a PermissionState (the
// result type it named, PermissionResult, is PermissionState: ShowRationale is Rationale,
// NoRationale is Blocked).
fun Fragment.checkPermissions(result: Map<String, Boolean>): PermissionState {
    // An empty result map is reported as denied without rationale (Blocked).
    if (result.isEmpty()) return PermissionState.Denied.Blocked

    // A permission whose value is missing counts as granted.
    val deniedPermissions = result.keys.filter { !(result[it] ?: true) }

    if (deniedPermissions.isEmpty()) return PermissionState.Granted

    // The rationale check runs over every requested permission that exists on this SDK, not only
    // the denied ones. Permissions newer than the device are dropped so they are never queried.
    val availablePermissions = result.keys.toTypedArray().filter { isPermissionAvailable(it) }

    return if (availablePermissions.any { shouldShowRequestPermissionRationale(it) }) {
        PermissionState.Denied.Rationale
    } else {
        PermissionState.Denied.Blocked
    }
}

/**
 * A short toast with the message, posted through the screen's root view so it can be called from
 * any thread and shows only while that screen's view is attached.
 */
fun showToast(activity: Activity, message: String, rootView: View) {
    rootView.post {
        if (rootView.isAttachedToWindow) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}

// Other names of focusView (moved from TaxiUtils.kt).

fun focus(view: View) = focusView(view)

fun showKeyboard(view: View) = focusView(view)
