/*
 * Unchecked wrapper for an IOException. cause keeps the original exception, and pending starts out
 * holding the same one.
 */
package unnamed;

import java.io.IOException;

public final class IoRuntimeException extends RuntimeException {
    public final IOException cause;
    public IOException pending;

    public IoRuntimeException(final IOException ex) {
        super(ex);
        this.cause = ex;
        this.pending = this.cause;
    }
}
