/*
 * Shared function that wraps a DriverOffer in an OfferReceived event and returns null for a null
 * input.
 */
package unnamed;

public final class ItemWrapMapper extends Lambda implements Function1<DriverOffer, RideOrderViewModel.Event.OfferReceived> {

    public static final ItemWrapMapper INSTANCE = new ItemWrapMapper();

    public ItemWrapMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        DriverOffer driverOffer = (DriverOffer) p1;
        if (driverOffer != null) {
            return new RideOrderViewModel.Event.OfferReceived(driverOffer);
        }
        return null;
    }
}
