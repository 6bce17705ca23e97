package unnamed;

/**
 * Combines Observer2 and CombinedCallbacks; attach is another name of onSubscribe.
 */
public interface Connection extends Observer2, CombinedCallbacks {
    default void attach(Startable handle) {
        onSubscribe(handle);
    }
}
