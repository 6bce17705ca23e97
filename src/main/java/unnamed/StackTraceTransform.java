package unnamed;

/** Cuts a stack trace down to a size limit. */
public interface StackTraceTransform {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
