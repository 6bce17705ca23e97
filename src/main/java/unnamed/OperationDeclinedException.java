package unnamed;

/** The server declined the operation. */
public final class OperationDeclinedException extends RuntimeException {
    public OperationDeclinedException() {
        super("operation declined");
    }
}
