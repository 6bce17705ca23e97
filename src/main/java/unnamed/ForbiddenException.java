package unnamed;

/** The user may not do this (HTTP 403). */
public final class ForbiddenException extends RuntimeException {
    public ForbiddenException() {
        super("forbidden");
    }
}
