package unnamed;

/**
 * One call of a remote method on a channel (the gRPC copies: BaseChannel.newCall makes it, typed by
 * the request and response messages).
 */
public abstract class ClientCall<ReqT, RespT> {
    /** Told how the call ended: its status and the trailers. */
    public abstract static class Listener {
        public abstract void onClose(Status3 status, Headers trailers);
    }
}
