/*
 * Checked exception with Exception's three constructor forms: none, a message, or a message with
 * its cause.
 */
package unnamed;

/**
 * Failure reported by a remote service.
 */
public class ServiceException extends Exception {
    public ServiceException() {
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
