/*
 * Singleton function from an OffersView to its offer-click source; TrainingOffersViewModel
 * debounces it and feeds OfferClickHandler.
 */
package unnamed;

public final class OffersSelector extends Lambda implements Function1<OffersView, SubscribableSource<? extends DriverOffer>> {

    public static final OffersSelector INSTANCE = new OffersSelector();

    @Override
    public final Object invoke(Object view) {
        // The argument is cast, so anything but an OffersView throws ClassCastException.
        return ((OffersView) view).getOfferClicks();
    }

    public OffersSelector() {
        super(1);
    }
}
