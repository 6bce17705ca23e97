package unnamed

/**
 * The constructor-like call `EventRelay()` of the Kotlin screens: a new publish subject
 * (EventSubjectImpl) under its EventRelay type.
 */
fun <T> EventRelay(): EventRelay<T> = EventSubjectImpl()
