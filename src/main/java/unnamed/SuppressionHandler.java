package unnamed;

/**
 * Receives a primary throwable together with one throwable suppressed alongside it.
 */
public abstract class SuppressionHandler {
    public abstract void handleSuppressed(Throwable primary, Throwable suppressed);
}
