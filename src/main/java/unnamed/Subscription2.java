package unnamed;

/**
 * A snapshot listener's registration (SnapshotQuery): remove stops the listener.
 */
public interface Subscription2 {
    void remove();
}
