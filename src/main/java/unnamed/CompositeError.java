package unnamed;

/**
 * Two errors reported together: the first is the cause, the second is added as suppressed.
 */
public final class CompositeError extends RuntimeException {
    public CompositeError(Throwable first, Throwable second) {
        super(first);
        addSuppressed(second);
    }
}
