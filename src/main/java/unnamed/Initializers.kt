package unnamed

/**
 * Where TaxiApplication.onCreate registers its analytics trackers, in order: they join
 * Analytics.trackers, which hands each property, event and error to every one of them.
 */
object Initializers {
    fun add(tracker: AnalyticsTracker) {
        Analytics.addTracker(tracker)
    }
}
