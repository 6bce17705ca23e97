package unnamed;

/**
 * An image load that a RequestCoordinator coordinates: it is begun, paused and cleared, tells its state,
 * whether it has set a resource, and whether another request loads the same thing.
 */
public interface Request2 {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isComplete();

    boolean isCleared();

    /** Whether this request (or one it holds) has set a resource. */
    boolean isRunning2();

    boolean isEquivalentTo2(Request2 other);
}
