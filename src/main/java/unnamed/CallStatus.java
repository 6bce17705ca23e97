package unnamed;

/**
 * The status a remote call ended with: a code, an optional description and an optional cause.
 */
public final class CallStatus {
    /** A call that failed without a more precise code. */
    public static final CallStatus ERROR = new CallStatus(TaskFailure.Code.UNKNOWN, null, null);

    public final TaskFailure.Code code;
    public final String description;
    public final Throwable cause;

    public CallStatus(TaskFailure.Code code, String description, Throwable cause) {
        this.code = code;
        this.description = description;
        this.cause = cause;
    }

    public CallStatus withCause(Throwable cause) {
        return new CallStatus(code, description, cause);
    }

    public CallStatus withDescription(String description) {
        return new CallStatus(code, description, cause);
    }

    @Override
    public String toString() {
        return description == null ? code.name() : code.name() + ": " + description;
    }
}
