package unnamed;

/**
 * Checked exception carrying neither message nor cause.
 */
public final class OperationException extends Exception {
    public OperationException() {
        super();
    }
}
