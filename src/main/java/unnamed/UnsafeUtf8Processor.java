package unnamed;

/**
 * The processor Utf8 picks where its build flags allow direct memory access; this build does the
 * same work as SafeUtf8Processor through plain array access.
 */
public final class UnsafeUtf8Processor extends SafeUtf8Processor {
}
