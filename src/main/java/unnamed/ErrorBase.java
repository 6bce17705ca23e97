package unnamed;

/**
 * An error with a numeric code beside its message (RetryableError adds the retry time to it).
 */
public class ErrorBase extends Exception {
    public final int code;

    public ErrorBase(int code, String message) {
        super(message);
        this.code = code;
    }
}
