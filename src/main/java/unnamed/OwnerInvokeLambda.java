/*
 * A one-argument function that ignores its UnitValue input and returns
 * AddressListViewModel.createFavoritesFlow for the view model it was built with.
 */
package unnamed;

public final class OwnerInvokeLambda extends Lambda implements Function1<UnitValue, SubscribableSource<? extends AddressListViewModel.LoadEvent>> {
    public final AddressListViewModel owner;

    @Override
    public Object invoke(Object p1) {
        // The cast makes any other argument type fail with ClassCastException, although the value
        // itself is unused.
        UnitValue it = (UnitValue) p1;
        return AddressListViewModel.createFavoritesFlow(this.owner);
    }

    public OwnerInvokeLambda(AddressListViewModel addressListViewModel) {
        super(1);
        this.owner = addressListViewModel;
    }
}
