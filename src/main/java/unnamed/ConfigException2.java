package unnamed;

public class ConfigException2 extends ServiceException {
    public ConfigException2(ErrorCode status) {
    }

    public ConfigException2(String message, ErrorCode status) {
        super(message);
    }

    /**
     * The failure kinds a caller passes in as status.
     */
    public static enum ErrorCode {
        BAD_CONFIG,
        UNAVAILABLE,
        TOO_MANY_REQUESTS
    }
}
