/*
 * Keeps one context per thread in a ThreadLocal and stores ROOT as null, so a thread that never
 * attached sees ROOT. attach returns the previous context, which callers hand back to detach to
 * restore it.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ThreadLocalContextStorage extends ContextHolder2.ContextStorage {

    public static final Logger  logger  = Logger.getLogger(ThreadLocalContextStorage.class.getName());
    public static final ThreadLocal<ContextHolder2> storage = new ThreadLocal<>();

    @Override
    public void detach(ContextHolder2 toAttach, ContextHolder2 toDetach) {
        // A mismatch is only logged with a stack trace; the restore below still runs.
        if (this.current() != toAttach) {
            logger.log(Level.SEVERE, "Context was not attached when detaching", new Throwable().fillInStackTrace());
        }

        // Example: on a fresh thread, attach(A) returns ROOT, and detach(A, ROOT) then clears the
        // slot instead of storing ROOT.
        if (toDetach != ContextHolder2.ROOT) {
            storage.set(toDetach);
        } else {
            storage.set((ContextHolder2)null);
        }

    }


    @Override
    public ContextHolder2 current() {
        ContextHolder2 current = storage.get();
        return (current == null ? ContextHolder2.ROOT : current);
    }

    @Override
    public ContextHolder2 attach(ContextHolder2 toAttach) {
        ContextHolder2 current = this.current();
        storage.set(toAttach);
        return current;
    }
}
