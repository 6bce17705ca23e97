package unnamed;

/**
 * Unchecked exception (thrown from Kotlin-style lambdas) carrying neither message nor cause.
 */
public final class OperationException extends RuntimeException {
    public OperationException() {
        super();
    }
}
