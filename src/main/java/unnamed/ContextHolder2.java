package unnamed;

/**
 * A context that work runs in, kept per thread by its storage
 * (ThreadLocalContextStorage): attach makes it the thread's current context and returns the one it
 * replaced, which detach puts back; capture gives the current one.
 */
public final class ContextHolder2 {
    public static final ContextHolder2 ROOT = new ContextHolder2();
    private static final ContextStorage STORAGE = new ThreadLocalContextStorage();

    public static ContextHolder2 capture() {
        return STORAGE.current();
    }

    public ContextHolder2 attach() {
        return STORAGE.attach(this);
    }

    public void detach(ContextHolder2 previous) {
        STORAGE.detach(this, previous);
    }

    /** Where the current context of each thread is kept. */
    public abstract static class ContextStorage {
        /** Makes toAttach current and returns the context it replaced. */
        public abstract ContextHolder2 attach(ContextHolder2 toAttach);

        /** Puts toRestore back in place of toDetach, the current one. */
        public abstract void detach(ContextHolder2 toDetach, ContextHolder2 toRestore);

        public abstract ContextHolder2 current();
    }
}
