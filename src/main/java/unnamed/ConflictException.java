package unnamed;

/** The request conflicts with the object's state, e.g. an order already taken (HTTP 409). */
public final class ConflictException extends RuntimeException {
    public ConflictException() {
        super("conflict");
    }
}
