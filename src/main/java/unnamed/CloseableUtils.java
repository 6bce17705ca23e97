package unnamed;

import java.io.Closeable;

/** Closes a resource after use; a failure while closing is added to the one that ended the use. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeAndSuppress(Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
