package unnamed

/** An activity (navigator, dialer, browser) could not be started; wraps the cause for the error log. */
class ActivityStartException(cause: Throwable) : Exception(cause)
