package unnamed;

/**
 * Single type for a listener that must implement all three callback interfaces.
 */
public interface CombinedChannel extends Observer2, SuccessListener, CombinedCallbacks {
}
