/*
 * Unchecked exception for validation failures, with or without a message.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
    public ValidationException() {
    }

    public ValidationException(String str) {
        super(str);
    }
}
