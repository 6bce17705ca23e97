/*
 * View contract for an address-list screen: it renders AddressListViewModel.ViewState and exposes
 * click streams for its actions, plus an Integer count stream.
 */
package unnamed;

public interface ProjectActions
        extends StateView<AddressListViewModel.ViewState> {
    SubscribableSource<UnitValue> actionClicks();

    SubscribableSource<UnitValue> backClicks();

    SubscribableSource<Integer> getCount();

    SubscribableSource<UnitValue> confirmClicks();

    SubscribableSource<UnitValue> cancelClicks();

    SubscribableSource<UnitValue> retryClicks();
}
