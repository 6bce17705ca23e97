package unnamed;

/** Carries a failed call's status; the message is the status, the cause the status's cause. */
public class CallStatusException extends RuntimeException {
    public final CallStatus status;

    public CallStatusException(CallStatus status) {
        super(status.toString(), status.cause);
        this.status = status;
    }
}
