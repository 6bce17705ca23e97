package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The analytics trackers that TaxiApplication.onCreate registers, in the order it adds them.
 * Analytics hands each property, event and error to every one of them.
 */
object Initializers : Iterable<AnalyticsTracker> {
    private val trackers = CopyOnWriteArrayList<AnalyticsTracker>()

    fun add(tracker: AnalyticsTracker) {
        trackers.add(tracker)
    }

    override fun iterator(): Iterator<AnalyticsTracker> = trackers.iterator()
}
