package unnamed

/**
 * One analytics backend (AppMetrica, Facebook app events, Firebase): a user property, an event
 * with its parameters, an error. TaxiApplication registers one of each in Initializers.
 */
interface AnalyticsTracker {
    fun setProperty(label: String, value: Boolean?)

    fun trackEvent(name: String, params: Map<String, Any>?)

    fun logError(exception: Throwable, param: String)
}
