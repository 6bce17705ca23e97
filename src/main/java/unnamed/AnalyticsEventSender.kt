/*
 * Sends tracked events to the logger held by EventLoggerWrapper. The event name, every parameter
 * key and any String value go through transliterate and then sanitizeKey. Non-String values go
 * into the Bundle unchanged, and a null params map logs the event with a null Bundle.
 */
package unnamed

import android.app.Application
import android.os.Bundle
import androidx.core.os.bundleOf

class AnalyticsEventSender(
    application: Application
) : AnalyticsTracker {

    private val analytics: EventLoggerWrapper = EventLoggerWrapper.newLogger(application)

    override fun setProperty(label: String, value: Boolean?) {
    }

    override fun trackEvent(name: String, params: Map<String, Any>?) {
        val bundle: Bundle? = params?.map {
            sanitizeKey(it.key.transliterate()) to
                    if (it.value is String) {
                        sanitizeKey((it.value as String).transliterate())
                    } else {
                        it.value
                    }
        }?.toTypedArray()?.let { bundleOf(*it) }

        analytics.eventLogger.logEvent(
            sanitizeKey(name.transliterate()), bundle
        )
    }

    override fun logError(exception: AnalyticsError, param: String) {

    }

    /**
     * Keeps only ASCII letters, digits and whitespace, so "Order #1" becomes "Order 1".
     */
    private fun sanitizeKey(key: String): String {
        return Regex("[^A-Za-z0-9\\s]").replace(key, "")
    }

}
