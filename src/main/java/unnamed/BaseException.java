package unnamed;

/**
 * Unchecked error of the Facebook SDK copies: a message, a cause, or both.
 */
public class BaseException extends RuntimeException {
    public static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
