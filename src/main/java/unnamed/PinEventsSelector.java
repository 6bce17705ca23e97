/*
 * A stateless function, shared as INSTANCE, that casts its argument to AddressMapView and returns
 * its getMapStates() stream unchanged.
 */
package unnamed;

/**
 * AddressMapStore's binding of its view's camera moves (AddressMapView.getMapStates).
 */
public final class PinEventsSelector extends Lambda implements Function1<AddressMapView, SubscribableSource<MapEvent>> {
    public static final PinEventsSelector INSTANCE = new PinEventsSelector();

    public PinEventsSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // Other argument types throw ClassCastException.
        return ((AddressMapView) view).getMapStates();
    }
}
