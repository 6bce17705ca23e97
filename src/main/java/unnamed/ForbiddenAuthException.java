package unnamed;

/** The server refused the sign-in or phone confirmation outright (its "forbidden" answer). */
public final class ForbiddenAuthException extends RuntimeException {
    public ForbiddenAuthException() {
        super("Forbidden");
    }
}
