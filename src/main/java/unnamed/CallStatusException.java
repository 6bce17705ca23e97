package unnamed;

/** Carries a failed call's status; the message is the status, the cause the status's cause. */
public class CallStatusException extends RuntimeException {
    public final Status3 status;

    public CallStatusException(Status3 status) {
        super(Status3.describe(status), status.cause);
        this.status = status;
    }
}
