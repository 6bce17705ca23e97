/*
 * ServiceException that carries an ErrorCode, with or without a message, which callers read back
 * through getErrorCode().
 */
package unnamed;

public class ConfigException2 extends ServiceException {
    private final ErrorCode status;

    public ConfigException2(ErrorCode status) {
        this.status = status;
    }

    public ConfigException2(String message, ErrorCode status) {
        super(message);
        this.status = status;
    }

    public ErrorCode getErrorCode() {
        return status;
    }

    /**
     * The three failure kinds a ConfigException2 can report.
     */
    public static enum ErrorCode {
        BAD_CONFIG,
        UNAVAILABLE,
        TOO_MANY_REQUESTS
    }
}
