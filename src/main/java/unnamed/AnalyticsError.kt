package unnamed

/** An error as the analytics trackers receive it: the reported throwable, or a plain message. */
class AnalyticsError : Exception {
    constructor(cause: Throwable) : super(cause.message, cause)

    constructor(message: String) : super(message)
}
