package unnamed;

/**
 * A backend's answer to an upload: how it went, and how long to wait before the next request.
 */
public abstract class BackendResponseBase {
    public enum Status {
        OK, TRANSIENT_ERROR
    }

    public abstract Status getStatus();

    public abstract long getNextRequestWaitMillis();
}
