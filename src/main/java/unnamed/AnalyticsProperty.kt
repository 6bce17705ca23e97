package unnamed

/** User properties that the app sets on the analytics trackers, with the label they are sent under. */
enum class AnalyticsProperty(val label: String) {
    /** Whether the user allows the app's notifications. */
    NOTIFICATION("Push")
}
