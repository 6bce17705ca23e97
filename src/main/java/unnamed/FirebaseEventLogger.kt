/*
 * Sends events and user properties to Firebase Analytics and also copies boolean properties into
 * the crash reporter's custom keys. Events are logged only when enabled is true. Properties and
 * user IDs are set either way.
 */
package unnamed

import android.app.Application
import android.content.pm.ApplicationInfo
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventLogger(
    application: Application,
    val enabled: Boolean
) : AnalyticsLogger {

    val analytics = FirebaseAnalytics.getInstance(application)

    val crashReporter = CrashlyticsReporter.getInstance()

    override fun logEvent(
        event: String,
        parameters: Map<String, Any>?
    ) {
        if (enabled) {
            // Null parameters give a null bundle, so the event is logged without parameters.
            val params = parameters?.map {
                it.key to it.value
            }?.toTypedArray()?.let { bundleFromPairs(*it) }

            analytics.logEvent(event, params)
        }
    }

    override fun setBooleanProperty(
        name: String,
        value: Boolean?
    ) {
        // A null value reaches Analytics as null but is stored as an empty string in the crash
        // reporter keys.
        val stringValue = value?.toString()
        analytics.setUserProperty(name, stringValue)

        val controller = crashReporter.core.controller
        try {
            controller.customKeys.put(name, stringValue ?: "")
        } catch (e: IllegalArgumentException) {
            val context = controller.context
            // An invalid key only fails loudly in debuggable builds
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
            }
            CrashlyticsLogger.DEFAULT.debug("Attempting to set custom attribute with null key, ignoring.")
            return
        }
        // This point is reached only if the put succeeded. A rejected key in a non-debuggable
        // build returns before any write task is submitted.
        val keys = controller.customKeys.snapshot()
        controller.worker.submit(WriteCustomKeysTask(controller, keys))
    }

    override fun setUserId(type: IdType, id: String?) {
        // Any other id type is ignored.
        if (type == IdType.USER_ID) {
            analytics.setUserId(id)
        }
    }
}
