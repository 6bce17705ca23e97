package unnamed;

/**
 * The status a remote call ended with: a code, an optional description and an optional cause.
 * The constants carry no description or cause; withDescription and withCause give copies.
 */
public final class Status3 {
    public static final Status3 OK = new Status3(TaskFailure.Code.OK, null, null);
    public static final Status3 UNAVAILABLE = new Status3(TaskFailure.Code.UNAVAILABLE, null, null);
    /** A call that failed without a more precise code. */
    public static final Status3 ERROR = new Status3(TaskFailure.Code.UNKNOWN, null, null);

    public final TaskFailure.Code code;
    public final String description;
    public final Throwable cause;

    public Status3(TaskFailure.Code code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public Status3 withDescription(String description) {
        return new Status3(code, description, cause);
    }

    public Status3 withCause(Throwable cause) {
        return new Status3(code, description, cause);
    }

    public boolean isOk() {
        return code == TaskFailure.Code.OK;
    }

    /** "CODE" alone, or "CODE: description" when there is one. */
    public static String describe(Status3 status) {
        return status.description == null ? status.code.name() : status.code.name() + ": " + status.description;
    }

    @Override
    public String toString() {
        return describe(this);
    }
}
