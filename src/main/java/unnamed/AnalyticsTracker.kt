package unnamed

/** An analytics service that Analytics passes user properties, events and errors on to. */
interface AnalyticsTracker {
    fun setProperty(label: String, value: Boolean?)

    fun trackEvent(name: String, params: Map<String, Any>?)

    fun logError(exception: AnalyticsError, param: String)
}
