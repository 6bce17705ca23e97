package unnamed;

import java.util.List;

/**
 * Collects actions between beginUpdate and endUpdate; once closed it takes no more.
 */
public class UpdateCoordinator {
    public List<Runnable> pending;
    public boolean closed;
    public int depth;

    public synchronized void beginUpdate() {
        depth++;
    }

    public synchronized void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("closed");
        }
    }

    /** Ends one update; the outermost end runs and clears the collected actions. */
    public void endUpdate() {
        List<Runnable> run = null;
        synchronized (this) {
            depth--;
            if (depth == 0 && pending != null) {
                run = pending;
                pending = null;
            }
        }
        if (run != null) {
            for (Runnable r : run) {
                r.run();
            }
        }
    }
}
