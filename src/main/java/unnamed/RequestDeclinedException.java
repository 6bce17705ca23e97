package unnamed;

/** The server declined the request. */
public final class RequestDeclinedException extends RuntimeException {
    public RequestDeclinedException() {
        super("request declined");
    }
}
