package unnamed

/**
 * The feature whose error event ThrowableToFailure4 makes (no file holds its logic); only the
 * event that file builds.
 */
class Feature {
    sealed class Event {
        data class ErrorOccurred(val error: Throwable) : Event()
    }
}
