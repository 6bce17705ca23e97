package unnamed;

/**
 * A context that work runs in, kept per thread: attach makes it the thread's current context and
 * returns the one it replaced, which detach puts back; capture gives the current one.
 */
public final class ContextHolder2 {
    public static final ContextHolder2 ROOT = new ContextHolder2();
    private static final ThreadLocal<ContextHolder2> CURRENT = new ThreadLocal<>();

    public static ContextHolder2 capture() {
        ContextHolder2 current = CURRENT.get();
        return current == null ? ROOT : current;
    }

    public ContextHolder2 attach() {
        ContextHolder2 previous = capture();
        CURRENT.set(this);
        return previous;
    }

    public void detach(ContextHolder2 previous) {
        if (capture() != this) {
            throw new IllegalStateException("Context was not attached when detaching");
        }
        CURRENT.set(previous == ROOT ? null : previous);
    }
}
