/*
 * A stateless selector, so the one shared instance can serve any binding.
 */
package unnamed;

/**
 * AddressMapStore's binding of the address dialog's button (AddressMapView.clearEvents).
 */
public final class ClearEventsSelector extends Lambda implements Function1<AddressMapView, SubscribableSource<UnitValue>> {
    public static final ClearEventsSelector INSTANCE = new ClearEventsSelector();

    public ClearEventsSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object view) {
        // The argument is cast without a check, so it must be an AddressMapView.
        return ((AddressMapView) view).getClearEvents();
    }
}
