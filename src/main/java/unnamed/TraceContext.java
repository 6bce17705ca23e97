package unnamed;

/**
 * PerfMark's tracing implementation. This plain one records nothing: PerfMark falls back to it when
 * no other implementation is on the class path.
 */
public class TraceContext {
    /** The tag a new implementation is made with. */
    public static final TimedValue ROOT = new TimedValue("", Long.MIN_VALUE);

    /** The link handed out while nothing is traced. */
    public static final ScopedTimeout DEFAULT = new ScopedTimeout();

    public static final ScopedTimeout NOOP_TRACER = DEFAULT;

    public TraceContext(TimedValue tag) {
    }
}
