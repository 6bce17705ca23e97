package unnamed;

/**
 * Each paging screen state is a separate source, and counts arrive as Integer values.
 */
public interface UiStateSource extends StateView<PagingViewModel.State> {
    SubscribableSource<UnitValue> loadingState();
    SubscribableSource<UnitValue> errorState();
    SubscribableSource<UnitValue> emptyState();
    SubscribableSource<Integer> countValue();
    SubscribableSource<UnitValue> openState();
    SubscribableSource<Integer> totalCount();

    // The view model's names for the same streams: the empty stub's action and the toolbar leave,
    // the error stub's retry reloads, the failed page's row loads the page again, then the list's
    // scroll positions and the tapped orders' ids.
    default SubscribableSource<UnitValue> backPresses() {
        return openState();
    }

    default SubscribableSource<UnitValue> navigationClicks() {
        return loadingState();
    }

    default SubscribableSource<UnitValue> refreshRequests() {
        return errorState();
    }

    default SubscribableSource<UnitValue> retryClicks() {
        return emptyState();
    }

    default SubscribableSource<Integer> scrollPositions() {
        return countValue();
    }

    default SubscribableSource<Integer> itemClicks() {
        return totalCount();
    }
}
