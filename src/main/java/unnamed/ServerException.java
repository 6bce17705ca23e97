package unnamed;

/** The server failed to handle a request (a 5xx answer); details is its message, when it sent one. */
public final class ServerException extends RuntimeException {
    public final String details;

    public ServerException() {
        this(null);
    }

    public ServerException(String details) {
        super(details != null ? details : "Server error");
        this.details = details;
    }
}
