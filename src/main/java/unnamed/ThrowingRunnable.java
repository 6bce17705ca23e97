/*
 * Runnable whose run always throws the RuntimeException passed to its constructor. If that
 * exception is null, the throw becomes a NullPointerException instead.
 */
package unnamed;

import java.util.Comparator;

public final class ThrowingRunnable implements Runnable {
    public final RuntimeException exception;

    @Override
    public void run() {
        final RuntimeException exception = this.exception;
        // reading the comparator initializes its holder class
        final Comparator comparator = ProtoUtil.DEFAULT_COMPARATOR;
        throw exception;
    }

    public ThrowingRunnable(final RuntimeException exception) {
        this.exception = exception;
    }
}
