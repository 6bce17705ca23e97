/*
 * Unchecked exception that carries only a message and no cause.
 */
package unnamed;

public final class FetchException extends RuntimeException {
    public FetchException(String message) {
        super(message);
    }
}
