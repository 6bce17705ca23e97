package unnamed;

/**
 * The transport copies' client transport; PingCallbackRegistry keeps its ping callbacks, each
 * with the executor that is to run it.
 */
public interface Factory {
    /** A new stream for a call of the method. */
    ClientStream newStream(MethodDescriptor<?, ?> method, Headers headers, CallOptions callOptions);

    Attributes getAttributes();

    /** Told the outcome of a keep-alive ping; the copies call none of its members. */
    interface PingCallback {
    }
}
