/*
 * IllegalStateException subtype whose constructor takes a Duration argument.
 */
package unnamed;

public final class InvalidStateError extends IllegalStateException {
    public InvalidStateError(Duration duration) {
    }
}
