package unnamed

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * An analytics service's logger (FirebaseEventLogger is one): events with their parameters,
 * user properties and the user's ids. The app's trackers are AnalyticsTracker; nothing makes one.
 */
interface AnalyticsLogger {
    fun logEvent(event: String, parameters: Map<String, Any>?)

    fun setBooleanProperty(name: String, value: Boolean?)

    fun setUserId(type: IdType, id: String?)
}

/** The kinds of id a user may be known by to an analytics service. */
enum class IdType {
    USER_ID
}

/** A bundle of the pairs' values under their keys. */
fun bundleFromPairs(vararg pairs: kotlin.Pair<String, Any?>): Bundle = bundleOf(*pairs)
