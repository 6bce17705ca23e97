/*
 * Combines Receiver, SuccessListener and CombinedCallbacks into one type, declaring nothing
 * itself.
 */
package unnamed;

public interface RideEvents
        extends Receiver, SuccessListener, CombinedCallbacks {
}
