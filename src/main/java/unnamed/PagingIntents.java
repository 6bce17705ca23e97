package unnamed;

/**
 * The issues list as its view model (IssuesViewModel) binds it: the toolbar's back taps, the
 * tapped issue, the requests to load the list again or its next page, the scroll position, and
 * the state it shows. IssuesView gives these from the screen's own streams.
 */
public interface PagingIntents extends StateView<IssuesViewModel.PagingUiState> {
    SubscribableSource<UnitValue> clearRequests();

    SubscribableSource<HistoryItem> itemClicks();

    SubscribableSource<UnitValue> refreshRequests();

    SubscribableSource<UnitValue> loadMoreRequests();

    SubscribableSource<Integer> scrollPositions();
}
