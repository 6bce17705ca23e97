/*
 * Immutable wrapper around one throwable, which may be null because nothing checks it.
 */
package unnamed;

public final class ThrowableHolder {
    public final Throwable error;

    public ThrowableHolder(Throwable error) {
        this.error = error;
    }
}
