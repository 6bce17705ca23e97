package unnamed

/** A log destination (a "tree"): receives a level from android.util.Log, an error and a message. */
interface LogTree {
    fun log(level: Int, error: Throwable?, message: String?, vararg args: Any?)
}
