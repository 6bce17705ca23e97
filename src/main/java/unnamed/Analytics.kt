package unnamed

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Where the app reports errors and analytics events: errors go to the registered log trees (the
 * crash reporter among them) and to every tracker, events and properties go to every tracker.
 * A failing tracker or tree is skipped so that the others still get the report.
 */
object Analytics {
    /** The analytics services events go to, e.g. AnalyticsEventSender. */
    @JvmField
    val trackers: kotlin.collections.MutableList<AnalyticsTracker> = CopyOnWriteArrayList()

    /** Log trees that receive every reported error, e.g. CrashReporter. */
    @JvmField
    val listeners: kotlin.collections.MutableList<LogTree> = CopyOnWriteArrayList()

    @JvmStatic
    fun addTracker(tracker: AnalyticsTracker) {
        trackers.add(tracker)
    }

    @JvmStatic
    fun registerListener(tree: LogTree) {
        listeners.add(tree)
    }

    /** Reports an error that was caught and handled, so the app goes on. */
    @JvmStatic
    fun report(error: Throwable) {
        for (tree in listeners) {
            try {
                tree.log(Log.ERROR, error, error.message)
            } catch (e: Throwable) {
                Log.w("Analytics", "log tree failed", e)
            }
        }
        val analyticsError = error as? AnalyticsError ?: AnalyticsError(error)
        val param = error.message ?: error.javaClass.name
        for (tracker in trackers) {
            try {
                tracker.logError(analyticsError, param)
            } catch (e: Throwable) {
                Log.w("Analytics", "tracker failed", e)
            }
        }
    }

    /** Other names of report. */
    @JvmStatic
    fun logError(error: Throwable) = report(error)

    @JvmStatic
    fun logException(error: Throwable) = report(error)

    @JvmStatic
    fun log(error: Throwable) = report(error)

    /** Reports a state that should not happen, as an error carrying the message. */
    @JvmStatic
    fun logError(message: String) = report(AnalyticsError(message))

    /** Sends an event with its parameters (none when null) to every tracker. */
    @JvmStatic
    fun logEvent(name: String, params: Map<String, Any>?) {
        for (tracker in trackers) {
            try {
                tracker.trackEvent(name, params)
            } catch (e: Throwable) {
                report(e)
            }
        }
    }

    /** Default-argument form of logEvent: bit 2 of the mask drops the parameters. */
    @JvmStatic
    @JvmName("logEvent\$default")
    fun logEventDefault(name: String, params: Map<String, Any>?, mask: Int) =
        logEvent(name, if (mask and 2 != 0) null else params)

    /** Other names of logEvent and its default-argument form. */
    @JvmStatic
    fun track(name: String, params: Map<String, Any>?) = logEvent(name, params)

    @JvmStatic
    fun trackUsage(name: String, params: Map<String, Any>?, mask: Int) = logEventDefault(name, params, mask)

    /**
     * Sets a user property on every tracker; "true" and "false" are passed as booleans, any other
     * value as no value.
     */
    @JvmStatic
    fun setProperty(property: AnalyticsProperty, value: String) {
        val flag = when (value) {
            "true" -> true
            "false" -> false
            else -> null
        }
        for (tracker in trackers) {
            try {
                tracker.setProperty(property.label, flag)
            } catch (e: Throwable) {
                report(e)
            }
        }
    }
}
