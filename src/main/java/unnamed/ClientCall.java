package unnamed;

/**
 * One call of a remote method on a channel (the gRPC copies: BaseChannel.newCall makes it, typed by
 * the request and response messages): started with a listener and headers, it hands the listener
 * as many messages as are requested.
 */
public abstract class ClientCall<ReqT, RespT> {
    public abstract void start(Listener<RespT> listener, Headers headers);

    public abstract void request(int numMessages);

    /** What the call tells its caller; each event is ignored unless a listener overrides it. */
    public abstract static class Listener<T> {
        public void onHeaders(Headers headers) {
        }

        public void onMessage(T message) {
        }

        public void onClose(Status3 status, Headers trailers) {
        }

        public void onReady() {
        }
    }
}
