package unnamed;

public class RequestException extends Exception {
    private static final long serialVersionUID = -660954903976144640L;
    public final Status3 details;
    public final boolean writableStackTrace;

    public RequestException(Status3 details) {
        super(Status3.describe(details), details.cause);
        this.details = details;
        writableStackTrace = true;
        // The superclass constructor ran before the flag was set, so fill the trace now.
        fillInStackTrace();
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // While the superclass constructor runs, the flag is still false, so no stack is captured
        // and this is returned as is.
        return writableStackTrace ? super.fillInStackTrace() : this;
    }
}
