package unnamed;

/** The server refused the request as malformed (HTTP 400). */
public final class BadRequestException extends RuntimeException {
    public BadRequestException() {
        super("bad request");
    }
}
