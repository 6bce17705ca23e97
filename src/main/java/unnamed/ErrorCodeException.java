/*
 * Unchecked exception that keeps its message in a public field as well as in the superclass.
 */
package unnamed;

public final class ErrorCodeException extends RuntimeException {
    public final String message;

    public ErrorCodeException(int code, String message) {
        super(message);
        this.message = message;
    }
}
