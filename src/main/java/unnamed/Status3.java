package unnamed;

/**
 * The outcome of a remote call: a code name, an optional description and an optional cause.
 */
public final class Status3 {
    public final String code;
    public final String description;
    public final Throwable cause;

    public Status3(String code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    /** "CODE" alone, or "CODE: description" when there is one. */
    public static String describe(Status3 status) {
        return status.description == null ? status.code : status.code + ": " + status.description;
    }
}
