/*
 * Function that ignores its UnitValue argument and, on each call, returns the source produced by
 * AddressListViewModel.createFavoritesFlow for the owning view model.
 */
package unnamed;

public final class PromoCodeFunction extends LambdaBase implements Function1<UnitValue, SubscribableSource<? extends AddressListViewModel.LoadEvent>> {
    public final AddressListViewModel owner;

    public PromoCodeFunction(AddressListViewModel addressListViewModel) {
        super(1);
        this.owner = addressListViewModel;
    }

    @Override
    public Object invoke(Object p1) {
        UnitValue unit = (UnitValue) p1;
        return AddressListViewModel.createFavoritesFlow(owner);
    }
}
