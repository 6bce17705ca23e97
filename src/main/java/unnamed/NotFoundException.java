package unnamed;

/** The server has no such object (HTTP 404). */
public final class NotFoundException extends RuntimeException {
    public NotFoundException() {
        super("not found");
    }
}
