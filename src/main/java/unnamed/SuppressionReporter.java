/*
 * Abstract hook that records one throwable as suppressed by another.
 */
package unnamed;

public abstract class SuppressionReporter {
    public abstract void recordSuppressed(Throwable exception, Throwable suppressed);
}
