package unnamed;

/**
 * The error that ended a single result, kept where the value would be, so a blocked caller can tell
 * the two apart and rethrow it.
 */
public final class ErrorValue {
    public final Throwable error;

    public ErrorValue(Throwable error) {
        this.error = error;
    }
}
