package unnamed;

/**
 * The error of a failed ApiRequest: the server's code and message, and the exception that
 * reports it.
 */
public final class ErrorInfo {
    public final int code;
    public final String errorMessage;
    public final BaseException exception;

    public ErrorInfo(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
        this.exception = new BaseException(errorMessage);
    }

    /** The server's message; null when it sent none. */
    public String getMessage() {
        return errorMessage;
    }
}
