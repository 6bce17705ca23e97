package unnamed;

/** A refusal that the server explains: its error code and message. */
public final class ErrorException extends RuntimeException {
    public final String code;

    public ErrorException(String code, String message) {
        super(message);
        this.code = code;
    }
}
