package unnamed;

/** Shortens a stack trace by folding repeated frames. */
public interface TraceTransformer {
    StackTraceElement[] compressTrace(StackTraceElement[] elements);
}
