package unnamed;

/**
 * Combines Observer2 and CombinedCallbacks and adds no methods of its own.
 */
public interface Connection extends Observer2, CombinedCallbacks {

}
