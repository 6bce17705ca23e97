package unnamed;

/**
 * The transport copies' client transport; PingCallbackRegistry keeps its ping callbacks, each
 * with the executor that is to run it. Only the callback type is used so far.
 */
public interface Factory {

    /** Told the outcome of a keep-alive ping; the copies call none of its members. */
    interface PingCallback {
    }
}
