package unnamed

/**
 * The reactive layer's handler of errors that no subscriber takes (Rx.uncaughtErrorHandler): each
 * goes to the analytics' error report (the crash reporter among its log trees) instead of being
 * printed, and the app goes on.
 */
class CrashHandler(private val analytics: Analytics) : Function1<Throwable, kotlin.Unit> {
    override fun invoke(p1: Any?): Any {
        analytics.report(p1 as Throwable)
        return kotlin.Unit
    }
}
