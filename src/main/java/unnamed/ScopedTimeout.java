package unnamed;

/**
 * A link between traced tasks, taken when a task is scheduled and followed when it runs (PerfMark).
 */
public final class ScopedTimeout {
}
