/*
 * Unchecked exception carrying a status, with its message from Status3.describe and its cause
 * taken from the status.
 */
package unnamed;

public class StatusException extends RuntimeException {
    private static final long serialVersionUID = 1950934672280720624L;
    public final Status3 status;
    public final boolean writableStackTrace;

    public StatusException(Status3 status) {
        super(Status3.describe(status), status.cause);
        this.status = status;
        this.writableStackTrace = true;
        // writableStackTrace is still false while super() runs, so the trace is captured here once
        // the flag is true.
        fillInStackTrace();
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return writableStackTrace ? super.fillInStackTrace() : this;
    }
}
