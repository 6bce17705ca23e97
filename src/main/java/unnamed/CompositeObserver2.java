package unnamed;

/**
 * Combines Receiver and CombinedCallbacks; set is another name of receive.
 */
public interface CompositeObserver2 extends Receiver, CombinedCallbacks {
    /** Other name of receive (SafeSubscribe hands its guard the upstream's observer). */
    default void set(Startable handle) {
        receive(handle);
    }
}
