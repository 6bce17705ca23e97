/*
 * Maps a list action to the view model's next stream. Ordinal 1 changes the route. Ordinal 0
 * collects every item's address, toggles the retry address in that list and requests a price for
 * the result. Any other ordinal throws.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SelectedItemsMapper extends Lambda implements Function1<ListAction, SubscribableSource<? extends RouteEditViewModel.Action>> {

  public SubscribableSource<? extends RouteEditViewModel.Action> invoke(ListAction event) {
    switch (event.ordinal()) {
      case 1:
        return RouteEditViewModel.changeRoute(viewModel);
      case 0:
        Iterable<AddressItem> addresses = RouteEditViewModel.currentState(viewModel).addresses;
        // collectionSizeOrDefault returns the size when addresses is a Collection and 10
        // otherwise; the value only sets the initial capacity.
        List<ItemType> addressFilterList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));

        for (AddressItem item : addresses) {
          addressFilterList.add(item.address);
        }
        ItemType selected = RouteEditViewModel.currentState(viewModel).addressToRetryLastOperation;
        if (selected != null) {
          // Toggle: a retry address already in the list is removed, since minus drops its first
          // occurrence; otherwise it is appended. For example, [A, B] with B gives [A], and with C
          // gives [A, B, C].
          if (addressFilterList.contains(selected)) {
            addressFilterList = CollectionsKt.minus(addressFilterList, selected);
          } else {
            addressFilterList = CollectionsKt.plus(addressFilterList, selected);
          }
          return RouteEditViewModel.requestPrice(viewModel, addressFilterList);
        } else {
          return RouteEditViewModel.requestPrice(viewModel, addressFilterList);
        }
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  public final RouteEditViewModel viewModel;

  public SelectedItemsMapper(RouteEditViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
