package unnamed;

/**
 * Wakes the thread that waits for a result (CompleterCallback signals it); LockHolder.Waiter is
 * the condition that does it.
 */
public interface Notifier {
    void signal();
}
