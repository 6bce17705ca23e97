package unnamed;

/**
 * Combines Receiver and CombinedCallbacks and adds no methods.
 */
public interface CompositeObserver2 extends Receiver, CombinedCallbacks {
}
