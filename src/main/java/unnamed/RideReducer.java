/*
 * Reduces one ride event into a new RideOrderViewModel.State through the copy bitmask: an offer
 * switches the order to ACCEPT, the overlay event marks the start overlay shown, a null or Idle
 * event leaves the state as is, and any other event throws UnreachableStateException.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public final class RideReducer extends Lambda implements Function2<RideOrderViewModel.State, RideOrderViewModel.Event, RideOrderViewModel.State> {

    public static final RideReducer INSTANCE = new RideReducer();

    @Override
    public Object invoke(Object o, Object o2) {
        RideOrderViewModel.State state = (RideOrderViewModel.State) o;
        RideOrderViewModel.Event event = (RideOrderViewModel.Event) o2;
        // Idle (and no offer: all refused) returns the state unchanged.
        if (event != null && !Intrinsics.areEqual(event, RideOrderViewModel.Event.Idle.INSTANCE)) {
            if (event instanceof RideOrderViewModel.Event.OfferReceived) {
                DriverOffer offer = ((RideOrderViewModel.Event.OfferReceived) event).offer;
                // Mask 10 keeps startOverlayShown and driverRoute; the rest become ACCEPT,
                // intermediate overlay shown, this offer and its price.
                state = RideOrderViewModel.State.copy(state, OrderState.ACCEPT, false, true, null, offer, offer.price, 10);
            } else {
                if (!Intrinsics.areEqual(event, RideOrderViewModel.Event.OverlayShown.INSTANCE)) {
                    throw new UnreachableStateException();
                }
                // Mask 61 keeps every field except startOverlayShown, which becomes true.
                state = RideOrderViewModel.State.copy(state, null, true, false, null, null, 0, 61);
            }
        }
        return state;
    }

    public RideReducer() {
        super(2);
    }
}
